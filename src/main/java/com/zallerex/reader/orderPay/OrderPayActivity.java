/*
 * Shows the amounts due for one repayment term and submits the repayment once a bank card is
 * chosen. The term, order id and fund id come from the launching intent. The card comes back from
 * BankCardActivity through onActivityResult. Tapping confirm maps the term status to a repay type
 * and starts the presenter's trial step; on success that step applies the repayment and ends in
 * updateApplySuc.
 */
package com.zallerex.reader.orderPay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.bankCard.BankCardActivity;
import com.zallerex.reader.http.card.BankCardItem;
import com.zallerex.reader.http.order.OrderDetailResp;
import com.zallerex.reader.http.order.OrderState;
import com.zallerex.reader.http.order.PayReq;
import com.zallerex.reader.state.StateActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.NumberFormat;
import java.util.Locale;

public class OrderPayActivity extends BaseActivity implements OrderPayContact.View {
    /**
     * term must be Serializable, because onCreate reads it back with getSerializableExtra; all
     * three extras are read back under these same keys.
     */
    public static void startInstance(Context context, OrderDetailResp.TermInfoResp term, String orderId, String funId) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("termInfo", term);
        intent.putExtra("orderId", orderId);
        intent.putExtra("funId", funId);
        context.startActivity(intent);
    }

    @BindView(R.id.pay_money_tv)
    TextView mPayMoneyTv;
    @BindView(R.id.pay_benjin_tv)
    TextView mPayBenjinTv;
    @BindView(R.id.pay_lixi_tv)
    TextView mPayLixiTv;
    @BindView(R.id.pay_fuwu_tv)
    TextView mPayFuwuTv;
    @BindView(R.id.pay_weiyue_tv)
    TextView mPayWeiyueTv;
    @BindView(R.id.card_tv)
    TextView mCardTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;

    private OrderPayContact.Presenter mPresenter;
    private OrderDetailResp.TermInfoResp mTermInfo;
    private String mIntentOrderId;
    private String mIntentFunId;

    /**
     * Request code for the card picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final int CARD_REQUEST_CODE = 1001;
    /**
     * Null until a card is picked; the confirm tap shows a toast and returns while it is null.
     */
    private BankCardItem mBankCard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);

        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));

        // Read before the text fields below, since all of them format values from this term.
        mTermInfo = (OrderDetailResp.TermInfoResp) getIntent().getSerializableExtra("termInfo");
        mIntentOrderId = getIntent().getStringExtra("orderId");
        mIntentFunId = getIntent().getStringExtra("funId");

        // The first line shows the total due. The lines below show the separate term components,
        // each behind its label prefix. All use US grouping, so 2345.6 shows as 2,345.6.
        mPayMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(mTermInfo.getSchdAmt()));
        mPayBenjinTv.setText("应还本金:" + NumberFormat.getNumberInstance(Locale.US).format(mTermInfo.getCtdPrin()));
        mPayLixiTv.setText("利息:" + NumberFormat.getNumberInstance(Locale.US).format(mTermInfo.getSchdInt()));
        mPayFuwuTv.setText("服务费:" + NumberFormat.getNumberInstance(Locale.US).format(mTermInfo.getSchdLoanServFee()));
        mPayWeiyueTv.setText("违约金:" + NumberFormat.getNumberInstance(Locale.US).format(mTermInfo.getSchdPen()));
    }

    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new OrderPayPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for the card request is used; a cancelled pick leaves any
        // earlier card in place.
        if (resultCode == RESULT_OK && requestCode == CARD_REQUEST_CODE) {
            mBankCard = (BankCardItem) data.getSerializableExtra("BankCardItem");
            // Shows the bank name and the last four characters of the card number, so a number
            // ending 6789 gives Name(6789).
            mCardTv.setText(mBankCard.getBankName() + "(" + mBankCard.getCardNum().substring(mBankCard.getCardNum().length() - 4) + ")");
        }
    }

    @OnClick({R.id.back_iv, R.id.card_layout, R.id.ok_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.card_layout) {
            // Passes the fund id and request code so the picker's answer arrives in
            // onActivityResult.
            BankCardActivity.startInstance(this, mIntentFunId, CARD_REQUEST_CODE);
        } else if (id == R.id.ok_tv) {
            if (null == mBankCard) {
                ToastUtils.showShort("请选择还款银行卡");
                return;
            }
            String type = "";
            // REPAYING and NORMAL map to TYPE_DO and OVERDUE maps to TYPE_OVERDUE; every other
            // status, SETTLE included, falls through to TYPE_PRE.
            switch (mTermInfo.getTermStatus()) {
                case OrderState.REPAYING:
                case OrderState.NORMAL:
                    type = PayReq.TYPE_DO;
                    break;
                case OrderState.OVERDUE:
                    type = PayReq.TYPE_OVERDUE;
                    break;
                default:
                    type = PayReq.TYPE_PRE;
                    break;
            }
            // The full card number is sent, not the four digits shown, and the presenter reuses
            // all four values for apply.
            mPresenter.trail(mIntentFunId, mIntentOrderId, type, mBankCard.getCardNum());
        }
    }

    @Override
    public void updateApplySuc() {
        // Reached only after apply succeeds. Finishing keeps Back from returning to this term's
        // pay screen, where a second tap would repay again.
        StateActivity.startInstance(this, StateActivity.TYPE_PAY_ING, null);
        finish();
    }
}
