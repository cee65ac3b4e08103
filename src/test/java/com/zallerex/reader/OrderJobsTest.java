/*
 * Drives the order screens end to end against the test server: each test pins the server clock,
 * logs a new user in and gets credit, borrows through the app, then opens the order list, an
 * order's detail or a term's pay screen and checks what they show. Dates must be set with today
 * before anything reads the server clock, because loan dates, due dates, overdue state and
 * penalties all come from it. The row helpers read RecyclerView children, so they expect lists
 * that are laid out and scrolled to the top.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerex.reader.http.order.OrderDetailResp;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.orderDetail.OrderDetailActivity;
import com.zallerex.reader.orderList.OrderListActivity;
import com.zallerex.reader.orderPay.OrderPayActivity;
import com.zallerex.reader.state.StateActivity;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.Shadows;

/** Jobs 14 to 16: the order list, an order's detail and repaying its terms. */
public class OrderJobsTest extends AppHarness {

    private static void today(String date) {
        // The clock is pinned at 10:00 UTC and its zone is UTC, so the server's LocalDate.now
        // gives exactly the date passed in.
        server.clock = Clock.fixed(Instant.parse(date + "T10:00:00Z"), ZoneId.of("UTC"));
    }

    private static TextView cell(Activity activity, int list, int position, int id) {
        // getChildAt indexes the views that are laid out, so position matches the adapter position
        // only while the list sits at its top.
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(id);
    }

    private static int rows(Activity activity, int list) {
        // Counts adapter items rather than laid-out views, so it tells when data has arrived even
        // before rows are drawn.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** A user with a limit of 30,000, approved on the date given. */
    private MainActivity approvedUser(String date) throws Exception {
        // The date is set before credit is applied for, because the approval and every later loan
        // date are read from the server clock.
        today(date);
        MainActivity main = startApp();
        login(main, newMobile());
        applyForCredit("6000");
        return main;
    }

    @Test
    public void orderListShowsEachLoanItsCountAndTotal() throws Exception {
        MainActivity main = approvedUser("2026-11-16");
        click(main, R.id.my_layout);
        click(main, R.id.borrow_history_layout);
        OrderListActivity empty = next(OrderListActivity.class);
        waitFor("the empty list", () -> empty.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.money_layout).getVisibility());

        // The server plans 1,000 principal a month, interest of 1% on the remaining 3,000, 2,000
        // and 1,000 (30+20+10), and a fee of 6 a term (0.2% of 3,000), so the order totals 3,078
        // as checked below.
        String billNo = borrow(3, 3000);
        // A fresh list screen is launched because the one above loaded while there were no orders.
        OrderListActivity orders = launch(OrderListActivity.class, null);
        waitFor("the order", () -> rows(orders, R.id.recycler_view) == 1);
        assertEquals("进行中（1）笔", text(orders, R.id.size_tv));
        assertEquals("3,078", text(orders, R.id.money_tv));
        // The repayment day is the loan date's day of month, which is 16 from approvedUser's date.
        assertEquals("还款日：每月16日", cell(orders, R.id.recycler_view, 0, R.id.time_tv).getText().toString());
        // On the loan day no term is paid or past due, so the order is in its normal, unpaid
        // state.
        assertEquals("待还", cell(orders, R.id.recycler_view, 0, R.id.state_tv).getText().toString());

        click(((RecyclerView) orders.findViewById(R.id.recycler_view)).getChildAt(0));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals(billNo, detail.getIntent().getStringExtra("orderId"));
        // F001 is the only fund code the server accepts, and the detail screen receives it under
        // the key funId.
        assertEquals("F001", detail.getIntent().getStringExtra("funId"));
    }

    @Test
    public void detailShowsDueDatesAcrossTheYearEndAndMarksOverdueTerms() throws Exception {
        approvedUser("2026-11-16");
        String billNo = borrow(3, 3000);
        // This is four days after the first due date of 2026-12-16, so term one is overdue, while
        // term two, due in January of the next year, is not.
        today("2026-12-20");
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new android.content.Intent(app, OrderDetailActivity.class)
                .putExtra("orderId", billNo).putExtra("funId", "F001"));
        waitFor("the schedule", () -> rows(detail, R.id.recycler_view) == 3);
        assertEquals("3,000", text(detail, R.id.money_tv));
        assertEquals("2026-11-16", text(detail, R.id.active_time_tv));
        assertEquals("（共3期）", text(detail, R.id.all_month_tv));
        assertEquals("2026/12/16", cell(detail, R.id.recycler_view, 0, R.id.pay_time_tv).getText().toString());
        assertEquals("2027/1/16", cell(detail, R.id.recycler_view, 1, R.id.pay_time_tv).getText().toString());
        assertEquals("逾期", cell(detail, R.id.recycler_view, 0, R.id.state_tv).getText().toString());
        // An overdue row shows its amount in the red color.
        assertEquals(app.getResources().getColor(R.color.text_ff4633), cell(detail, R.id.recycler_view, 0, R.id.money_tv).getCurrentTextColor());
        assertEquals("待还", cell(detail, R.id.recycler_view, 1, R.id.state_tv).getText().toString());
        assertTrue(detail.findViewById(R.id.ok_tv).isEnabled());

        click(((RecyclerView) detail.findViewById(R.id.recycler_view)).getChildAt(0));
        OrderPayActivity pay = next(OrderPayActivity.class);
        // The overdue term carries a penalty of 1,000 principal × 0.0005 a day × 4 days = 2.00, so
        // the pay screen's penalty is not zero.
        assertTrue(text(pay, R.id.pay_weiyue_tv).startsWith("违约金:"));
        assertFalse("违约金:0".equals(text(pay, R.id.pay_weiyue_tv)));

        today("2027-01-31");
        // Each due date is the loan date plus i months. From 31 January, February clamps to the
        // 28th (2027 is no leap year), while March and April fall on the 31st and the 30th instead
        // of following February's 28th. The 3,000 still unpaid leaves 27,000 of the limit, enough
        // for this second loan.
        String monthEnd = loan(3, 3000);
        OrderDetailActivity clamped = launch(OrderDetailActivity.class, new android.content.Intent(app, OrderDetailActivity.class)
                .putExtra("orderId", monthEnd).putExtra("funId", "F001"));
        waitFor("the month-end schedule", () -> rows(clamped, R.id.recycler_view) == 3);
        assertEquals("2027/2/28", cell(clamped, R.id.recycler_view, 0, R.id.pay_time_tv).getText().toString());
        assertEquals("2027/3/31", cell(clamped, R.id.recycler_view, 1, R.id.pay_time_tv).getText().toString());
        assertEquals("2027/4/30", cell(clamped, R.id.recycler_view, 2, R.id.pay_time_tv).getText().toString());
    }

    @Test
    public void repayingEveryTermEndsTheOrderAndRestoresTheLimit() throws Exception {
        // The clock stays on the loan day throughout, so no term becomes overdue in this test.
        approvedUser("2026-12-16");
        // There are two terms of 1,000 principal. Term one adds 1% of 2,000 as interest and a fee
        // of 4 (0.2% of 2,000), giving the 1,024 asserted below. Term two is 1,000 + 10 + 4.
        String billNo = borrow(2, 2000);
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new android.content.Intent(app, OrderDetailActivity.class)
                .putExtra("orderId", billNo).putExtra("funId", "F001"));
        waitFor("the schedule", () -> rows(detail, R.id.recycler_view) == 2);

        OrderPayActivity first = payScreen(detail, 0);
        assertEquals("1,024", text(first, R.id.pay_money_tv));
        click(first, R.id.ok_tv);
        assertEquals("请选择还款银行卡", toast());
        click(first, R.id.card_layout);
        pickOnlyCard(first);
        assertEquals("工商银行(0007)", text(first, R.id.card_tv));
        click(first, R.id.ok_tv);
        StateActivity state = waitForState();
        assertEquals(StateActivity.TYPE_PAY_ING, state.getIntent().getIntExtra("type", 0));
        assertTrue(first.isFinishing());

        // The detail loaded its schedule before the payment, so it is resumed to load the schedule
        // again.
        resume(detail);
        waitFor("the paid term", () -> "已还".equals(cell(detail, R.id.recycler_view, 0, R.id.state_tv).getText().toString()));
        click(((RecyclerView) detail.findViewById(R.id.recycler_view)).getChildAt(0));
        // A paid row opens nothing: no activity start is queued after the click.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // The detail's own button opens the next unpaid term, which is term 2 once term 1 is paid.
        click(detail, R.id.ok_tv);
        OrderPayActivity second = next(OrderPayActivity.class);
        assertEquals(2, ((OrderDetailResp.TermInfoResp) second.getIntent().getSerializableExtra("termInfo")).getTermNo());
        click(second, R.id.card_layout);
        pickOnlyCard(second);
        click(second, R.id.ok_tv);
        waitForState();
        // Available is the limit minus unpaid principal. With both terms paid nothing is owed, so
        // the whole 30,000 is available again.
        assertEquals(30000, post("/v1/limit/result", "{}").getAsJsonObject("data").get("avaiAmt").getAsDouble(), 0);

        // The call log is cleared first, so the check below sees only the calls made by this
        // second confirm.
        server.calls.clear();
        // The finished first pay screen is confirmed again for an order with nothing left to pay.
        // The server finds no unpaid term and answers the trial with 该订单已结清, and the app must stop
        // there without applying.
        click(first, R.id.ok_tv);
        waitFor("the refused trial", () -> "该订单已结清".equals(toast()));
        assertFalse(server.calls.contains("/v1/repay/apply"));

        OrderListActivity orders = launch(OrderListActivity.class, null);
        waitFor("the order", () -> rows(orders, R.id.recycler_view) == 1);
        // With every term paid the order is finished, and the list shows it as ended.
        assertEquals("已结束", cell(orders, R.id.recycler_view, 0, R.id.state_tv).getText().toString());
    }

    private OrderPayActivity payScreen(OrderDetailActivity detail, int term) {
        click(((RecyclerView) detail.findViewById(R.id.recycler_view)).getChildAt(term));
        return next(OrderPayActivity.class);
    }

    private StateActivity waitForState() {
        // peekNextStartedActivity leaves the intent queued, so next can still take it once the
        // payment has started the status page.
        waitFor("the status page", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        return next(StateActivity.class);
    }
}
