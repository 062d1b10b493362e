/*
 * Singleton that reads the app id, the app key and the two host URLs from string resources through
 * the application context. Each getter tests the static isProduce flag together with the private
 * isProduce(). Both branches read the same resource, so the result does not depend on either
 * value.
 */
package com.talmedor.app.online.api;

import com.jaydenxiao.common.baseapp.BaseApplication;
import com.talmedor.app.online.R;

public class UrlConfig {

    /**
     * This is public and static, so setIsProduce or a direct assignment changes it for every
     * caller.
     */
    public static boolean isProduce = true;

    /**
     * The holder class is initialised on the first getInstance call, and class initialisation runs
     * once, so exactly one instance is created.
     */
    static class SingletonHolder {
        static UrlConfig instance = new UrlConfig();
    }

    public static UrlConfig getInstance() {
        return UrlConfig.SingletonHolder.instance;
    }

    /**
     * getUCIAppId 直接取id
     *
     * @return
     */
    public String getUCIAppId() {
        String UCIAppId;
        if (isProduce && isProduce().equals("true")) {
            UCIAppId = BaseApplication.getAppContext().getResources().getString(R.string.UCIAppIdProduce);
        } else {
            UCIAppId = BaseApplication.getAppContext().getResources().getString(R.string.UCIAppIdProduce);
        }
        return UCIAppId;
    }

    /**
     * 直接取key
     *
     * @return
     */
    public String getUCIAppKey() {
        String UCIAppKey;
        if (isProduce && isProduce().equals("true")) {
            UCIAppKey = BaseApplication.getAppContext().getResources().getString(R.string.UCIAppKeyProduce);
        } else {
            UCIAppKey = BaseApplication.getAppContext().getResources().getString(R.string.UCIAppKeyProduce);
        }
        return UCIAppKey;
    }

    /**
     * 直接取值
     *
     * @return
     */
    public String getPHostUrl() {
        String mHostUrl;
        if (isProduce && isProduce().equals("true")) {
            mHostUrl = BaseApplication.getAppContext().getResources().getString(R.string.PXJYHostProduce);
        } else {
            mHostUrl = BaseApplication.getAppContext().getResources().getString(R.string.PXJYHostProduce);
        }
        return mHostUrl;
    }

    /**
     * 直接取值
     *
     * @return
     */
    public String getCDPHostUrl() {
        // This host serves the requestCDPXJYServer helpers; getPHostUrl serves the other helpers
        // that prefix a host.
        String mHostUrl;
        if (isProduce && isProduce().equals("true")) {
            mHostUrl = BaseApplication.getAppContext().getResources().getString(R.string.PXJYHostCDProduce);
        } else {
            mHostUrl = BaseApplication.getAppContext().getResources().getString(R.string.PXJYHostCDProduce);
        }
        return mHostUrl;
    }

    public static void setIsProduce(boolean isProduce) {
        UrlConfig.isProduce = isProduce;
    }


    private String isProduce() {
        return "develop";
    }
}
