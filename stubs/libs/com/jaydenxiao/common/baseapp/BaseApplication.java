/* Stand-in for the app's customised AndroidFire "common" library (not served by any registry): a small working
   replacement of BaseApplication with only the members this app calls. */
package com.jaydenxiao.common.baseapp;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /** The application context; null before onCreate. */
    public static Context getAppContext() {
        return sInstance;
    }
}
