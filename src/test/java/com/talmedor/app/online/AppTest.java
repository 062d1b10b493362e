package com.talmedor.app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.talmedor.app.online.utils.AntiShake;
import com.talmedor.app.online.utils.DataHelper;
import com.talmedor.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Runs each test against a fresh stand-in server; requests are answered on worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "abc123";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        // FileProvider keeps the folders of the first test that used it; each test has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // forget the last click of an earlier test
        AntiShake.check(0);
    }

    @After
    public void stopServer() {
        // ButterKnife's click debouncing is static: let its re-enable run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view once the main looper is idle (ButterKnife drops a click that follows another one before that). */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Waits for the next activity that the app starts and gives its intent. */
    protected static Intent waitForStart() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next activity that the app starts, checks its class and creates it with its intent. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent started = waitForStart();
        assertNotNull(started.getComponent());
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The login screen of a user who agreed to the privacy policy before. */
    protected static com.talmedor.app.online.ui.login.activity.LoginActivity agreedLogin() {
        DataHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "isFirstAgree", true);
        return Robolectric.buildActivity(com.talmedor.app.online.ui.login.activity.LoginActivity.class).setup().get();
    }

    /** Logs in as the app does at its start: saved phone and password, the splash screen's auto login. */
    protected static <T extends Activity> T signIn(String phone, String password, Class<T> home) {
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "phoneNumber", phone);
        DataHelper.setStringSF(RuntimeEnvironment.getApplication(), "password", password);
        Robolectric.buildActivity(com.talmedor.app.online.ui.main.activity.SplashActivity.class).setup();
        return next(home);
    }

    protected static <T extends Activity> T signIn(Class<T> home) {
        return signIn(PHONE, PASSWORD, home);
    }
}
