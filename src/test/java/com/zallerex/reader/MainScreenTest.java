/*
 * Exercises the main screen's two tabs, the home card as the credit state changes, the my-tab rows
 * and logout, using AppHarness helpers and the stub server. The server's reviewDelayMillis and
 * clock fields set how long a credit review stays pending. Refreshes go through pull so that each
 * one starts from an idle layout. Stopping the server shows how failed requests leave the screen.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zallerex.reader.login.LoginActivity;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.orderList.OrderListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppHarness {

    /**
     * The selected tab is told apart only by its text color, so the tests compare colors.
     */
    private static int color(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getCurrentTextColor();
    }

    /** Pulls to refresh once the last refresh has settled. */
    private static void pull(SmartRefreshLayout refresh) {
        // autoRefresh is asserted to start, which is only expected when no earlier refresh is
        // still running or finishing.
        waitFor("the last refresh to settle", () -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void tabsSwitchAndANewIntentShowsHome() {
        MainActivity main = startApp();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // This color marks the selected tab; any other color means unselected.
        int lit = main.getResources().getColor(R.color.text_ff4633);
        click(main, R.id.my_layout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(lit, color(main, R.id.my_tv));
        assertTrue(lit != color(main, R.id.home_tv));

        // The order list's borrow button reaches main as a new intent, and main answers by
        // switching back to the home tab, index 0.
        OrderListActivity orders = launch(OrderListActivity.class, null);
        click(orders, R.id.borrow_tv);
        deliver(main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(lit, color(main, R.id.home_tv));
    }

    @Test
    public void homeCardFollowsTheCreditStateAndOpensLoginWhenLoggedOut() throws Exception {
        MainActivity main = startApp();
        // Logged out, home shows the teaser "50,000.00" with two decimals and no control row, and
        // the state button leads to login.
        assertEquals("50,000.00", text(main, R.id.card_money_tv));
        assertEquals(View.GONE, main.findViewById(R.id.control_layout).getVisibility());
        click(main, R.id.state_tv);
        next(LoginActivity.class);

        login(main, newMobile());
        click(main, R.id.home_layout);
        waitFor("未申请", () -> main.findViewById(R.id.card_borrow_tv).getVisibility() == View.VISIBLE);
        assertEquals("50,000", text(main, R.id.card_money_tv));

        // A 60-second review delay keeps the application pending, so the state button reads "in
        // review" and is disabled.
        server.reviewDelayMillis = 60000;
        applyForCredit("8000");
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        pull(refresh);
        waitFor("审核中", () -> "授信申请审核中".equals(text(main, R.id.state_tv)));
        assertFalse(main.findViewById(R.id.state_tv).isEnabled());

        server.reviewDelayMillis = 0;
        // With no delay and the server clock two minutes ahead, the next pull finds the review
        // done. Income "8000" leads here to a 40,000 limit.
        server.clock = java.time.Clock.offset(server.clock, java.time.Duration.ofMinutes(2));
        pull(refresh);
        waitFor("the approved limit", () -> main.findViewById(R.id.control_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前可借(元)", text(main, R.id.card_money_title_tv));
        assertEquals("40,000", text(main, R.id.card_money_tv));
        assertEquals("总额度(元) 40,000", text(main, R.id.card_state_tv));

        // A failed refresh must keep the last loaded limit on screen.
        stopServer();
        pull(refresh);
        waitFor("the failed load to end", () -> refresh.getState() != RefreshState.Refreshing);
        assertEquals("40,000", text(main, R.id.card_money_tv));
    }

    @Test
    public void myTabRowsAndLogout() throws Exception {
        MainActivity main = startApp();
        click(main, R.id.my_layout);
        assertEquals("登录/注册", text(main, R.id.phone_tv));
        click(main, R.id.about_us_layout);
        next(LoginActivity.class);

        // A fixed number, so that its masked form 138****5678 can be written out.
        login(main, "13812345678");
        assertEquals("138****5678", text(main, R.id.phone_tv));
        click(main, R.id.about_us_layout);
        // Once logged in, this row only shows a toast, whereas logged out it opened login.
        assertEquals("暂未开发", toast());
        click(main, R.id.borrow_history_layout);
        next(OrderListActivity.class);
        click(main, R.id.privacy_layout);
        TextActivity agreement = next(TextActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title_tv));
        assertEquals(main.getString(R.string.privacy), text(agreement, R.id.text_tv));
        click(main, R.id.self_privacy_layout);
        assertEquals(main.getString(R.string.self_privacy), text(next(TextActivity.class), R.id.text_tv));

        click(main, R.id.logout_layout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("logout", () -> !MyApplication.getInstance().isUserLogin());
        assertEquals("登录/注册", text(main, R.id.phone_tv));
        assertEquals(View.GONE, main.findViewById(R.id.logout_layout).getVisibility());
        assertNull(MainKv.getUserInfo());
        waitFor("the teaser", () -> "50,000.00".equals(text(main, R.id.card_money_tv)));
    }

    @Test
    public void anEndedSessionLogsOutOnTheNextRequestWithoutAToast() throws Exception {
        MainActivity main = startApp();
        login(main, newMobile());
        click(main, R.id.home_layout);
        waitFor("the claim button", () -> main.findViewById(R.id.card_borrow_tv).getVisibility() == View.VISIBLE);
        // The session is ended on the server behind the app's back. The next request must log out
        // locally without showing any toast, which the unchanged toast count proves.
        post("/v1/user/logout", "{}");
        int toasts = ShadowToast.shownToastCount();
        pull(main.findViewById(R.id.refresh_layout));
        waitFor("the logout", () -> !MyApplication.getInstance().isUserLogin());
        assertNull(MainKv.getUserInfo());
        assertEquals(toasts, ShadowToast.shownToastCount());
        waitFor("the teaser", () -> "50,000.00".equals(text(main, R.id.card_money_tv)));
        assertEquals(View.GONE, main.findViewById(R.id.card_borrow_tv).getVisibility());
    }

    @Test
    public void withNoServerARequestEndsInTheNetworkErrorToast() {
        startApp();
        // With no server, sending the code ends in the network-error toast and the code step stays
        // hidden.
        stopServer();
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.phone_et, newMobile());
        click(login, R.id.phone_tv);
        waitFor("the toast", () -> "网络异常".equals(toast()));
        assertEquals(View.GONE, login.findViewById(R.id.code_lahyout).getVisibility());
    }
}
