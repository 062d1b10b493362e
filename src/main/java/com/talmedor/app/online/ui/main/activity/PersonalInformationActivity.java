/*
 * Shows and edits the logged-in student's profile: avatar, name, student number, sex, birthday,
 * grade and address. initView reads the saved phone number, which every request in this class
 * sends as the user key, and getStuInfo fills the views from the server reply. onClick routes each
 * tap to one of four places: a bottom dialog for sex, a date popup for birthday, a photo-source
 * dialog for the avatar, or a child activity for grade or address. Avatar changes run through
 * onActivityResult as camera or gallery, then crop, then upload. Each save opens a progress dialog
 * that its listener's onFinish closes.
 */
package com.talmedor.app.online.ui.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.talmedor.app.online.R;
import com.talmedor.app.online.api.CallServer;
import com.talmedor.app.online.api.HttpConfig;
import com.talmedor.app.online.api.HttpRequest;
import com.talmedor.app.online.api.IHttpListener;
import com.talmedor.app.online.api.Result;
import com.talmedor.app.online.http.login.LoginUtils;
import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.app.online.utils.FileUtils;
import com.talmedor.app.online.utils.PhotoUtils;
import com.talmedor.app.online.utils.UiUtils;
import com.talmedor.app.online.widget.CompositePopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;

public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request codes for the three steps of the avatar chain. onActivityResult uses them to choose
     * the next step, and they are distinct from the 3 and 4 passed when opening the grade and
     * address screens.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0; //相册选图标记

    private static final int CODE_CAMERA_REQUEST = 0xa1;//相机选图标记

    private static final int CODE_RESULT_REQUEST = 0xa2;//图片裁剪标记

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cir_head)
    CircleImageView cir_head;
    @Bind(R.id.tv_nickName)
    TextView tv_nickName;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_birthday)
    TextView tv_birthday;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_address)
    TextView tv_address;

    /**
     * Holds the most recently inflated photo-source dialog layout and is reassigned each time
     * showMenuWindow runs.
     */
    private View view;
    /**
     * Where the camera writes its photo. It is set just before the camera launches and read again
     * when the camera result returns, so it has to survive between those two calls.
     */
    Uri imageUri;
    private Uri cropImageUri;


    /**
     * Fixed paths at the root of external storage for the camera output and the crop output, so
     * each new photo overwrites the previous one.
     */
    File fileUri =  new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");

    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * Copy of the cropped avatar written to disk after cropping; the upload itself sends the
     * bitmap, not this file.
     */
    private File logoFile = null;      //裁剪后保存的头像文件

    private Bitmap bitmap;

    private CompositePopupWindow popComposite;//选择日期的窗口

    private Button bottomOpenPhtots, bottomOpenCamera, bottomHideMenu;

    /**
     * Read once in initView and passed to getStuInfo and to every updateInfo call.
     */
    private String mobile;//用户手机号
    /**
     * Cleared in onDestroy so that a profile reply arriving afterwards skips filling the text
     * fields.
     */
    private boolean isRunning = true;//activity是否关闭

    /**
     * sex and birthday keep the value just sent, so the matching listener can display it once the
     * server confirms.
     */
    private String sex;//性别
    private String birthday;//生日

    @Override
    public int getLayoutId() {
        return R.layout.personal_information;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        setPagersMargin2(toolbar);
        SetTranslanteBar();

        // mobile has to be set before getStuInfo runs, because that method puts it into the
        // request parameters.
        mobile = DataHelper.getStringSF(mContext, "phoneNumber");
        getStuInfo();

        // Created once and reused for every birthday edit, rather than built per tap.
        popComposite = new CompositePopupWindow(mContext);
        popComposite.setMaxDate();

    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.tv_back, R.id.update_head, R.id.linear_updateBirthday, R.id.linear_updateSex,R.id.update_grade,R.id.update_address})
    public void onClick(View view) {

        // A true result from AntiShake.check marks the tap as a repeat, and the whole handler is
        // skipped.
        if (AntiShake.check(view.getId())) { //判断是否多次点击
            return;
        }

        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.update_head://修改头像
                showMenuWindow();
                break;

            case R.id.linear_updateSex://修改性别

                updateSex();
                break;

            case R.id.linear_updateBirthday://修改生日

                updateBirthday();

                break;

            case R.id.update_grade://修改年级
                // The current grade text goes to the child screen. Its answer comes back in
                // onActivityResult, recognised by result code 3, not by this request code.
                Intent intent3 = new Intent(mContext,MyUpdateGradeActivity.class);
                intent3.putExtra("grade",tv_grade.getText());
                startActivityForResult(intent3,3);

                break;

            case R.id.update_address://修改地址
                // The address answer likewise returns through result code 4.
                Intent intent4 = new Intent(mContext,MyUpdateAddressActivity.class);
                intent4.putExtra("address",tv_address.getText());
                startActivityForResult(intent4,4);

                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void updateBirthday() {

        // A second tap on the birthday row while the popup is open closes it instead of opening
        // another.
        if(popComposite.isShow()){
            popComposite.dismiss();
        }else {
            popComposite.show(tv_birthday);

            // The selection callback is set again on every show, replacing the previous one.
            popComposite.setSelectComposite((year, month, day) -> {

                // No padding is added, so a selection of 2015, 7, 9 becomes "2015-7-9", and that
                // string is both sent and later shown.
                birthday = year+"-" + month + "-" + day  ;

                startProgressDialog("保存生日");

                // Birthday goes in the second argument. The progress dialog started above is
                // closed by birthdayListener's onFinish.
                LoginUtils.updateInfo("", birthday, "",mobile,"",null,"1",this, birthdayListener);
            });
        }
    }

    /**
     * Updates the birthday text only when the reply is for USER_UPDATESTUINFO and reports success;
     * a reply that arrives here but reports failure leaves the view unchanged and shows no
     * message.
     */
    IHttpListener birthdayListener = new IHttpListener<String>() {
        @Override
        public void onSucceed(int what, Result<String> result) {
            if (what == HttpConfig.USER_UPDATESTUINFO.getWhat()) {
                if (result.isSucceed()) {
                    UiUtils.showToastSafe("保存成功");
                    tv_birthday.setText(birthday);
                }
            }
        }
        @Override
        public void onFailed(int what) {
            UiUtils.makeText("修改生日失败！");
        }
        @Override
        public void onFinish(int what) {
            stopProgressDialog();
        }
    };

    /**
     * Shows a full-width bottom dialog with two sex options and a cancel option. Either option
     * saves immediately through LoginUtils.updateInfo, with sex in the third argument and the
     * other profile fields empty.
     */
    private void updateSex(){
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(this, R.layout.alert_sex, null);
        dialog.setView(view, 0, 0, 0, 0);
        TextView tvBoy = view.findViewById(R.id.tv_boy);
        tvBoy.setOnClickListener(v ->{

            // The tapped option's label is mapped to the id the server expects. sex keeps that id,
            // and sexListener maps it back with getSexStr for display.
            sex = UiUtils.getSexId(tvBoy.getText().toString());//性别Id

            startProgressDialog("保存性别");

            LoginUtils.updateInfo("","",sex,mobile,"",null,"1",this, sexListener);
            // The dialog closes immediately. The outcome arrives through sexListener.
            dialog.cancel();
        } );

        TextView tvGirl = view.findViewById(R.id.tv_girl);
        tvGirl.setOnClickListener(v ->{

            sex = UiUtils.getSexId(tvGirl.getText().toString());//性别Id

            startProgressDialog("保存性别");

            LoginUtils.updateInfo("","",sex,mobile,"",null,"1",this, sexListener);
            dialog.cancel();
        });

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(v -> dialog.cancel());

        dialog.show();
        // Applied after show(): docks the dialog to the bottom edge, gives it the popup slide
        // animation and stretches it to the full display width.
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.anim_popup_dir);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.alpha = 1.0f;
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(lp);
    }

    IHttpListener sexListener = new IHttpListener<String>() {
        @Override
        public void onSucceed(int what, Result<String> result) {
            if (what == HttpConfig.USER_UPDATESTUINFO.getWhat()) {
                if (result.isSucceed()) {
                    UiUtils.showToastSafe("保存成功");
                    // The shown text is rebuilt from the id that was sent, not copied from the
                    // tapped label.
                    tv_sex.setText(UiUtils.getSexStr(sex));
                }
            }
        }

        @Override
        public void onFailed(int what) {
            UiUtils.makeText("修改性别失败！");
        }

        @Override
        public void onFinish(int what) {
            stopProgressDialog();
        }
    };

    /**
     * Offers gallery or camera as the avatar source. Each choice closes the dialog first and then
     * asks for the permissions it needs; the next step runs only from granted().
     */
    @Nullable
    public void showMenuWindow() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        view = View.inflate(this, R.layout.bottom_dialog_layout, null);
        dialog.setView(view, 0, 0, 0, 0);
        bottomOpenPhtots = view.findViewById(R.id.df_myself_personalInfo_openPhtots);
        bottomOpenCamera = view.findViewById(R.id.df_myself_personalInfo_openCamera);
        bottomHideMenu = view.findViewById(R.id.df_myself_personalInfo_hideMenu);

        bottomOpenPhtots.setOnClickListener(v -> {
            dialog.dismiss();

            // Gallery access asks for storage read and write; the camera path below asks for
            // camera and storage read.
            requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new RequestPermissionCallBack() {
                @Override
                public void granted() {
                    PhotoUtils.openPic(PersonalInformationActivity.this, CODE_GALLERY_REQUEST);
                }

                @Override
                public void denied() {
                    Toast.makeText(mContext, "部分权限获取失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                }
            });

        });

        bottomOpenCamera.setOnClickListener(v -> {
            dialog.dismiss();
            requestPermissions(mContext, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, new RequestPermissionCallBack() {
                @Override
                public void granted() {
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(mContext, "com.talmedor.app.online.fileprovider", fileUri);
                        }
                        PhotoUtils.takePicture(PersonalInformationActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        Toast.makeText(mContext, "设备没有SD卡！", Toast.LENGTH_SHORT).show();
                        Log.e("asd", "设备没有SD卡");
                    }
                }
                @Override
                public void denied() {
                    Toast.makeText(mContext, "部分权限获取失败，正常功能受到影响", Toast.LENGTH_LONG).show();
                }
            });
        });

        bottomHideMenu.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.anim_popup_dir);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.alpha = 1.0f;
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        win.setAttributes(lp);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK results drive the avatar chain. The grade and address screens report back with
        // the custom result codes 3 and 4 instead.
        if(resultCode ==  RESULT_OK){
            switch (requestCode) {
                case CODE_CAMERA_REQUEST: { //调用相机后返回
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // The camera wrote to imageUri, set in showMenuWindow, so that Uri is handed
                    // to the crop as input.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);

                    break;
                }

                case CODE_GALLERY_REQUEST: {//调用相册后返回

                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);

                        // The picked image's Uri is converted to a path with PhotoUtils.getPath
                        // and, on API 24 and above, wrapped again as a FileProvider content Uri,
                        // as in the camera case.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, "com.talmedor.app.online.fileprovider", new File(newUri.getPath()));
                        }

                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, 480, 480, CODE_RESULT_REQUEST);

                    } else {
                        Toast.makeText(this, "设备没有SD卡!", Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

                case CODE_RESULT_REQUEST: {//裁剪完成后

                    // The crop result is read from cropImageUri, which was set in the previous
                    // step, not from data.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);

                    if (bitmap != null) {
                        logoFile = FileUtils.saveBitmapFile(bitmap,PhotoUtils.getPath());
                        this.bitmap = bitmap;

                        startProgressDialog("保存头像");

                        // The bitmap goes in the sixth argument with the other profile fields
                        // empty, so this request carries only the avatar.
                        LoginUtils.updateInfo("","","",mobile,"",bitmap,"1",this, avatarListener);
                    }

                    break;
                }
            }

        }else if(resultCode == 3){//修改年级成功
            if(data!=null){
                String grade = data.getStringExtra("gradeId");
                tv_grade.setText(UiUtils.getGradeStr(grade));
            }
        }else if(resultCode ==4){//修改地址成功
            if(data!=null){
                String address = data.getStringExtra("address");
                tv_address.setText(address);
            }
        }

    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts as available; any other state, including read-only media,
        // returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //修改头像响应
    IHttpListener avatarListener = new IHttpListener<String>() {
        @Override
        public void onSucceed(int what, Result<String> result) {
            if (what == HttpConfig.USER_UPDATESTUINFO.getWhat()) {
                if (result.isSucceed()) {
                    if (result.isSucceed()) {
                        UiUtils.showToastSafe("保存成功");

                        // The reply's logo URL is displayed and also stored under "avatarUrl", so
                        // later reads of that preference get the new avatar. A reply without a
                        // logo leaves both unchanged.
                        JSONObject jsonObject = JSON.parseObject(result.getResult());

                        if(jsonObject.getString("logo")!=null) {

                            ImageLoaderUtils.displayBigPhoto(mContext, cir_head, jsonObject.getString("logo"));
                            DataHelper.setStringSF(mContext, "avatarUrl", jsonObject.getString("logo"));
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int what) {
            UiUtils.makeText("修改头像失败！");
        }

        @Override
        public void onFinish(int what) {
            stopProgressDialog();
        }
    };

    //获取学员信息
    private void getStuInfo() {

        startProgressDialog("获取学员信息");

        // Only mobile goes into the parameters; the saved token is passed separately as the last
        // argument of requestCDPXJYServer.
        HashMap<String,String> parm = new HashMap();
        parm.put("mobile",mobile);

        HttpRequest.requestCDPXJYServer(HttpConfig.USER_GETSTUINFO, parm, new IHttpListener<String>() {
            @Override
            public void onSucceed(int what, Result<String> result) {
                if (what == HttpConfig.USER_GETSTUINFO.getWhat()) {
                    if (!result.isSucceed()) {

                        // A failed reply shows the server's message and fills nothing.
                        UiUtils.makeText(result.getMessage());
                        return;
                    }

                    closeCurrentPage();

                    if (result.isSucceed()) {

                        JSONObject jsonObject = JSON.parseObject(result.getResult());

                        closeCurrentPage();

                        // The avatar is loaded before the isRunning check, while the text fields
                        // below are filled only while the activity is still alive.
                        ImageLoaderUtils.displayBigPhoto(mContext, cir_head, jsonObject.getString("logo"));

                        if (isRunning) {

                            // A missing or empty birthday shows a placeholder text instead.
                            if (jsonObject.getString("birthday") != null && !jsonObject.getString("birthday").equals("")) {
                                tv_birthday.setText(jsonObject.getString("birthday"));
                            } else {
                                tv_birthday.setText("未填写");
                            }

                            if (tv_grade != null && jsonObject.getString("grade") != null) {
                                tv_grade.setText(UiUtils.getGradeStr(jsonObject.getString("grade")));
                            }

                            if (tv_sex != null && jsonObject.getString("sex") != null) {
                                tv_sex.setText(UiUtils.getSexStr(jsonObject.getString("sex")));
                            }
                            // Without a name, the saved phone number is shown in its place.
                            if (jsonObject.getString("name") != null) {

                                tv_nickName.setText(jsonObject.getString("name"));

                            } else {

                                tv_nickName.setText(DataHelper.getStringSF(mContext, "phoneNumber"));
                            }

                            tv_number.setText(jsonObject.getString("studentSn"));

                            //地址
                            if (jsonObject.getString("address") != null && !jsonObject.getString("address").equals("")) {
                                tv_address.setText(jsonObject.getString("address") );
                            } else {
                               tv_address.setText(getResources().getString(R.string.address_no));
                            }
                        }
                    }
                }
            }

            // A request failure shows no message here.
            @Override
            public void onFailed(int what) {

            }

            @Override
            public void onFinish(int what) {
                stopProgressDialog();
            }

        },DataHelper.getStringSF(mContext, "token"));
    }

    /**
     * On returning to this screen, a student code stored in preferences replaces the student
     * number that getStuInfo filled from studentSn.
     */
    @Override
    protected void onRestart() {
        if (DataHelper.getStringSF(mContext, "userStudentCode") != null) {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText(DataHelper.getStringSF(mContext, "userStudentCode"));
        }
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // isRunning is cleared first, so a reply delivered during teardown already skips the text
        // fields; then CallServer is asked to cancel its outstanding requests.
        isRunning = false;
        CallServer.getInstance().cancelAll();
        super.onDestroy();
    }
}
