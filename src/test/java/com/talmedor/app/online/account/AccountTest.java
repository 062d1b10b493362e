/*
 * Robolectric tests of the account screens from end to end: registration, changing and recovering
 * a password, switching and binding students, logging out, and losing the session. Each test
 * reaches its screen the way a user would and moves on with AppTest's click and next. smsCode
 * reads the SMS code from what the server prints. The helpers at the end find views and read their
 * text, and pause is needed before clicking the same view twice in a row, because AntiShake would
 * drop the second click.
 */
package com.talmedor.app.online.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talmedor.app.online.AppTest;
import com.talmedor.app.online.R;
import com.talmedor.app.online.ui.login.activity.BindingActivity;
import com.talmedor.app.online.ui.login.activity.LoginActivity;
import com.talmedor.app.online.ui.login.activity.ModPassword1Activity;
import com.talmedor.app.online.ui.login.activity.ModPassword2Activity;
import com.talmedor.app.online.ui.login.activity.ModPassword3Activity;
import com.talmedor.app.online.ui.login.activity.ResgisterActivity;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.ui.main.activity.MyAccountSecurityActivity;
import com.talmedor.app.online.ui.main.activity.MyInfoActivity;
import com.talmedor.app.online.ui.main.activity.SplashActivity;
import com.talmedor.app.online.ui.main.activity.SwitchStudentActivity;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** J4 register, J5 passwords, J6 bind and switch students, J10 log out; with the checks their code makes. */
public class AccountTest extends AppTest {

    /**
     * A phone with no account on the server, used for registering.
     */
    private static final String NEW_PHONE = "13700137000";

    @Test
    public void registerWithSmsCodeThenLogsIn() {
        ResgisterActivity register = registerScreen();
        type(register, R.id.register_edt_username, NEW_PHONE);
        type(register, R.id.register_edt_password, "pass123");
        // The SMS code is read from the server's printed output while the get-code click runs.
        String code = smsCode(NEW_PHONE, () -> click(register.findViewById(R.id.btn_get_code)));
        type(register, R.id.register_edt_code, code);
        ((CheckBox) register.findViewById(R.id.register_check_agree)).setChecked(true);
        click(register.findViewById(R.id.register_next));
        next(MainActivity.class);
        assertEquals(NEW_PHONE, DataHelper.getStringSF(register, "phoneNumber"));
        // A new account is saved as having no student bound.
        assertEquals("0", DataHelper.getStringSF(register, "userIsBinding"));
    }

    @Test
    public void registerRefusesRegisteredPhoneWrongCodeAndBadPassword() {
        ResgisterActivity register = registerScreen();
        Button getCode = register.findViewById(R.id.btn_get_code);
        type(register, R.id.register_edt_username, PHONE);
        click(getCode);
        // The server refuses an already registered phone; the button keeps its label and stays
        // enabled, so no countdown started.
        waitFor(() -> "该手机号已注册！".equals(text(register, R.id.tv_registerError)));
        assertEquals("发送验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        type(register, R.id.register_edt_username, NEW_PHONE);
        type(register, R.id.register_edt_password, "pass123");
        String code = smsCode(NEW_PHONE, () -> click(getCode));
        // Picks a code that always differs from the real one: if the server sent 123456 the test
        // types 654321, otherwise it types 123456.
        type(register, R.id.register_edt_code, code.equals("123456") ? "654321" : "123456");
        ((CheckBox) register.findViewById(R.id.register_check_agree)).setChecked(true);
        click(register.findViewById(R.id.register_next));
        waitFor(() -> "验证码错误".equals(text(register, R.id.tv_registerError)));

        type(register, R.id.register_edt_code, code);
        // A password containing a space breaks the rule of 6 to 12 letters or digits. The message
        // is set during the click, so no wait is needed.
        type(register, R.id.register_edt_password, "pass 12");
        click(register.findViewById(R.id.register_next));
        assertEquals("密码为6-12位数字或字母组合", text(register, R.id.tv_registerError));
        ((CheckBox) register.findViewById(R.id.register_check_agree)).setChecked(false);
        // Unticking the agreement box disables the next button again.
        assertFalse(register.findViewById(R.id.register_next).isEnabled());
    }

    @Test
    public void changePasswordFromAccountSecurityThenLogInWithIt() {
        // isFirstAgree is set so that the login screen reached at the end shows no consent dialog.
        DataHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "isFirstAgree", true);
        MainActivity main = signIn(MainActivity.class);
        click(main.findViewById(R.id.main_security));
        MyAccountSecurityActivity security = next(MyAccountSecurityActivity.class);
        // Both the security screen and step 1 show the signed-in phone; in this flow, step 1 is
        // titled 修改密码.
        assertEquals(PHONE, text(security, R.id.tv_phone));
        click(security.findViewById(R.id.tv_update));
        ModPassword1Activity step1 = next(ModPassword1Activity.class);
        assertEquals("修改密码", text(step1, R.id.tv_title));
        assertEquals(PHONE, text(step1, R.id.mod_edt_username));
        type(step1, R.id.mod_edt_code, smsCode(PHONE, () -> click(step1.findViewById(R.id.btn_get_code))));
        click(step1.findViewById(R.id.mod_next));
        ModPassword2Activity step2 = next(ModPassword2Activity.class);
        type(step2, R.id.mod_edt_password, "new456");
        type(step2, R.id.mod_edt_password2, "new456");
        click(step2.findViewById(R.id.mod_submit));
        click(next(ModPassword3Activity.class).findViewById(R.id.mod_jump));
        LoginActivity login = next(LoginActivity.class);

        // After the change, the login screen is prefilled with the phone; the old password is
        // refused and the new one logs in.
        assertEquals(PHONE, text(login, R.id.login_edt_username));
        type(login, R.id.login_edt_password, PASSWORD);
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> "手机号或密码错误".equals(text(login, R.id.tv_loginError)));
        type(login, R.id.login_edt_password, "new456");
        click(login.findViewById(R.id.login_btn));
        next(MainActivity.class);
    }

    @Test
    public void forgotPasswordChecksPhoneCodeAndNewPasswords() {
        LoginActivity login = agreedLogin();
        click(login.findViewById(R.id.login_tv_forgetPassword));
        ModPassword1Activity step1 = next(ModPassword1Activity.class);
        // Reached from login, the same step-1 screen is titled 找回密码 and takes a phone typed by the
        // user.
        assertEquals("找回密码", text(step1, R.id.tv_title));
        type(step1, R.id.mod_edt_username, PHONE);
        String code = smsCode(PHONE, () -> click(step1.findViewById(R.id.btn_get_code)));
        type(step1, R.id.mod_edt_code, code.equals("123456") ? "654321" : "123456");
        click(step1.findViewById(R.id.mod_next));
        waitFor(() -> "验证码错误".equals(text(step1, R.id.tv_modError)));
        type(step1, R.id.mod_edt_code, code);
        // mod_next was clicked less than 500 ms ago, so without the pause AntiShake would drop
        // this click.
        pause();
        click(step1.findViewById(R.id.mod_next));
        ModPassword2Activity step2 = next(ModPassword2Activity.class);
        // Six characters long but containing a space, so the format rule fails before the two
        // entries are compared.
        type(step2, R.id.mod_edt_password, "new 45");
        type(step2, R.id.mod_edt_password2, "new 45");
        click(step2.findViewById(R.id.mod_submit));
        assertEquals("请输入6~12位数字，字母或组合", text(step2, R.id.tv_modError));
        type(step2, R.id.mod_edt_password, "new456");
        type(step2, R.id.mod_edt_password2, "new457");
        // This is the same submit button again, so another pause is needed.
        pause();
        click(step2.findViewById(R.id.mod_submit));
        assertEquals("两次密码输入不一致", text(step2, R.id.tv_modError));

        // A second recovery from the same login screen, using an unregistered phone, is refused as
        // soon as a code is requested.
        click(login.findViewById(R.id.login_tv_forgetPassword));
        ModPassword1Activity other = next(ModPassword1Activity.class);
        type(other, R.id.mod_edt_username, "13600136000");
        click(other.findViewById(R.id.btn_get_code));
        waitFor(() -> "该手机号尚未注册!".equals(text(other, R.id.tv_modError)));
    }

    @Test
    public void switchStudentThenBindANewOne() {
        MainActivity main = signIn(MainActivity.class);
        click(main.findViewById(R.id.main_switch));
        SwitchStudentActivity switcher = next(SwitchStudentActivity.class);
        View list = switcher.findViewById(R.id.irc);
        // The list loads from the server, so the test waits for both student rows; it then checks
        // there is one tips line and two codes.
        waitFor(() -> texts(list, R.id.item_studentSn).size() == 2);
        assertEquals(Arrays.asList(PHONE + " 已绑定以下学员编码，"), texts(list, R.id.tv_tips));
        assertEquals(Arrays.asList("S2023001", "S2023002"), texts(list, R.id.item_studentSn));
        // findViewById takes the first linear_switch row. Choosing it saves S2023002 as the
        // current student and reopens the main screen with toClass 1.
        click(list.findViewById(R.id.linear_switch));
        assertEquals(1, next(MainActivity.class).getIntent().getIntExtra("toClass", 0));
        assertEquals("S2023002", DataHelper.getStringSF(switcher, "userStudentCode"));

        switcher = Robolectric.buildActivity(SwitchStudentActivity.class).setup().get();
        View list2 = switcher.findViewById(R.id.irc);
        waitFor(() -> texts(list2, R.id.item_studentSn).size() == 2);
        // On a fresh switcher, the first switchable row now shows S2023001, the other of the two
        // students.
        assertEquals("S2023001", texts(list2.findViewById(R.id.linear_switch), R.id.item_studentSn).get(0));
        click(list2.findViewById(R.id.linear_add));
        BindingActivity binding = next(BindingActivity.class);
        type(binding, R.id.binding_stu_name, "李小明");
        type(binding, R.id.binding_stu_number, "S2023003");
        click(binding.findViewById(R.id.binding_btn));
        // The server refuses a name that does not match the student code.
        waitFor(() -> "学员编码或姓名不正确".equals(text(binding, R.id.tv_bindError)));
        type(binding, R.id.binding_stu_name, "李小华");
        // This is the same bind button, so the test pauses past AntiShake's window.
        pause();
        click(binding.findViewById(R.id.binding_btn));
        next(MainActivity.class);
        // Binding makes the new student current and saves both of its codes as returned by the
        // server.
        assertEquals("S2023003", DataHelper.getStringSF(binding, "userStudentCode"));
        assertEquals("C2023003", DataHelper.getStringSF(binding, "StudentCode"));
    }

    @Test
    public void accountWithoutStudentsIsAskedToAddOne() {
        // Another account on the server, one with no students.
        signIn("13900139000", "qwe456", MainActivity.class);
        SwitchStudentActivity switcher = Robolectric.buildActivity(SwitchStudentActivity.class).setup().get();
        View list = switcher.findViewById(R.id.irc);
        waitFor(() -> texts(list, R.id.tv_tips).contains("13900139000 暂未绑定任何学员编码，"));
        assertEquals(0, texts(list, R.id.item_studentSn).size());
    }

    @Test
    public void logOutAfterConfirming() {
        MainActivity main = signIn(MainActivity.class);
        click(main.findViewById(R.id.main_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirmation only closes the dialog.
        click(confirm.findViewById(R.id.tv_cancel));
        assertFalse(confirm.isShowing());
        assertFalse(main.isFinishing());
        click(main.findViewById(R.id.main_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logging out clears the saved password but keeps the phone.
        assertEquals("", DataHelper.getStringSF(main, "password"));
        assertEquals(PHONE, DataHelper.getStringSF(main, "phoneNumber"));
    }

    @Test
    public void sessionTimeoutLogsOut() throws Exception {
        MainActivity main = signIn(MainActivity.class);
        // A new server is started after login and stored in server, so @After stops this one. The
        // next request, made by MyInfoActivity, is expected to send the user to login, finishing
        // both open screens and clearing the saved password.
        server = StubServer.start();
        click(main.findViewById(R.id.main_info));
        Activity info = next(MyInfoActivity.class);
        Intent started = waitForStart();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing() && info.isFinishing());
        assertEquals("", DataHelper.getStringSF(main, "password"));
    }

    // ---- helpers

    private ResgisterActivity registerScreen() {
        // Goes through the login screen's register link, as a user would.
        click(agreedLogin().findViewById(R.id.login_tv_register));
        return next(ResgisterActivity.class);
    }


    /** Runs the action and returns the code that the stand-in server printed in place of the SMS. */
    static String smsCode(String phone, Runnable action) {
        // System.out is swapped for a buffer while the action runs, and the finally block restores
        // it even when waitFor times out.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            action.run();
            Matcher[] m = new Matcher[1];
            // Each poll rebuilds the pattern and searches the whole log, so the method returns the
            // first six-digit code printed for this phone.
            waitFor(() -> (m[0] = Pattern.compile("SMS to " + phone + ": code (\\d{6})").matcher(log.toString())).find());
            return m[0].group(1);
        } finally {
            System.setOut(out);
        }
    }

    /** AntiShake drops a second click on the same view within 500 ms. */
    static void pause() {
        try {
            // 550 ms clears the 500 ms window with 50 ms to spare.
            Thread.sleep(550);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the views with this id under root, in order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // The root itself is checked first, then its children depth-first, so the list follows the
        // order of the view tree. Only views with a matching id are cast to TextView.
        if (root.getId() == id) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }
}
