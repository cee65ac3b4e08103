package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Runs the app as Android would under Robolectric: MyApplication from the manifest, the launcher
 * first, each screen started from the intent the one before sent, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected static ApiServer server;
    private static int sMobiles = 0;

    protected Application app;
    private final Map<Activity, ActivityController<?>> mControllers = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer();
            server.reviewDelayMillis = 0;
            server.start();
        }
        app = RuntimeEnvironment.getApplication();
    }

    protected static String newMobile() {
        return String.format("139%08d", ++sMobiles);
    }

    /** Launches the app with its permissions granted and follows it to the main screen. */
    protected MainActivity startApp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        return next(MainActivity.class);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Starts the screen the app asked for last, checking it is the one expected. */
    protected <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Brings a screen back to the front, as when the one above it finishes. */
    protected void resume(Activity activity) {
        mControllers.get(activity).pause().resume();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The text of the toast shown last, whether a plain one or one with its own view. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Logs in through the login screen from the my tab, with the code the SMS stand-in sent. */
    protected void login(MainActivity main, String mobile) {
        click(main, R.id.my_layout);
        click(main, R.id.phone_tv);
        Activity login = next(com.zallerex.reader.login.LoginActivity.class);
        type(login, R.id.phone_et, mobile);
        click(login, R.id.phone_tv);
        waitFor("the code step", () -> login.findViewById(R.id.code_lahyout).getVisibility() == View.VISIBLE);
        type(login, R.id.code_et, server.lastCode(mobile));
        click(login, R.id.login_tv);
        waitFor("login", login::isFinishing);
        resume(main);
    }
}
