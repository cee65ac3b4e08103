/*
 * Checks SMS login against the stub server, whose lastCode exposes the code it sent. Covered are a
 * successful login that stores the user and pre-fills the number next time, a wrong code that
 * keeps the screen open, Back from the code step, and the 120-second retry countdown driven by
 * main-looper time.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zallerex.reader.login.LoginActivity;
import com.zallerex.reader.main.MainActivity;

import java.time.Duration;

import org.junit.Test;

public class LoginTest extends AppHarness {

    @Test
    public void smsCodeLogsInSavesTheUserAndPrefillsThePhoneNextTime() {
        MainActivity main = startApp();
        String mobile = newMobile();
        login(main, mobile);

        assertTrue(MyApplication.getInstance().isUserLogin());
        assertEquals(mobile, MainKv.getUserInfo().getMobile());
        // The masked number keeps the first three and last four digits, for example 13812345678
        // shows as 138****5678.
        assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(main, R.id.phone_tv));

        // A second login screen pre-fills the saved number, so its send button is enabled straight
        // away.
        LoginActivity again = launch(LoginActivity.class, null);
        assertEquals(mobile, text(again, R.id.phone_et));
        assertTrue(again.findViewById(R.id.phone_tv).isEnabled());
    }

    @Test
    public void wrongCodeStaysAndBackReturnsToThePhoneStep() {
        startApp();
        LoginActivity login = launch(LoginActivity.class, null);
        String mobile = newMobile();
        // Ten digits are one short of a full mobile number, so the send button stays disabled.
        type(login, R.id.phone_et, mobile.substring(0, 10));
        assertFalse(login.findViewById(R.id.phone_tv).isEnabled());
        type(login, R.id.phone_et, mobile);
        click(login, R.id.phone_tv);
        waitFor("the code step", () -> login.findViewById(R.id.code_lahyout).getVisibility() == View.VISIBLE);

        // Picking whichever of two fixed codes differs from the sent one guarantees a wrong code.
        String wrong = server.lastCode(mobile).equals("000000") ? "111111" : "000000";
        // Five digits keep the login button disabled; only six enable it.
        type(login, R.id.code_et, wrong.substring(0, 5));
        assertFalse(login.findViewById(R.id.login_tv).isEnabled());
        type(login, R.id.code_et, wrong);
        click(login, R.id.login_tv);
        waitFor("the error toast", () -> "验证码错误或已失效".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(MyApplication.getInstance().isUserLogin());

        // Back on the code step returns to the phone step instead of closing the screen.
        login.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, login.findViewById(R.id.phone_et).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.code_lahyout).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void retryOpensOnlyAfterTheCountdown() {
        startApp();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.phone_et, newMobile());
        click(login, R.id.phone_tv);
        waitFor("the code step", () -> login.findViewById(R.id.code_lahyout).getVisibility() == View.VISIBLE);
        assertEquals("已发送(120s)", text(login, R.id.code_retry_tv));
        assertFalse(login.findViewById(R.id.code_retry_tv).isEnabled());

        // 125 seconds runs past the 120-second countdown, after which the retry label returns and
        // is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        assertEquals("重新获取", text(login, R.id.code_retry_tv));
        assertTrue(login.findViewById(R.id.code_retry_tv).isEnabled());
    }
}
