/*
 * Shows one order's repayment schedule: loan amount, loan date and term count at the top, then one
 * row per term with due date, position, amount and status. onCreate reads the orderId and funId
 * extras and builds the list adapter. Each onResume asks the presenter to reload, and the
 * presenter answers through updateDetailResult. That method fills the header, swaps the list data
 * and records the loan date that calcPayTime reads while rows are bound. Tapping a row or the
 * bottom button opens OrderPayActivity for a term in NORMAL, REPAYING or OVERDUE status.
 */
package com.zallerex.reader.orderDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.R2;
import com.zallerex.reader.http.order.OrderDetailResp;
import com.zallerex.reader.http.order.OrderState;
import com.zallerex.reader.orderPay.OrderPayActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContact.View{

    /**
     * Filled by ButterKnife.bind in onCreate from the matching layout ids; null before that call
     * runs.
     */
    @BindView(R2.id.money_tv) TextView mMoneyTv;
    @BindView(R2.id.active_time_tv) TextView mActiveTimeTv;
    @BindView(R2.id.all_month_tv) TextView mAllMonthTv;
    @BindView(R2.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R2.id.ok_tv) TextView mOkTv;

    private OrderDetailContact.Presenter mPresenter;
    private BaseQuickAdapter<OrderDetailResp.TermInfoResp, BaseViewHolder> mAdapter;
    /**
     * Loan date split into year, 1-based month and day; written by updateDetailResult and read by
     * calcPayTime, so it stays all zero until the first successful load.
     */
    private int[] yyyyMMddActive = new int[3];

    /**
     * Both ids come from the launching intent and are passed unchanged to every OrderPayActivity
     * launch; mIntentOrderId is also the key for each reload.
     */
    private String mIntentOrderId;
    private String mIntentFunId;

    /**
     * The extra keys here must match the ones onCreate reads back with getStringExtra.
     */
    public static void startInstance(Context context, String orderId, String funId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("funId", funId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before any use of the view fields, including mRecyclerView at the end
        // of this method.
        ButterKnife.bind(this);
        initPresenter();

        setStatusBar(getResources().getColor(R.color.bg_ffffff));

        mIntentOrderId = getIntent().getStringExtra("orderId");
        mIntentFunId = getIntent().getStringExtra("funId");

        // The adapter starts empty; rows come from the term list later given to setNewInstance.
        mAdapter = new BaseQuickAdapter<OrderDetailResp.TermInfoResp, BaseViewHolder>(R.layout.item_order_detail, new ArrayList<>(0)) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, OrderDetailResp.TermInfoResp resp) {
                // The due date is derived from the term number and the parsed loan date, so
                // yyyyMMddActive must already be filled when rows bind.
                helper.setText(R.id.pay_time_tv, calcPayTime(resp.getTermNo()));
                // Reads as term number over row count, e.g. "3/12" for term 3 in a 12-row list.
                helper.setText(R.id.month_tv, resp.getTermNo() + "/" + getItemCount());
                // US format groups with commas and keeps at most three fraction digits, e.g.
                // 12345.5 prints as 12,345.5.
                helper.setText(R.id.money_tv, NumberFormat.getNumberInstance(Locale.US).format(resp.getSchdAmt()));

                // Each branch gives all four row texts one colour and picks the label: NORMAL and
                // REPAYING share dark text and this initial label, OVERDUE uses text_ff4633 with
                // its own label, SETTLE and FINLISHED share text_999999 and one label, and any
                // other status keeps dark text with a separate label.
                String state = "待还";
                switch (resp.getTermStatus()) {
                    case OrderState.NORMAL:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));
                        state = "待还";
                        break;

                    case OrderState.REPAYING:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));
                        state = "待还";
                        break;

                    case OrderState.OVERDUE:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_ff4633));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_ff4633));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_ff4633));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_ff4633));
                        state = "逾期";
                        break;

                    case OrderState.SETTLE:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_999999));
                        state = "已还";
                        break;

                    case OrderState.FINLISHED:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_999999));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_999999));
                        state = "已还";
                        break;

                    default:
                        helper.setTextColor(R.id.pay_time_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.month_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.money_tv, getResources().getColor(R.color.text_333333));
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));
                        state = "正常";
                        break;
                }
                helper.setText(R.id.state_tv, state);
            }
        };
        // Only NORMAL, REPAYING and OVERDUE terms open the pay screen, each passing the tapped
        // term with both intent ids; rows in any other status ignore taps. The term status must be
        // non-null, since switching on a null String throws a NullPointerException.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                OrderDetailResp.TermInfoResp resp = (OrderDetailResp.TermInfoResp)adapter.getItem(position);
                switch (resp.getTermStatus()) {
                    case OrderState.NORMAL:
                    case OrderState.REPAYING:
                        OrderPayActivity.startInstance(OrderDetailActivity.this, resp, mIntentOrderId, mIntentFunId);
                        break;

                    case OrderState.OVERDUE:
                        OrderPayActivity.startInstance(OrderDetailActivity.this, resp, mIntentOrderId, mIntentFunId);
                        break;
                }
            }
        });

        // Vertical and not reversed, so term rows appear in list order from top to bottom.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the term statuses when the user comes back, for
        // example from OrderPayActivity; the first load also starts here, right after onCreate.
        mPresenter.loadDetail(mIntentOrderId);
    }

    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    /**
     * The argument is never read and only fixes T; the transformer ends the request stream when
     * the activity is destroyed, so no result reaches the view after DESTROY.
     */
    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new OrderDetailPresenter(this);
    }

    @OnClick({R2.id.back_iv, R2.id.ok_tv})
    public void clickView(View view) {
        if(view.getId() == R.id.back_iv) {
            onBackPressed();
        } else if (view.getId() == R.id.ok_tv) {
            // Opens the pay screen for the earliest term that a row tap would open.
            for (OrderDetailResp.TermInfoResp resp : mAdapter.getData()) {
                // Here the constant is the receiver of equals, so a null status simply fails to
                // match; when no term matches, the loop ends and the tap does nothing.
                if (OrderState.NORMAL.equals(resp.getTermStatus()) || OrderState.REPAYING.equals(resp.getTermStatus()) || OrderState.OVERDUE.equals(resp.getTermStatus())) {
                    OrderPayActivity.startInstance(this, resp, mIntentOrderId, mIntentFunId);
                    return;
                }
            }
        }
    }

    @Override
    public void updateDetailResult(OrderDetailResp resp) {
        // A null result, which the presenter also sends after a failed request, disables and greys
        // the button and empties the list, while the header texts keep their earlier values.
        if (resp == null) {
            mOkTv.setEnabled(false);
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
            mAdapter.setNewInstance(new ArrayList<>(0));

        } else {
            mMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(resp.getPrincipal()));
            mActiveTimeTv.setText(resp.getLoanDate());
            // Counts terms as the list size, the same total each row's "n/total" text shows.
            mAllMonthTv.setText("（共" + resp.getList().size() + "期）");

            // Rows bind on a later layout pass, so the loan date parsed just below is in place
            // before convert calls calcPayTime.
            mAdapter.setNewInstance(resp.getList());

            // 解析放款日期的年、月、日，用于计算每期还款时间
            yyyyMMddActive[0] = Integer.parseInt(resp.getLoanDate().substring(0, 4));
            // Fixed offsets expect a four-digit year followed by a two-digit month and a two-digit
            // day, each after one separator character; a shorter or non-numeric date throws and
            // leaves the array partly updated.
            yyyyMMddActive[1] = Integer.parseInt(resp.getLoanDate().substring(5, 7));
            yyyyMMddActive[2] = Integer.parseInt(resp.getLoanDate().substring(8, 10));

            // The button is enabled only while the whole loan is NORMAL, REPAYING or OVERDUE; any
            // other loan status disables and greys it, even if some term rows still accept taps.
            switch (resp.getLoanStatus()) {
                case OrderState.NORMAL:
                case OrderState.REPAYING:
                case OrderState.OVERDUE:
                    mOkTv.setEnabled(true);
                    mOkTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
                    break;

                default:
                    mOkTv.setEnabled(false);
                    mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
            }
        }
    }

    @Override
    public String calcPayTime(int termNo) {
        int vm = yyyyMMddActive[1]-1; // vm = virtual month，从0开始计的月份
        vm = termNo + vm; // vm = 虚拟月份 + 还款第几期
        // Example: loan month 11 gives vm 10, and term 3 makes vm 13, so month is 13 % 12 + 1 = 2
        // and year is the loan year plus 13 / 12 = 1.
        String month = (vm % 12 + 1) + "";
        String year = (yyyyMMddActive[0] + vm/12) + "";
        // Int-to-string drops leading zeros: "05" gives "5". The day is clamped to the target
        // month's length, so a loan on 1/31 falls due on 2/28 (2/29 in a leap year).
        String day = Math.min(yyyyMMddActive[2], new GregorianCalendar(yyyyMMddActive[0] + vm / 12, vm % 12, 1)
                .getActualMaximum(Calendar.DAY_OF_MONTH)) + "";

        return year + "/" + month + "/" + day;
    }
}
