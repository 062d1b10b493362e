/*
 * Runs the account flows against the server: password login, registration with a code, a
 * three-step password reset, logout, profile update, and student binding or switching. Each
 * network method builds a HashMap of form fields, sends it through HttpRequest, and handles the
 * reply in an IHttpListener that checks the request's what code and result.isSucceed(). A
 * successful login writes credentials and profile fields into shared preferences, including the
 * "token" string that later CDPXJY requests send. It then sets the push alias, records the user in
 * the local database and restarts the UI at MainActivity. Registration, binding and switching all
 * end by calling login, so they share those side effects.
 */
package com.talmedor.app.online.http.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.base.AppContants;
import com.talmedor.app.online.base.BaseApplicationLike;
import com.talmedor.app.online.bean.User;
import com.talmedor.app.online.db.beandao.UserDao;
import com.talmedor.app.online.db.core.BaseDaoFactory;
import com.talmedor.app.online.db.update.UpdateManager;
import com.talmedor.app.online.receiver.TagAliasOperatorHelper;
import com.talmedor.app.online.ui.login.activity.LoginActivity;
import com.talmedor.app.online.ui.login.activity.ModPassword2Activity;
import com.talmedor.app.online.ui.login.activity.ModPassword3Activity;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.UiUtils;

import java.util.HashMap;
import java.util.Set;

public class LoginUtils {


    TagAliasCallback tagAlias = new TagAliasCallback() {

        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            // Only logs the response code, alias and tags of a push tag/alias operation.
            Log.e("TAG","responseCode:"+responseCode+",alias:"+alias+",tags:"+tags);
        }
    };
    /**
     * 登录
     * @param loginName  登录名
     * @param password  密码
     */
    public static void login(final String loginName,final String password,final int type,final BaseActivity activity) {

        // The type argument picks the screen flow. On rejection, types 1 and 3 go back to
        // LoginActivity and finish the caller, while other types show the server message. On
        // success, type 3 opens MainActivity in a new task with toClass 1, and any other type
        // opens it with no extras.
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", loginName);
        map.put("password", password);
        // The type sent to the server is always "3", whatever type argument was passed; the same
        // "3" is also embedded in the saved token string.
        map.put("type", "3");

        HttpRequest.requestPXJYServer(HttpConfig.USER_LOGIN, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                // The what check stops this listener from acting on a reply tagged for a different
                // request.
                if (HttpConfig.USER_LOGIN.getWhat() == what) {
                    if (!result.isSucceed()) {
                        if(type == 1 || type == 3) {
                            UiUtils.startActivity(activity, LoginActivity.class);
                            activity.finish();
                        } else
                            UiUtils.makeText(result.getMessage());
                    } else if (result.isSucceed()) {
                        // The reply body is a JSON object with a "token" object, holding ucId and
                        // token, and a "user" object holding the profile fields copied below.
                        JSONObject object = JSON.parseObject(result.getResult());
                        JSONObject token= object.getJSONObject("token");
                        JSONObject userInfo= object.getJSONObject("user");

                        DataHelper.setStringSF(activity,"phoneNumber", loginName);
                        DataHelper.setStringSF(activity,"password", password);
                        DataHelper.setStringSF(activity,"userId", userInfo.getString("intentionStuId"));
                        DataHelper.setIntegerSF(activity,"userUcId", token.getIntValue("ucId"));
                        // The saved token joins loginName, "3" and the server token with commas;
                        // for example loginName 555 and token abc give "555,3,abc". Other requests
                        // read this key and hand it to HttpRequest.
                        DataHelper.setStringSF(activity,"token", loginName + "," + "3" + "," + token.getString("token"));
                        // 保存用户信息数据
                        DataHelper.setStringSF(activity,"userAddress", userInfo.getString("address"));
                        DataHelper.setStringSF(activity,"userBirthday", userInfo.getString("birthday"));
                        DataHelper.setStringSF(activity,"userGrade", userInfo.getString("grade"));
                        DataHelper.setStringSF(activity,"userStudentCode", userInfo.getString("studentSn"));
                        DataHelper.setStringSF(activity,"StudentCode", userInfo.getString("studentCode"));
                        DataHelper.setStringSF(activity,"userName", userInfo.getString("name"));
                        DataHelper.setStringSF(activity,"avatarUrl", userInfo.getString("logo"));
                        DataHelper.setStringSF(activity,"userSex", userInfo.getString("sex"));
                        DataHelper.setStringSF(activity,"userIsBinding", userInfo.getString("isBinding"));
                        // The numeric ucId is turned into a decimal string and used as the push
                        // alias.
                        setAlias(token.getIntValue("ucId")+"");
                        // Runs after all preferences are written; it inserts the user row and then
                        // prepares and upgrades the tables for the current version.
                        updateDb(activity, loginName, token.getIntValue("ucId"));
                        if(type == 3){
                            Intent intent=new Intent(activity,MainActivity.class);
                            // Only this branch starts MainActivity in a new task and passes
                            // toClass 1; the else branch uses UiUtils.startActivity with no
                            // extras.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("toClass",1);
                            activity.startActivity(intent);
                        }else
                            UiUtils.startActivity(activity, MainActivity.class);
                        // Runs after MainActivity has been started, so the new screen is already
                        // launched when AppManager finishes the activities it tracks.
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // login never starts a progress dialog itself, so this stops the one started by
                // the caller, or by binding when login runs as its follow-up.
                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {
                // On a transport failure only types 1 and 3 react, opening LoginActivity without
                // finishing the current activity; other types show nothing.
                if(type == 1 || type == 3){
                    UiUtils.startActivity(activity, LoginActivity.class);
                }
            }
        });
    }



    /**
     * 记下登录的用户（当前用户），为各用户的数据库建当前版本的表并升级
     */
    private static void updateDb(BaseActivity activity, String mobile, int ucId) {
        // Stores the logged-in user as a User row with ucId as its id and the login mobile.
        User user = new User();
        user.setMobile(mobile);
        user.setId(ucId);
        BaseDaoFactory.getInstance().getUserHelper(UserDao.class, User.class).insert(user);
        // checkThisVersionTable runs before startUpdateDb, so the current version's tables are
        // checked before the upgrade begins.
        UpdateManager updateManager = new UpdateManager();
        updateManager.checkThisVersionTable(activity);
        updateManager.startUpdateDb(activity);
    }

    /**
     * 登录，错误信息显示在textView中
     * @param loginName  登录名
     * @param password  密码
     */
    public static void login(final String loginName,final String password,final int type,final BaseActivity activity,final TextView textView) {
        // Sends the same fields as the other login and saves the same preferences on success, but
        // rejection messages go into textView. Only type 1 is sent back to LoginActivity, and
        // success always opens MainActivity without extras.
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", loginName);
        map.put("password", password);
        map.put("type", "3");
        HttpRequest.requestPXJYServer(HttpConfig.USER_LOGIN, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_LOGIN.getWhat() == what) {
                    if (!result.isSucceed()) {
                        if(type == 1)
                        {
                            UiUtils.startActivity(activity,LoginActivity.class);
                            activity.finish();
                        }else {
                            textView.setText(result.getMessage());
                        }

                    } else if (result.isSucceed()) {
                        JSONObject object = JSON.parseObject(result.getResult());
                        JSONObject token=null;
                        // token is read only when the reply contains a "token" object, otherwise
                        // it keeps its null start value.
                        if(object.getJSONObject("token") != null)
                        {
                            token= object.getJSONObject("token");
                        }
                        JSONObject userInfo= object.getJSONObject("user");

                        DataHelper.setStringSF(activity,"phoneNumber", loginName);
                        DataHelper.setStringSF(activity,"password", password);
                        DataHelper.setStringSF(activity,"userId", userInfo.getString("intentionStuId"));
                        DataHelper.setIntegerSF(activity,"userUcId", token.getIntValue("ucId"));
                        DataHelper.setStringSF(activity,"token", loginName + "," + "3" + "," + token.getString("token"));
                        // 保存用户信息数据
                        DataHelper.setStringSF(activity,"userAddress", userInfo.getString("address"));
                        DataHelper.setStringSF(activity,"userBirthday", userInfo.getString("birthday"));
                        DataHelper.setStringSF(activity,"userGrade", userInfo.getString("grade"));
                        DataHelper.setStringSF(activity,"userStudentCode", userInfo.getString("studentSn"));
                        DataHelper.setStringSF(activity,"StudentCode", userInfo.getString("studentCode"));
                        DataHelper.setStringSF(activity,"userName", userInfo.getString("name"));
                        DataHelper.setStringSF(activity,"avatarUrl", userInfo.getString("logo"));
                        DataHelper.setStringSF(activity,"userSex", userInfo.getString("sex"));
                        DataHelper.setStringSF(activity,"userIsBinding", userInfo.getString("isBinding"));
                        setAlias(token.getIntValue("ucId")+"");
                        updateDb(activity, loginName, token.getIntValue("ucId"));
                        UiUtils.startActivity(activity, MainActivity.class);
                        AppManager.getAppManager().finishAllActivity();
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // The dialog is stopped only while the activity is not finishing; the success path
                // calls finishAllActivity, which can already be tearing this activity down.
                if(!activity.isFinishing())
                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {
                // Only type 1 returns to LoginActivity on a transport failure; type 3 gets no
                // reaction here, unlike the other login.
                if (type == 1){
                    UiUtils.startActivity(activity,LoginActivity.class);
                }
            }
        });
    }


    /**
     * 发送注册验证码  验证手机号重复
     * @param mobile  登录手机号
     */
    public static void registerCode(final String mobile, final TextView tv_modError) {
        // Asks the server to send a registration code to mobile. A rejection, such as a number
        // already registered, is shown in tv_modError, while success and transport failures change
        // nothing on screen.
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", mobile);

        HttpRequest.requestPXJYServer(HttpConfig.USER_REGISTER, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_REGISTER.getWhat() == what) {
                    if (!result.isSucceed()) {
                        "该手机号已注册！".equals(result.getMessage());
                        tv_modError.setText(result.getMessage());
                    }
                }
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onFailed(int what) {

            }
        });
    }

    /**
     * 注册，成功后自动登录
     * @param loginName  登录名
     * @param captcha  验证码
     * @param password  密码
     */
    public static void register(final String loginName, final String password, final String captcha,final BaseActivity activity,final TextView tv_registerError) {
        // Submits mobile, password and captcha in one request; the captcha is the code sent by
        // registerCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", loginName);
        map.put("password", password);
        map.put("captcha", captcha);

        HttpRequest.requestPXJYServer(HttpConfig.USER_REGISTERNext, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_REGISTERNext.getWhat() == what) {
                    if (!result.isSucceed()) {
                        tv_registerError.setText(result.getMessage());
                    } else if (result.isSucceed()) {
                        // isFirstBind is cleared before the automatic login. The login uses type
                        // 1, so a rejected login afterwards lands on LoginActivity.
                        DataHelper.setBooleanSF(activity,"isFirstBind",false);
                        login(loginName, password, 1,activity);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs when the register request ends, while the nested login request may still be
                // running; that login stops the dialog again on its own finish.
                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {

            }
        });

    }

    /**
     * 发送修改密码验证码  输入手机号 点击下一步
     * @param mobile 手机号
     */
    public static void modCode(final String mobile, final TextView tv_modError) {
        // First step of the password reset: asks the server to send a code to mobile, and shows
        // only a rejection, in tv_modError.
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", mobile);

        HttpRequest.requestPXJYServer(HttpConfig.USER_GETMODCODE, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_GETMODCODE.getWhat() == what) {
                    if (!result.isSucceed()) {
                        tv_modError.setText(result.getMessage());
                    }
                }
            }

            @Override
            public void onFinish(int what) {
            }

            @Override
            public void onFailed(int what) {
            }
        });
    }

    /**
     * 下一步  验证手机号和验证码
     * @param loginName  登录名
     * @param captcha  验证码
     */
    public static void modCode(final String loginName, final String captcha, final BaseActivity activity, final TextView tv_modError, final int index) {
        // Second step: checks mobile and captcha with the server. On success it opens
        // ModPassword2Activity and passes the phone number and the caller's index under
        // AppContants.MODTYPE, so the next screen keeps the same mode.
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", loginName);
        map.put("captcha", captcha);

        HttpRequest.requestPXJYServer(HttpConfig.USER_GETMODCODENEXT, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_GETMODCODENEXT.getWhat() == what) {
                    if (!result.isSucceed()) {
                        tv_modError.setText(result.getMessage());
                    } else if (result.isSucceed()) {
                        Intent intent=new Intent(activity,ModPassword2Activity.class);
                        intent.putExtra("phoneNumber",loginName);
                        intent.putExtra(AppContants.MODTYPE,index);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {

            }
        });
    }

    /**
     * 修改密码
     * @param loginName  登录名
     * @param password  密码
     * @param rePassword  确认密码
     */
    public static void modCode(final String loginName, final String password, final String rePassword, final BaseActivity activity, final TextView tv_modError, final int index) {
        // Third step: sends the new password and its confirmation to the server as they are, with
        // no comparison done on the device.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", loginName);
        map.put("password", password);
        map.put("rePassword", rePassword);
        HttpRequest.requestPXJYServer(HttpConfig.USER_MODFINDPASSWORD, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.USER_MODFINDPASSWORD.getWhat() == what) {
                    if (!result.isSucceed()) {
                            tv_modError.setText(result.getMessage());
                    } else {
                        // On success the phone number, the new password and the MODTYPE index are
                        // all passed on to ModPassword3Activity as intent extras.
                        Intent intent=new Intent(activity,ModPassword3Activity.class);
                        intent.putExtra("phoneNumber",loginName);
                        intent.putExtra("password",password);
                        intent.putExtra(AppContants.MODTYPE,index);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish(int what) {

                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {

            }
        });
    }

    /**
     * 退出登录
     * @param activity
     */
    public static void logout(Activity activity) {
        AlertDialog alert;
        // The dialog can be closed neither by touching outside nor by the back key, so only its
        // two buttons end it.
        alert = new AlertDialog.Builder( activity, R.style.Dialog_Transparent).create();
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
        Window window = alert.getWindow();
        // The content view is set after show(), once the dialog window exists, replacing the
        // default content with alert_login_out.
        window.setContentView(R.layout.alert_login_out);

        TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
        // Cancel only dismisses the dialog and leaves the session untouched.
        tv_cancel.setOnClickListener(v -> alert.dismiss());

        TextView tv_ok = (TextView) window.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(v -> {
            alert.dismiss();
            // Logging out clears only the saved password; the phone number, token and profile
            // preferences stay in place.
            DataHelper.setStringSF(activity,"password","");
            UiUtils.startActivity(activity,LoginActivity.class);
            AppManager.getAppManager().finishAllActivity();
        });
    }

    /**
     * 退出登录
     */
    public static void logoutTip() {
        // Has the same effect as confirming logout, but shows no dialog and works from the
        // application context.
        DataHelper.setStringSF(BaseApplicationLike.getContext(),"password","");
        Intent intent=new Intent(BaseApplicationLike.getContext(),LoginActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }


    /**
     * 更新学生信息（地址 生日 性别 年级 头像）
     * @param address
     * @param birthday
     * @param sex
     * @param mobile
     * @param grade
     * @param avatar
     * @param isBinding
     * @param activity
     * @param listener
     */
    public static void updateInfo(String address, String birthday,
                                  String sex, String mobile,String grade,Bitmap avatar,String isBinding,BaseActivity activity, IHttpListener listener) {

        // mobile and isBinding are always sent. Birthday, sex, grade and address are added only
        // when non-null and non-empty, so blank fields are left out of the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        if (birthday != null && !birthday.isEmpty())
        map.put("birthday", birthday);
        if (sex != null && !sex.isEmpty())
        map.put("sex", sex);
        if (grade != null && !grade.isEmpty())
        map.put("grade", grade);
        map.put("isBinding",isBinding);
        if (address != null && !address.isEmpty())
        map.put("address", address);

        // The avatar bitmap is passed alongside the fields and the saved token, and the reply goes
        // straight to the caller's listener; no preference is updated here.
        HttpRequest.requestCDPXJYServer(HttpConfig.USER_UPDATESTUINFO,avatar, map, listener,DataHelper.getStringSF(activity,"token"));

    }
    /**
     * 绑定学生信息
     * @param loginName
     * @param studentName
     * @param studentCode
     */
    public static void binding(final String loginName, final String studentName, final String studentCode, final int type, final BaseActivity activity,final TextView textView) {
        // Starts its own progress dialog, which onFinish stops when the binding request ends.
        activity.startProgressDialog("绑定中...");
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", loginName);
        map.put("studentCode", studentCode);
        map.put("studentName", studentName);

        HttpRequest.requestCDPXJYServer(HttpConfig.BINDINGNUMBER, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.BINDINGNUMBER.getWhat() == what) {
                    if (!result.isSucceed()) {

                        textView.setText(result.getMessage());
                    } else if (result.isSucceed()) {
                            ToastUitl.showToast("绑定成功");
                           // After a successful bind it logs in again with the saved password and
                           // type 3. This refreshes the saved profile and token and reopens
                           // MainActivity with toClass 1.
                           login(loginName,DataHelper.getStringSF(activity,"password"),3,activity);
                    }
                }
            }

            @Override
            public void onFinish(int what) {

                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {

            }
        },DataHelper.getStringSF(activity,"token"));
    }

    /**
     * 切换学生信息
     * @param loginName
     * @param studentName
     * @param studentCode
     */
    public static void binding(final String loginName, final String studentName, final String studentCode, final BaseActivity activity) {

        // Sends the same BINDINGNUMBER request as the other binding; only the dialog text differs,
        // and rejection messages are shown as toasts instead of in a TextView.
        activity.startProgressDialog("切换中");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", loginName);
        map.put("studentCode", studentCode);
        map.put("studentName", studentName);
        HttpRequest.requestCDPXJYServer(HttpConfig.BINDINGNUMBER, map, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (HttpConfig.BINDINGNUMBER.getWhat() == what) {
                    if (!result.isSucceed()) {
                        ToastUitl.showToast(result.getMessage());
                    } else if (result.isSucceed()) {
                        JSONObject jsonObject = JSON.parseObject(result.getResult());
                       ToastUitl.showToast("切换成功");
                        // As with binding, success ends in a fresh type 3 login with the saved
                        // password, so the switched student's profile replaces the saved one.
                        login(loginName,DataHelper.getStringSF(activity,"password"),3,activity);
                    }
                }
            }

            @Override
            public void onFinish(int what) {

                activity.stopProgressDialog();
            }

            @Override
            public void onFailed(int what) {

            }
        },DataHelper.getStringSF(activity,"token"));
    }
    //给极光推送设置别名（action 2：设置）
    private static  void setAlias(String ucId)
    {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.alias = ucId;
        tagAliasBean.isAliasAction = true;
        // Called from both login methods with the ucId, so each successful login sets the alias to
        // the current account's ucId.
        TagAliasOperatorHelper.getInstance().handleAction(BaseApplicationLike.getContext(), 1, tagAliasBean);
    }
}
