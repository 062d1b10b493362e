/* Stand-in for the app's customised AndroidFire "common" library (not served by any registry): a small working
   replacement of ToastUitl with only the members this app calls. */
package com.jaydenxiao.common.commonutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jaydenxiao.common.baseapp.BaseApplication;

public class ToastUitl {
    private ToastUitl() {
    }

    /** Short toast on the application context, shown on the main thread. */
    public static void showToast(final String msg) {
        Runnable show = () -> Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
