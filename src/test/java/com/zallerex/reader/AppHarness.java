/*
 * Base for Robolectric tests that drive the real screens end to end against an in-process
 * ApiServer. startServer resets shared state before each test. Helpers then launch screens through
 * ActivityController, follow the intents the app starts in the order it starts them, and pump the
 * paused main looper after every action so posted work runs. A second set of helpers calls the
 * server's HTTP API directly, with the logged-in user's token, to set up credit, cards and loans
 * without the screens, so they need a login first. Results between screens are relayed by hand
 * through nextForResult and returnResult.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.welcome.WelcomeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/**
 * Runs the app as Android would under Robolectric: MyApplication from the manifest, the launcher
 * first, each screen started from the intent the one before sent, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * Static, so one server is shared by every test in the JVM until stopServer is called; only
     * its call log and clock are reset per test.
     */
    protected static ApiServer server;
    /**
     * Counter behind newMobile, static so that numbers stay distinct across tests sharing the
     * server.
     */
    private static int sMobiles = 0;

    protected Application app;
    /**
     * The controller of every launched screen, kept so that resume and deliver can drive that
     * screen later.
     */
    private final Map<Activity, ActivityController<?>> mControllers = new HashMap<>();
    /**
     * The intent each child screen was started with, which returnResult needs in order to match
     * the parent's request.
     */
    private final Map<Activity, Intent> mRequests = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer();
            // Set only when the server is created, so a value a test changes carries over to later
            // tests.
            server.reviewDelayMillis = 0;
            server.start();
        }
        // Each test starts with an empty call log and the system clock, even when the server is
        // reused.
        server.calls.clear();
        server.clock = Clock.systemDefaultZone();
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps its roots in a static cache, which would still hold the last test's
        // data dir; a device has one data dir for the app's whole life.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    protected static String newMobile() {
        // Gives "139" followed by the counter zero-padded to eight digits: the first call returns
        // 13900000001 and the second 13900000002.
        return String.format("139%08d", ++sMobiles);
    }

    /** Launches the app with its permissions granted and follows it to the main screen. */
    protected MainActivity startApp() {
        // Granted before launch, as on a device where the user has already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        // The welcome screen must have started MainActivity itself; next fails if it started
        // nothing or started another screen.
        return next(MainActivity.class);
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible; idle
        // then runs whatever the screen posted.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /** Starts the screen the app asked for last, checking it is the one expected. */
    protected <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so next, deliver and the
        // for-result helpers must be called in the order the app started screens.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /** Hands the intent the app sent last to a screen already running, as its launch mode asks. */
    protected void deliver(Activity running) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(running.getClass().getName(), intent.getComponent().getClassName());
        // The intent goes to the existing screen's onNewIntent instead of building a new instance.
        mControllers.get(running).newIntent(intent);
        idle();
    }

    /** Brings a screen back to the front, as when the one above it finishes. */
    protected void resume(Activity activity) {
        // Some time passes on the screen above, as it would for a person.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Pausing and then resuming makes the screen's onResume run again, as when it returns to
        // the front.
        mControllers.get(activity).pause().resume();
        idle();
    }

    protected static void idle() {
        // Runs every task due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(View view) {
        // performClick calls the listener synchronously; idle then runs whatever the listener
        // posted.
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
        // The limit is 15 seconds of real time. Each round moves the app's clock by 10 ms and
        // sleeps 10 ms, which gives work on other threads, such as server replies, time to arrive.
        // That allows at most about 1500 rounds, so at most 15 s of app time, before the failure.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves on with the wait, so its animations and delays run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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
        // This text is empty for a toast built around its own view, in which case the first
        // TextView inside that view is used.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : findText(toast.getView());
    }

    private static String findText(View view) {
        // Searches depth-first in child order. The first TextView found wins even when its text is
        // empty, because it returns "" rather than null.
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

    /** Stops the server; the next test starts a new, empty one. */
    protected static void stopServer() {
        // Nulling the field makes the next startServer create and start a fresh server.
        server.stop();
        server = null;
    }

    /** Calls the server as the logged-in user, for what a test sets up outside the screens. */
    protected static JsonObject post(String path, String json) throws IOException {
        // Opens a new connection for each call, and writing a body makes it a POST. getInputStream
        // throws IOException for an HTTP error status, so the test fails here instead of receiving
        // a reply.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + ApiServer.PORT + path).openConnection();
        connection.setDoOutput(true);
        // Needs a logged-in user, because the token is read from the app's current UserInfo.
        connection.setRequestProperty("X-TOKEN", MyApplication.getInstance().getUserInfo().getToken());
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            // Every reply is parsed as a JSON object, so callers read its code and data members
            // directly.
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    protected static final String ID_CARD = "11010519491231002X";

    /** Takes the logged-in user through OCR, profile, liveness and the credit application on the server. */
    protected static void applyForCredit(String salary) throws IOException {
        // The server steps run in a fixed order: identity and profile first, then the liveness
        // result, then the application, whose reply code must be 000000.
        saveIdentityAndProfile(salary);
        post("/v1/liveResult", "{\"vedioBase64Str\":\"base64:AAAA\"}");
        assertEquals("000000", post("/v1/limit/apply", "{}").get("code").getAsString());
    }

    protected static void saveIdentityAndProfile(String salary) throws IOException {
        // A generated 64 by 40 JPEG is sent as both the front and the back of the card.
        String image = Base64.getEncoder().encodeToString(jpeg(64, 40));
        String ocrNo = post("/v1/checkOcr", "{\"backBase64Str\":\"" + image + "\",\"frontBase64Str\":\"" + image + "\"}")
                .getAsJsonObject("data").get("ocrNo").getAsString();
        // The ocrNo returned by the first call ties this identity check to that upload.
        post("/v1/getOcrResult", "{\"idCardNo\":\"" + ID_CARD + "\",\"inputName\":\"张三\",\"ocrNo\":\"" + ocrNo + "\"}");
        JsonObject profile = new JsonObject();
        // Every listed text field gets "x"; only the two contact numbers and the salary are given
        // specific values.
        for (String field : new String[]{"address", "area", "areacode", "city", "citycode", "contactNameOne",
                "contactNameTwo", "corpName", "education", "marital", "province", "provincecode", "relationOne",
                "relationTwo", "vocation"}) {
            profile.addProperty(field, "x");
        }
        profile.addProperty("contactMobileOne", "13800000001");
        profile.addProperty("contactMobileTwo", "13800000002");
        profile.addProperty("salaries", salary);
        post("/v1/user/saveUserInfo", profile.toString());
    }

    /** Picks a row of the picker sheet shown last. */
    protected static void pick(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // getChildCount covers only the rows the RecyclerView has laid out, so a name scrolled out
        // of view is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (name.equals(((TextView) item.findViewById(R.id.name_tv)).getText().toString())) {
                click(item);
                return;
            }
        }
        fail("the picker has no " + name);
    }

    /** Binds a card for the fund on the server, with the code the SMS stand-in sent. */
    protected static void bindCard(String cardNo) throws IOException {
        // The fund is always F001. The reply's smsSerialNo and smsKey are sent back in the confirm
        // call, with smsSerialNo as agreeNo.
        JsonObject sent = post("/v1/fund/applyCard", "{\"bankCardNo\":\"" + cardNo + "\",\"fundId\":\"F001\"}")
                .getAsJsonObject("data");
        // The code lastCode gives for the logged-in user's mobile is sent back as smsCode.
        String code = server.lastCode(MyApplication.getInstance().getUserInfo().getMobile());
        assertEquals("000000", post("/v1/fund/cardConfirm", "{\"agreeNo\":\"" + sent.get("smsSerialNo").getAsString()
                + "\",\"smsCode\":\"" + code + "\",\"smsKey\":\"" + sent.get("smsKey").getAsString() + "\"}")
                .get("code").getAsString());
    }

    /** Takes a loan on the server, paid to a card bound for it; returns its bill number. */
    protected static String borrow(int months, int amount) throws IOException {
        // Binds the same fixed card number that loan pays to, so calling loan on its own works
        // only after a bind.
        bindCard("6222020000000007");
        return loan(months, amount);
    }

    /** Takes a loan on the server, paid to the card borrow bound; returns its bill number. */
    protected static String loan(int months, int amount) throws IOException {
        // amount and months go in as JSON numbers, while the card, fund and purpose are fixed.
        JsonObject loan = post("/v1/loan/applyAndConfirm", "{\"applyAmount\":" + amount + ",\"bankCardNo\":\"6222020000000007\","
                + "\"fundId\":\"F001\",\"loanPurpose\":\"装修\",\"totatlTermNo\":" + months + "}");
        return loan.getAsJsonObject("data").get("billNo").getAsString();
    }

    /** The start a screen asked a result of, taken off the list of started screens too. */
    private ShadowActivity.IntentForResult forResult(Activity parent) {
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        // Also takes the same intent off the app-wide list of started screens, which keeps that
        // list in step for later next calls; the == checks that it is the very same object.
        assertTrue(request.intent == shadowOf(app).getNextStartedActivity());
        return request;
    }

    /** Starts the screen another one asked a result of. */
    protected <T extends Activity> T nextForResult(Activity parent, Class<T> cls) {
        ShadowActivity.IntentForResult request = forResult(parent);
        assertEquals(cls.getName(), request.intent.getComponent().getClassName());
        T child = launch(cls, request.intent);
        mRequests.put(child, request.intent);
        return child;
    }

    /** Hands the result a finished screen set to the one that asked for it. */
    protected void returnResult(Activity child, Activity parent) {
        // The child must already have called finish. Its result code and data are read from its
        // shadow and delivered to the parent together with the original request intent.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(mRequests.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** In the card list a screen opened for a result, which holds one card, picks it and hands it back. */
    protected void pickOnlyCard(Activity parent) {
        Activity cards = nextForResult(parent, com.zallerex.reader.bankCard.BankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.card_recycler);
        // The card list loads from the server, so the test waits for exactly one row before
        // tapping it.
        waitFor("the card", () -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        returnResult(cards, parent);
    }

    /** Plays the camera app: writes the capture where the screen asked, and answers RESULT_OK. */
    protected void capture(Activity activity, byte[] content) throws IOException {
        ShadowActivity.IntentForResult request = forResult(activity);
        // The screen chose where the picture goes through MediaStore.EXTRA_OUTPUT, and the bytes
        // are written there through the content resolver; this is why startServer clears
        // FileProvider's cached roots.
        Uri uri = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(content);
        }
        // The result intent is null, as camera apps return it when they are given EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        idle();
    }

    /** A real JPEG, as a camera would write. */
    protected static byte[] jpeg(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Fills the top-left quarter, 32 by 20 pixels for a 64 by 40 image, so the picture is not
        // uniform.
        image.getGraphics().fillRect(0, 0, width / 2, height / 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** Logs in through the login screen from the my tab, with the code the SMS stand-in sent. */
    protected void login(MainActivity main, String mobile) {
        // my_layout opens the my tab, where phone_tv leads to the login screen.
        click(main, R.id.my_layout);
        click(main, R.id.phone_tv);
        Activity login = next(com.zallerex.reader.login.LoginActivity.class);
        type(login, R.id.phone_et, mobile);
        // On the login screen, phone_tv asks for the code, and the code step becomes visible once
        // the request has been answered.
        click(login, R.id.phone_tv);
        waitFor("the code step", () -> login.findViewById(R.id.code_lahyout).getVisibility() == View.VISIBLE);
        type(login, R.id.code_et, server.lastCode(mobile));
        click(login, R.id.login_tv);
        // The login screen finishes itself on success; main is then resumed, as when it comes back
        // to the front.
        waitFor("login", login::isFinishing);
        resume(main);
    }
}
