/*
 * Robolectric tests of start-up and login that drive real activities against the test server
 * through AppTest's helpers. They cover launching SplashActivity with or without saved
 * credentials, submitting the login form, answering the privacy consent dialogs, and opening both
 * agreement pages from registration. A test waits only where the server's answer arrives on
 * another thread; local form checks are asserted straight after the click.
 */
package com.talmedor.app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talmedor.app.online.ui.login.activity.AgreementActivity;
import com.talmedor.app.online.ui.login.activity.LoginActivity;
import com.talmedor.app.online.ui.login.activity.PrivateAgreementActivity;
import com.talmedor.app.online.ui.login.activity.ResgisterActivity;
import com.talmedor.app.online.ui.main.activity.MainActivity;
import com.talmedor.app.online.ui.main.activity.SplashActivity;
import com.talmedor.app.online.utils.DataHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J1 start, J2 log in, J3 consent dialog and agreements. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void startWithoutSavedLoginOpensLoginWithConsentDialog() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no saved phone and password, the splash screen goes to login, and a first-time user
        // sees the consent dialog with the privacy page loaded from assets.
        LoginActivity login = next(LoginActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.agreement_web));
        assertEquals("file:///android_asset/privacyprotocol.htm", shadowOf((WebView) consent.findViewById(R.id.agreement_web)).getLastLoadedUrl());
        assertFalse(login.isFinishing());
    }

    @Test
    public void startWithSavedLoginLogsInAndOpensMain() {
        signIn(MainActivity.class);
        String token = DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "token");
        // Only the token's start is checked: the phone followed by 3. The user ids and student
        // code come from the server's reply for this account, and the push alias is the uc id as
        // text.
        assertTrue(token.startsWith(PHONE + ",3,"));
        assertEquals("5001", DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "userId"));
        assertEquals(1001, DataHelper.getIntegerSF(RuntimeEnvironment.getApplication(), "userUcId"));
        assertEquals("C2023001", DataHelper.getStringSF(RuntimeEnvironment.getApplication(), "StudentCode"));
        assertEquals("push alias", "1001", JPushInterface.lastAlias);
    }

    @Test
    public void startWithStalePasswordFallsBackToLogin() {
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "phoneNumber", PHONE);
        // An empty saved password makes the auto login fail, so the splash screen falls back to
        // the login screen.
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "password", "");
        Robolectric.buildActivity(SplashActivity.class).setup();
        next(LoginActivity.class);
    }

    @Test
    public void loginWithPhoneAndPassword() {
        LoginActivity login = agreedLogin();
        type(login, "13800138000", PASSWORD);
        click(login.findViewById(R.id.login_btn));
        next(MainActivity.class);
        // A successful login saves the typed password for the next auto login.
        assertEquals(PASSWORD, DataHelper.getStringSF(login, "password"));
    }

    @Test
    public void loginErrorsAreShownUnderTheForm() {
        LoginActivity login = agreedLogin();
        TextView error = login.findViewById(R.id.tv_loginError);
        // Eleven digits enable the button, but 10000000000 fails the phone format check. Its
        // message is set during the click itself, so it is asserted without waiting.
        type(login, "10000000000", PASSWORD);
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        click(login.findViewById(R.id.login_btn));
        assertEquals("手机号格式不正确", error.getText().toString());

        // A valid phone with a wrong password gets its error from the server on another thread, so
        // the test waits for it.
        type(login, PHONE, "wrong1");
        click(login.findViewById(R.id.login_btn));
        waitFor(() -> "手机号或密码错误".contentEquals(error.getText()));
        assertFalse(login.isFinishing());
        // too short a password keeps the button off
        type(login, PHONE, "12345");
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
    }

    @Test
    public void consentIsAskedUntilAgreed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // Cancelling the consent opens a second notice on top of it, and both dialogs stay
        // showing.
        consent.findViewById(R.id.tv_cancel).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != consent && notice.isShowing() && consent.isShowing());
        // Confirming the notice closes only the notice and saves no agreement.
        notice.findViewById(R.id.tv_agree_ok).performClick();
        assertFalse(notice.isShowing());
        assertFalse(DataHelper.getBooleanSF(login, "isFirstAgree"));

        // Agreeing in the consent dialog closes it and saves isFirstAgree.
        consent.findViewById(R.id.tv_agree).performClick();
        assertFalse(consent.isShowing());
        assertTrue(DataHelper.getBooleanSF(login, "isFirstAgree"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Once the user has agreed, a new login screen opens no dialog, so the latest dialog is
        // still the notice.
        assertTrue(ShadowDialog.getLatestDialog() == notice);
    }

    @Test
    public void registerScreenOpensBothAgreements() {
        ResgisterActivity register = Robolectric.buildActivity(ResgisterActivity.class).setup().get();
        // Each agreement link opens its own screen, which loads its own asset page.
        register.findViewById(R.id.register_tv_private).performClick();
        PrivateAgreementActivity privacy = next(PrivateAgreementActivity.class);
        assertEquals("file:///android_asset/privacyprotocol.htm", shadowOf((WebView) privacy.findViewById(R.id.agreement_web)).getLastLoadedUrl());
        register.findViewById(R.id.register_tv_xieYi).performClick();
        AgreementActivity agreement = next(AgreementActivity.class);
        assertEquals("file:///android_asset/useragreement.htm", shadowOf((WebView) agreement.findViewById(R.id.agreement_web)).getLastLoadedUrl());
    }

    /**
     * Fills both login fields without clicking anything.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_edt_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(password);
    }
}
