/*
 * Sets up process-wide services when the application starts, and keeps static handles that other
 * code reads afterwards. onCreate first stores the instance, the main thread id and a main-thread
 * Handler. It then starts push, the HTTP stack, the player SDK, image loading, crash reporting and
 * activity tracking, in that order. The static getters return the stored values, so they only hold
 * meaningful data after onCreate has run. The lifecycle callbacks keep the AppManager stack in
 * step with created and destroyed activities, and apply the saved eye-protection setting whenever
 * a BaseActivity starts.
 */
package com.talmedor.app.online.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baijiayun.BJYPlayerSDK;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baseapp.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.talmedor.app.online.R;
import com.talmedor.app.online.utils.DataHelper;
import com.tencent.bugly.crashreport.CrashReport;
import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.URLConnectionNetworkExecutor;
import com.yolanda.nohttp.cache.DBCacheStore;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * desc   :用于管理全局变量，和使用一些开源框架
 */

public class BaseApplicationLike extends BaseApplication {
    private static BaseApplicationLike mApplication;   //定义一个全局的context，在整个项目的生命周期内，只初始化一次
    /**
     * Holds the id of the thread that ran onCreate, which Android runs on the main thread.
     */
    private static int mMainThreadId;
    private static Handler mMainThreadHandler;



    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any library setup, so getContext() already returns this instance if one
        // of the init calls below reaches it.
        mApplication = this;
        mMainThreadId = android.os.Process.myTid();
        // A Handler made without a Looper binds to the current thread's Looper, which here is the
        // main Looper. Runnables posted through getMainHandler() therefore run on the UI
        // thread.
        mMainThreadHandler = new Handler();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        Logger.setDebug(false);// 关闭NoHttp的调试模式
        Logger.setTag("HttpModule"); // 设置NoHttp打印Log的TAG。
        // Timeouts are in milliseconds: 20 * 1000 gives a 20 s connect limit and 30 * 1000 gives a
        // 30 s read limit.
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(20 * 1000)   //设置全局连接超时时间
                .setReadTimeout(30 * 1000)      //设置全局服务户端响应超时时间
                .setNetworkExecutor(new URLConnectionNetworkExecutor())//使用HttpURLConnection
                .setCacheStore(new DBCacheStore(this)));//设置缓存数据库

        new BJYPlayerSDK.Builder(this)
                .setDevelopMode(false)
                .build();

        //关闭Android P上调用非SDK接口时的提示弹窗
        closeAndroidPDialog();
        initImageload();
        initCrash();
        initActivityCallBack();
    }
    //初始化Bugly崩溃上报
    private void initCrash() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // Upload is enabled when the process name could not be read (null) or equals the package
        // name; a secondary process named, for example, "<package>:remote" gets false.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 第三个参数为SDK调试模式开关
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

    }
    //全局context
    public static Context getContext() {
        // Returns null if called before onCreate has assigned the instance.
        return mApplication;
    }

    public static int getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Returns null before onCreate has created the Handler.
     */
    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }
    /**
     * Reads the name from /proc/<pid>/cmdline. That file pads the name with NUL characters, and
     * trim() removes them because it strips every leading and trailing char at or below U+0020.
     * The method returns null when the file is empty (readLine gives null) or when any Throwable
     * occurs, and the reader is closed in finally on every path.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Each reflective step sits in its own try, so a failure in the first does not skip the
     * second; exceptions are only printed, so startup goes on where these hidden members are
     * absent.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread() and sets
            // its mHiddenApiWarningShown field to true on that instance.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ImageLoader图片加载库
     */
    private void initImageload() {
        // 图片显示选项：加载时、地址为空时、加载失败时显示的图片，以及缓存选择
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_image_loading)
                .showImageForEmptyUri(R.mipmap.ic_image_loading)
                .showImageOnFail(R.mipmap.ic_image_loading)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this);
        // NORM_PRIORITY - 2 is 5 - 2 = 3, below normal priority, so image threads compete less
        // with the UI thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory(); // 当同一个Uri获取不同大小的图片，缓存到内存时，只缓存一个
        config.tasksProcessingOrder(QueueProcessingType.LIFO); // 任务按后进先出的顺序处理
        // diskCacheSize is 50 * 1024 * 1024 = 52,428,800 bytes, and diskCacheFileCount(100) adds a
        // second limit, on the number of files.
        ImageLoaderConfiguration configuration = config
                .defaultDisplayImageOptions(options)
                .diskCacheSize(50 * 1024 * 1024)//50 Mb
                .diskCacheFileCount(100)
                .writeDebugLogs()
                .build();
        // Registers the configuration on the shared ImageLoader singleton that later image loads
        // go through.
        ImageLoader.getInstance().init(configuration);
    }
    /**
     * 初始化所有Activity的生命周期回调
     */
    private void initActivityCallBack() {
        // Registered on the Application, so every activity in the process passes through these
        // callbacks, whatever its base class.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Adds each new activity to AppManager; onActivityDestroyed below removes it again
                // through finishActivity.
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                //统一设置护眼模式！
                if (activity instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) activity;
                    // The preference is read again on every start, so changing "isprotecteye"
                    // takes effect the next time any BaseActivity starts or returns from the
                    // stopped state.
                    boolean isEye = DataHelper.getBooleanSF(activity, "isprotecteye");
                    if (!isEye) {
                        baseActivity.closeEye();
                    } else {
                        baseActivity.openEye();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The null check guards the AppManager call; every non-null destroyed activity is
                // handed to finishActivity.
                if (null != activity) {
                    AppManager.getAppManager().finishActivity(activity);
                }

            }
        });
    }
}
