/*
 * Drives the borrowing flow through AppHarness helpers against the stub server, mostly using users
 * freshly approved through approvedUser. The tests cover the borrow form's entry checks, the loan
 * detail's repayment plan, and submission with a chosen card. They also cover the bank card list
 * and the add-card flow with its SMS code and countdown, and the fund's supported bank list. Rows
 * are read as RecyclerView children, so only laid-out rows can be checked.
 */
package com.zallerex.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallerex.reader.addCard.AddCardActivity;
import com.zallerex.reader.bankCard.BankCardActivity;
import com.zallerex.reader.borrow.BorrowActivity;
import com.zallerex.reader.borrowDetail.BorrowDetailActivity;
import com.zallerex.reader.cardApply.CardApplyActivity;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.orderList.OrderListActivity;
import com.zallerex.reader.state.StateActivity;

import java.time.Duration;

import org.junit.Test;

/** Jobs 10 to 13: borrowing, the loan's detail and submission, bank cards and adding one. */
public class BorrowJobsTest extends AppHarness {

    /**
     * Card numbers the stub server accepts for binding; the detail screen later shows CARD_1 by
     * its last four digits, 0007.
     */
    static final String CARD_1 = "6222020000000007";
    static final String CARD_2 = "6217000000000014";

    /** A logged-in user with a limit of 30,000, on the main screen's home tab. */
    private MainActivity approvedUser() throws Exception {
        // Applying with the income "6000" is what leads, in these tests, to the 30,000 limit shown
        // on the borrow screen.
        MainActivity main = startApp();
        login(main, newMobile());
        applyForCredit("6000");
        click(main, R.id.home_layout);
        waitFor("the approved limit", () -> main.findViewById(R.id.control_layout).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * getChildAt indexes laid-out children, not adapter positions, so this holds only for rows
     * currently on screen.
     */
    private static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        return recycler.getChildAt(position);
    }

    @Test
    public void borrowTakesTheTopAmountMonthsAndPurposeToTheDetail() throws Exception {
        MainActivity main = approvedUser();
        click(main, R.id.borrow_bank_tv);
        BorrowActivity borrow = next(BorrowActivity.class);
        // need_tv is enabled and the total text is filled only once the fund has loaded.
        waitFor("the fund", () -> borrow.findViewById(R.id.need_tv).isEnabled() && text(borrow, R.id.all_tv).endsWith("30,000"));
        click(borrow, R.id.max_tv);
        // The top-amount button writes the limit as float text, so 30,000 shows as "30000.0".
        assertEquals("30000.0", text(borrow, R.id.need_tv));
        type(borrow, R.id.month_tv, "6");
        type(borrow, R.id.use_tv, "装修");
        click(borrow, R.id.next_tv);
        Intent detail = next(BorrowDetailActivity.class).getIntent();
        assertEquals(6, detail.getIntExtra("month", 0));
        assertEquals(30000f, detail.getFloatExtra("money", 0), 0);
        assertEquals("装修", detail.getStringExtra("use"));
        assertEquals("F001", detail.getStringExtra("fundId"));
    }

    @Test
    public void borrowChecksEachEntry() throws Exception {
        MainActivity main = approvedUser();
        click(main, R.id.borrow_bank_tv);
        BorrowActivity borrow = next(BorrowActivity.class);
        waitFor("the fund", () -> borrow.findViewById(R.id.need_tv).isEnabled());
        type(borrow, R.id.use_tv, "装修");
        // Each pair is an entry and its expected toast, in this order: empty, not a multiple of
        // 100 (150), zero, and one step over the 30,000 limit. The entry doubles as the assertion
        // message, so a failure names its case.
        String[][] entries = {{"", "请输入借款额度"}, {"150", "必须为100的整数倍"}, {"0", "请输入正确的借款额度"},
                {"30100", "请输入正确的借款额度"}};
        for (String[] entry : entries) {
            type(borrow, R.id.need_tv, entry[0]);
            click(borrow, R.id.next_tv);
            assertEquals(entry[0], entry[1], toast());
        }
        type(borrow, R.id.need_tv, "1000");
        type(borrow, R.id.use_tv, "");
        click(borrow, R.id.next_tv);
        assertEquals("请输入借款用途", toast());
        // The month field is clamped: 13 turns into 12, and clearing it leaves 12 rather than
        // blank.
        type(borrow, R.id.month_tv, "13");
        assertEquals("12", text(borrow, R.id.month_tv));
        type(borrow, R.id.month_tv, "");
        assertEquals("12", text(borrow, R.id.month_tv));

        // With the server gone, even a leftMoney of 50,000 leaves the amount at "0" and the field
        // disabled once the fund request fails.
        stopServer();
        BorrowActivity locked = launch(BorrowActivity.class, new Intent(app, BorrowActivity.class).putExtra("leftMoney", 50000f));
        waitFor("the failure", () -> "网络异常".equals(toast()));
        assertEquals("0", text(locked, R.id.need_tv));
        assertFalse(locked.findViewById(R.id.need_tv).isEnabled());
    }

    @Test
    public void detailShowsThePlanAndSubmitsTheLoanWithThePickedCard() throws Exception {
        approvedUser();
        bindCard(CARD_1);
        BorrowDetailActivity detail = launch(BorrowDetailActivity.class, new Intent(app, BorrowDetailActivity.class)
                .putExtra("month", 3).putExtra("money", 3000f).putExtra("use", "装修").putExtra("fundId", "F001"));
        // The adapter count settles first; the next line then checks that all three plan rows were
        // actually laid out.
        waitFor("the plan", () -> ((RecyclerView) detail.findViewById(R.id.plan_recycler)).getAdapter().getItemCount() == 3);
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.plan_recycler)).getChildCount());
        // The total repayment of 3,078 is the 3,000 principal plus the 60 of interest and the 18
        // service fee shown below it.
        assertEquals("3,078", text(detail, R.id.pay_tv));
        assertEquals("应还总息费（元）：60\n总服务费（元）：18", text(detail, R.id.interest_tv));
        assertEquals("1/3", ((android.widget.TextView) row(detail, R.id.plan_recycler, 0).findViewById(R.id.month_tv)).getText().toString());
        assertEquals("1,036", ((android.widget.TextView) row(detail, R.id.plan_recycler, 0).findViewById(R.id.money_tv)).getText().toString());

        // Confirming before a card is picked must send no loan request at all.
        click(detail, R.id.ok_tv);
        assertFalse(server.calls.contains("/v1/loan/applyAndConfirm"));
        click(detail, R.id.bank_card_tv);
        pickOnlyCard(detail);
        assertEquals("工商银行(0007)", text(detail, R.id.bank_card_tv));

        click(detail, R.id.ok_tv);
        waitFor("the loan", detail::isFinishing);
        StateActivity state = next(StateActivity.class);
        assertEquals(StateActivity.TYPE_BORROW_ING, state.getIntent().getIntExtra("type", 0));
        // The bill number reaches the state screen inside the serializable params map under
        // "billNo".
        String billNo = (String) ((java.util.HashMap<?, ?>) state.getIntent().getSerializableExtra("params")).get("billNo");

        OrderListActivity orders = launch(OrderListActivity.class, null);
        waitFor("the order", () -> ((RecyclerView) orders.findViewById(R.id.recycler_view)).getChildCount() == 1);
        assertEquals("借款：3,000元", ((android.widget.TextView) row(orders, R.id.recycler_view, 0).findViewById(R.id.money_tv)).getText().toString());
        assertTrue(billNo.startsWith("B"));
    }

    @Test
    public void addCardSendsACodeThenBindsAndTheListShowsIt() throws Exception {
        approvedUser();
        bindCard(CARD_2);
        // The extra key is "funId" as spelled here, unlike the detail screen's "fundId".
        BankCardActivity cards = launch(BankCardActivity.class, new Intent(app, BankCardActivity.class).putExtra("funId", "F001"));
        waitFor("the cards", () -> ((RecyclerView) cards.findViewById(R.id.card_recycler)).getChildCount() == 1);
        click(cards, R.id.add_tv);
        AddCardActivity add = next(AddCardActivity.class);
        // The confirm button stays disabled until both the name and the card number hold text.
        assertFalse(add.findViewById(R.id.ok_tv).isEnabled());
        type(add, R.id.name_et, "张三");
        // This number differs from CARD_1 only in its last digit, and the server rejects it.
        type(add, R.id.bank_et, "6222020000000008");
        assertTrue(add.findViewById(R.id.ok_tv).isEnabled());
        click(add, R.id.ok_tv);
        waitFor("the server's message", () -> "银行卡号有误".equals(toast()));

        type(add, R.id.bank_et, CARD_1);
        click(add, R.id.ok_tv);
        // A number the server accepts sends a code. The code row then appears, the card field
        // locks and the button counts down from 120 seconds.
        waitFor("the code field", () -> add.findViewById(R.id.code_layout).getVisibility() == View.VISIBLE);
        assertFalse(add.findViewById(R.id.bank_et).isEnabled());
        assertEquals("绑定(120s)", text(add, R.id.ok_tv));
        assertFalse(add.findViewById(R.id.ok_tv).isEnabled());
        // One second of main-looper time moves the countdown from 120s to 119s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("绑定(119s)", text(add, R.id.ok_tv));
        String code = server.lastCode(MyApplication.getInstance().getUserInfo().getMobile());
        // Any typed code ends the countdown label and enables the button, but three digits are
        // refused locally before any request is made.
        type(add, R.id.code_et, "123");
        assertEquals("绑定", text(add, R.id.ok_tv));
        assertTrue(add.findViewById(R.id.ok_tv).isEnabled());
        click(add, R.id.ok_tv);
        assertEquals("验证码为6位数字", toast());
        // A six-digit code that is sure to differ from the sent one; the server rejects it and the
        // screen clears the field.
        type(add, R.id.code_et, code.equals("000000") ? "111111" : "000000");
        click(add, R.id.ok_tv);
        waitFor("the cleared code", () -> text(add, R.id.code_et).isEmpty());
        type(add, R.id.code_et, code);
        click(add, R.id.ok_tv);
        waitFor("the binding", add::isFinishing);

        // The list reloads on resume; CARD_2 was bound first, so the newly bound CARD_1 is the
        // second row.
        resume(cards);
        waitFor("both cards", () -> ((RecyclerView) cards.findViewById(R.id.card_recycler)).getChildCount() == 2);
        assertEquals(CARD_1, ((android.widget.TextView) row(cards, R.id.card_recycler, 1).findViewById(R.id.bank_num_tv)).getText().toString());

        // Three more bindings make five cards, at which point the list hides its add button.
        for (String card : new String[]{"6228480000000023", "6225880000000035", "6216610000000045"}) {
            bindCard(card);
        }
        resume(cards);
        waitFor("the add button to hide", () -> cards.findViewById(R.id.add_tv).getVisibility() == View.GONE);
    }

    @Test
    public void supportedBanksComeFromTheFund() throws Exception {
        approvedUser();
        // The bank list comes from fund F001: five banks, with the first one named in the next
        // assertion.
        AddCardActivity add = launch(AddCardActivity.class, new Intent(app, AddCardActivity.class).putExtra("funId", "F001"));
        click(add, R.id.card_layout);
        CardApplyActivity banks = next(CardApplyActivity.class);
        waitFor("the banks", () -> ((RecyclerView) banks.findViewById(R.id.bank_recycler)).getChildCount() == 5);
        assertEquals("工商银行", ((android.widget.TextView) row(banks, R.id.bank_recycler, 0).findViewById(R.id.bank_tv)).getText().toString());
    }
}
