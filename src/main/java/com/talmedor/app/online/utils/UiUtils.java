/*
 * Static helpers that reach the application Context, main Handler and main thread id through
 * BaseApplicationLike, and build on them to read resources by id or by name, show toasts, start
 * activities and query whether the app is in front. The name-based lookups turn a name into an id
 * with getIdentifier against the app's own package, then read it through the same Resources.
 * showToastSafe checks the calling thread and posts to the main handler when needed, so it can be
 * called from any thread. The other helpers are standalone: grade and sex code mapping, MD5 hex,
 * HTML image styling, and window, RecyclerView and DatePicker setup.
 */
package com.talmedor.app.online.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.talmedor.app.online.base.BaseApplicationLike;
import com.umeng.analytics.MobclickAgent;

import java.security.MessageDigest;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UiUtils {
    /**
     * Shared toast used only by makeText, built lazily from the application Context.
     */
    public static Toast mToast;

    /**
     * 设置提示文字及其字号（dip）
     */
    public static void setViewHintSize(int size, TextView view, int hintResId) {
        SpannableString hint = new SpannableString(getResources().getString(hintResId));
        // The span covers the whole hint, and the true flag makes size count as dip rather than
        // pixels.
        hint.setSpan(new AbsoluteSizeSpan(size, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setHint(new SpannedString(hint));
    }

    public static View inflate(int layoutresource) {
        // No parent is given, so the layout params of the XML root are not applied until the view
        // is added somewhere.
        return View.inflate(getContext(), layoutresource, null);
    }

    public static Context getContext() {
        return BaseApplicationLike.getContext();
    }
    /*
     * 获取字符串
     */
    public static String getString(int stringid) {
        return getResources().getString(stringid);
    }

    /*
     * 通过资源名称获取字符串
     */
    public static String getString(String name) {
        // An unknown name resolves to id 0, and getString(0) then throws
        // Resources.NotFoundException.
        return getString(getResources().getIdentifier(name, "string", getContext().getPackageName()));
    }

    /*
     * 获取主线程的id ： 代表主线程
     */
    public static long getMainThreadId() {
        // isRunInMainThread compares this value with Process.myTid, so it has to be the main
        // thread's kernel thread id.
        return BaseApplicationLike.getMainThreadId();
    }

    /**
     * 获取主线程的handler
     */
    public static  Handler getHandler() {
        return BaseApplicationLike.getMainHandler();
    }

    /**
     * 非主线程运行在主线程
     */
    public static  boolean post(Runnable r) {
        // Queues r on the main looper; it returns false if the handler cannot enqueue it, for
        // example while the looper is quitting.
        return getHandler().post(r);
    }

    // 获取资源
    public static Resources getResources() {
        return BaseApplicationLike.getContext().getResources();
    }

    // 容错处理Toast
    public static void showToastSafe(final String str) {
        // 判断是否在主线程
        if (isRunInMainThread()) {
            // The check lets a main-thread call show the toast right away instead of waiting for a
            // later loop pass.
            showToast(str);
        } else {
            // A Toast needs a Looper thread, so an off-main call hands the work to the main
            // handler; str is final so the Runnable can capture it.
            post(new Runnable() {
                @Override
                public void run() {
                    showToast(str);
                }
            });
        }
    }

    // 容错处理Toast
    public static void showToastSafe(int resId) {
        // The text is resolved on the calling thread first, and then the String overload does the
        // thread check.
        showToastSafe(getString(resId));
    }

    /**
     * 真正显示Toast的地方
     *
     * @param str
     */
    private static void showToast(String str) {
        // Each call makes a new LENGTH_LONG toast that does not use mToast.
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    // 判断是否在主线程
    public static boolean isRunInMainThread() {
        if (android.os.Process.myTid() == getMainThreadId()) {
            return true;
        }
        return false;
    }

    // 解决webview加载的图像过大（让其自适应）
    public static String getNewContent(String htmltext) {

        try {
            // Parsing builds a full document, so a fragment comes back from doc.toString() wrapped
            // in html, head and body tags.
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");

            for (Element element : elements) {
                // Overwrites any style the tag already had; the width is capped at the container,
                // and height auto keeps the aspect ratio.
                element.attr("style", "max-width:100%; height:auto;");
            }

            return doc.toString();
        } catch (Exception e) {
            // If parsing or serialising fails, the input is returned unchanged.
            return htmltext;
        }

    }
    /**
     * 把年级转换为id
     */
    public static String getGradeId(String gradeStr) {
        // The twelve grade labels map in order to ids 1 to 12. An unknown label gives the empty
        // string, and a null label throws.
        String gradeId = "";
        if (gradeStr.equals("小一")) {
            gradeId = "1";
        } else if (gradeStr.equals("小二")) {
            gradeId = "2";
        } else if (gradeStr.equals("小三")) {
            gradeId = "3";
        } else if (gradeStr.equals("小四")) {
            gradeId = "4";
        } else if (gradeStr.equals("小五")) {
            gradeId = "5";
        } else if (gradeStr.equals("小六")) {
            gradeId = "6";
        } else if (gradeStr.equals("初一")) {
            gradeId = "7";
        } else if (gradeStr.equals("初二")) {
            gradeId = "8";
        } else if (gradeStr.equals("初三")) {
            gradeId = "9";
        } else if (gradeStr.equals("高一")) {
            gradeId = "10";
        } else if (gradeStr.equals("高二")) {
            gradeId = "11";
        } else if (gradeStr.equals("高三")) {
            gradeId = "12";
        }
        return gradeId;

    }
    /**
     * 获取dimens.xml文件中的属性值
     */
    public static int getDimens(int id) {
        // getDimension returns pixels for the current density, and the cast truncates, so 10.7
        // becomes 10.
        return (int) getResources().getDimension(id);
    }

    /**
     * 通过资源名称，获取资源id，进而得到资源dimen属性的值
     */
    public static float getDimens(String name) {
        // An unknown name gives id 0, and getDimension then throws Resources.NotFoundException.
        int resId = getResources().getIdentifier(name, "dimen", UiUtils.getContext().getPackageName());
        return getResources().getDimension(resId);
    }


    /**
     * 把ID转换为年级
     */
    public static String getGradeStr(String gradeId) {
        // Reverses getGradeId for ids 1 to 12. Any other id gives the not-filled label, including
        // the empty string that getGradeId returns for an unknown label; null throws.
        String grade = "";
        if (gradeId.equals("1")) {
            grade = "小一";
        } else if (gradeId.equals("2")) {
            grade = "小二";
        } else if (gradeId.equals("3")) {
            grade = "小三";
        } else if (gradeId.equals("4")) {
            grade = "小四";
        } else if (gradeId.equals("5")) {
            grade = "小五";
        } else if (gradeId.equals("6")) {
            grade = "小六";
        } else if (gradeId.equals("7")) {
            grade = "初一";
        } else if (gradeId.equals("8")) {
            grade = "初二";
        } else if (gradeId.equals("9")) {
            grade = "初三";
        } else if (gradeId.equals("10")) {
            grade = "高一";
        } else if (gradeId.equals("11")) {
            grade = "高二";
        } else if (gradeId.equals("12")) {
            grade = "高三";
        } else {
            grade = "未填写";
        }
        return grade;
    }

    /**
     * 把性别转化
     */
    public static String getSexStr(String sexid) {
        // Null and any code other than 0 or 1 keep the default label, so the result is never null.
        String strSex = "保密";
        if (sexid != null) {
            if (sexid.equals("0")) {
                strSex = "男";
            } else if (sexid.equals("1")) {
                strSex = "女";
            }
        }

        return strSex;
    }


    public static String getSexId(String sexStr) {
        // The first label gives 0, the second gives 1, and anything else gives 2, which getSexStr
        // turns back into its default label because it only knows 0 and 1; a null label throws.
        String strSex = "2";
        if (sexStr.equals("男")) {
            strSex = "0";
        } else if (sexStr.equals("女")) {
            strSex = "1";
        }
        return strSex;
    }

    public static boolean isEmpty(Object obj) {
        // Only null counts as empty, so an empty string or an empty collection returns false.
        boolean isEmpty = true;
        if (null == obj) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }
    /**
     * 根据资源名称，获取layout文件的id,eg : addChildLayout-----> R.layout.addChildLayout
     */
    public static int findLayout(String name) {
        return getResources().getIdentifier(name, "layout", getContext().getPackageName());
    }

    /**
     * 根据id的名称，获取对应的view实例,兼容activity 和 任意view
     */
    public static <T extends View> T findViewByName(View parentView, String name) {
        // The return type comes from the caller's target, so a mismatched type fails with
        // ClassCastException where the result is assigned.
        return parentView.findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    /**
     * 根据id的名称，获取对应的view实例,兼容activity 和 任意view
     */
    public static <T extends View> T findViewByName(Activity act, String name) {
        return act.findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    /*
     * 复用同一个Toast显示文本
     */
    public static void makeText(final String str) {
        // The toast is created once with the first text and LENGTH_SHORT. Later calls only change
        // its text and show it again, so a quick series ends with the latest text in that one
        // toast.
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
        }
        mToast.setText(str);
        mToast.show();

    }

    /**
     * 根据Id获取图片
     */
    public static Drawable getDrawablebyResource(int id) {
        return getResources().getDrawable(id);
    }

    /**
     * 启动指定的Activity
     */
    public static void startActivity(Activity activity, Class clazz) {
        // The Intent is built from the application Context but launched from the activity, so the
        // new activity joins that activity's task and no flag is needed.
        activity.startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 通过应用Context启动指定的Activity
     */
    public static void startActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // Starting an activity from a non-Activity Context requires NEW_TASK, because that Context
        // has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 返回屏幕的宽度（像素）
     */
    public static int getScreenWidth() {
        // The display metrics follow the current orientation, so the width and height swap when
        // the device rotates.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 返回屏幕的高度（像素）
     */
    public static int getScreenHeidth() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static int getColor(int color) {
        return getResources().getColor(color);
    }

    public static int getColor(String colorName) {
        // An unknown name gives id 0, and getColor then throws Resources.NotFoundException.
        int resId = getResources().getIdentifier(colorName, "color", getContext().getPackageName());
        return getResources().getColor(resId);
    }

    /**
     * 如果选中的控件含有父节点，先从父节点中移除选中的控件
     */
    public static void removeChild(View view) {
        ViewParent parent = view.getParent();
        // Only a ViewGroup can remove children, so a view with no parent is left alone. Detaching
        // first lets the caller add the view to another parent without an IllegalStateException
        // for a view that already has a parent.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * 对字符串进行MD5摘要，返回十六进制字符串
     */
    public static String MD5encode(String strObj) {
        // Starts empty, so if getting the digest or encoding the text fails, the loop writes
        // nothing and the result is an empty string.
        byte[] digesta = new byte[]{};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digesta = md.digest(strObj.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 将得到的字节数组变成字符串返回
        StringBuilder hex = new StringBuilder(digesta.length * 2);
        for (byte b : digesta) {
            // b & 0xFF turns the signed byte into 0..255, and values below 16 get a leading zero.
            // So 0x0A gives "0a" and -1 gives "ff", and each digest gives 32 hex characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }


    /*
     * 取消全屏，让内容布局延伸到整个屏幕
     */
    public static void statuInScreen(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Masks out the fullscreen flag so the status bar is shown again.
        layoutParams.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(layoutParams);
        // Together these flags let the window content extend under the now-visible status bar.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    /*
     * 进行recycleview的一般.配置
     */
    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that adapter changes do not change its own size, so it can skip a
        // full relayout. This fits lists sized by their parent, not by their item count.
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /*
     * 获取app版本信息
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
         String versionName = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Null when the package lookup throws NameNotFoundException, which is only logged.
        return versionName;
    }

    /*
 * 获得versionCode
 */
    public static int getVersionCode(Context context) {
        int verCode = 0;
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(),0);
            verCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 0 when the lookup throws.
        return verCode;
    }

    /**
     * 友盟自定义事件
     */
    public static void customEvent(Context context, String eventId) {
        // Forwards eventId unchanged to the analytics agent's onEvent.
        MobclickAgent.onEvent(context, eventId);
    }


    /*
     * 监听app是否在后台
     */
    public static boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From API 21, the app is in front if any process at FOREGROUND importance lists this
        // package in pkgList. Before that, the package of the newest task's top activity is
        // compared instead.
        if (Build.VERSION.SDK_INT > 20) {
            for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] activeProcesses = processInfo.pkgList;
                    for (String activeProcess : activeProcesses) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            // get(0) assumes getRunningTasks returned at least one task.
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }



    /**
     * 检测APP是否在前台显示
     */
    public static boolean isApplicationShowing() {
        // Unlike isAppIsInBackground, this matches a process by its name against the package name,
        // and it accepts VISIBLE importance as well as FOREGROUND.
        ActivityManager activityManager = (ActivityManager) UiUtils.getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        boolean isVisible = false;

        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();

            // A null process list leaves the result as not visible.
            if (appProcessInfoList != null) {
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
                    if (appProcessInfo.processName.equals(UiUtils.getContext().getPackageName())) {
                        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE ||
                                appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            isVisible = true;
                        }
                    }

                }
            }
        }

        return isVisible;
    }

    /**
     * 隐藏日期
     *
     * @param picker
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void hidePicker(DatePicker picker) {
        java.lang.reflect.Field dayField = null;
        java.lang.reflect.Field monthField = null;
        java.lang.reflect.Field yearField = null;
        View spinner;
        try {
            // From API 21, only the day spinner is hidden; it is found through its framework id
            // name, and month and year are left as they are.
            if (Build.VERSION.SDK_INT >= 21) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                // getIdentifier returns 0 for a missing name, and then nothing is changed.
                if (daySpinnerId != 0) {
                    View daySpinner = picker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }

            } else {
                // Before API 21, the spinner fields are read by reflection, and their names differ
                // below API 14; day is hidden while month and year are set visible.
                if (Build.VERSION.SDK_INT >= 14) {
                    dayField = picker.getClass().getDeclaredField(
                            "mDaySpinner");
                    monthField = picker.getClass().getDeclaredField(
                            "mMonthSpinner");
                    yearField = picker.getClass().getDeclaredField(
                            "mYearSpinner");

                } else {
                    dayField = picker.getClass().getDeclaredField("mDayPicker");
                    monthField = picker.getClass().getDeclaredField("mMonthPicker");
                    yearField = picker.getClass().getDeclaredField("mYearPicker");
                }
                // setAccessible allows reading fields that are not public.
                dayField.setAccessible(true);
                monthField.setAccessible(true);
                yearField.setAccessible(true);
                try {
                    spinner = (View) dayField.get(picker);
                    spinner.setVisibility(View.GONE);
                    spinner = (View) monthField.get(picker);
                    spinner.setVisibility(View.VISIBLE);
                    spinner = (View) yearField.get(picker);
                    spinner.setVisibility(View.VISIBLE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }


        } catch (NoSuchFieldException ignored) {
            // All three field lookups run before any visibility change, so a missing field leaves
            // the picker unchanged.
            ignored.printStackTrace();
        }
    }

}
