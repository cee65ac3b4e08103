/*
 * Shows a loan confirmation screen. It reads the term, amount, purpose and fund id from the
 * launching intent and displays them. Once the views and the plan list are ready, it asks the
 * presenter for a repayment preview. updateTrail fills the payment, interest and fee labels and
 * the per-term plan list, and it keeps the preview. The bank card row opens BankCardActivity for a
 * result. Confirm submits the loan only when both a preview and a card are held. A returned bill
 * number moves the user to StateActivity and closes this screen.
 */
package com.zallerex.reader.borrowDetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.util.DateUtil;
import com.zallerex.reader.R;
import com.zallerex.reader.R2;
import com.zallerex.reader.bankCard.BankCardActivity;
import com.zallerex.reader.http.borrow.BorrowApplyResp;
import com.zallerex.reader.http.borrow.PreviewResp;
import com.zallerex.reader.http.card.BankCardItem;
import com.zallerex.reader.state.StateActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class BorrowDetailActivity extends BaseActivity implements BorrowDetailContact.View{

    @BindView(R2.id.money_tv)
    TextView mMoneyTv;
    @BindView(R2.id.pay_tv)
    TextView mPayTv;
    @BindView(R2.id.month_tv)
    TextView mMonthTv;
    @BindView(R2.id.use_tv)
    TextView mUseTv;
    @BindView(R2.id.bank_card_tv)
    TextView mBankCardTv;
    @BindView(R2.id.interest_layout)
    LinearLayout mInterestLayout;
    @BindView(R2.id.interest_tv)
    TextView mInterestTv;
    @BindView(R2.id.plan_recycler)
    RecyclerView mPlanRecycler;
    @BindView(R2.id.ok_tv)
    TextView mOkTv;

    /**
     * Lists one row per repayment term. It starts empty and its contents are replaced wholesale by
     * updateTrail.
     */
    private BaseQuickAdapter<PreviewResp.PlanItem, BaseViewHolder> mAdapter;

    /**
     * The extra keys here must match the ones onCreate reads back. A missing extra makes month and
     * money fall back to 0.
     */
    public static void startInstance(Context context, int month, float money, String useStr, String fundId){
        Intent intent = new Intent(context, BorrowDetailActivity.class);
        intent.putExtra("month", month);
        intent.putExtra("money", money);
        intent.putExtra("use", useStr);
        intent.putExtra("fundId", fundId);
        context.startActivity(intent);
    }

    /**
     * Used both to launch the card picker and to recognise its reply in onActivityResult.
     */
    private final int REQUEST_CODE = 1000;

    /**
     * Null until the user picks a card. Confirm does nothing while it is null.
     */
    private BankCardItem mBankCard;

    private int mIntentMonth = 0;
    private float mIntentMoney = 0;
    private String mIntentUseStr = "";
    private String mIntentFundId = "";

    /**
     * The latest preview. It is null before the first reply and after a failed one, and confirm is
     * ignored while it is null.
     */
    private PreviewResp mPreviewResp;

    private BorrowDetailContact.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_detail);
        // Binding has to happen before any view field is touched below.
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));//设置状态栏颜色

        mIntentMonth = getIntent().getIntExtra("month", 0);
        mIntentMoney = getIntent().getFloatExtra("money", 0);
        // getStringExtra returns null when the extra is absent, so these fields can be null
        // despite their "" initial values.
        mIntentUseStr = getIntent().getStringExtra("use");
        mIntentFundId = getIntent().getStringExtra("fundId");

        // Locale.US grouping gives, for example, 12000.5 shown as "12,000.5".
        mMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(mIntentMoney));
        mMonthTv.setText(mIntentMonth + "期");
        mUseTv.setText(mIntentUseStr);

        //初始化列表
        mAdapter = new BaseQuickAdapter<PreviewResp.PlanItem, BaseViewHolder>(R.layout.item_borrow, new ArrayList<>(0)) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, PreviewResp.PlanItem item) {
                // Shows the term against the list size, so term 2 of a 6-row plan reads "2/6". No
                // header or footer is added, so the count is the plan length.
                holder.setText(R.id.month_tv, item.getTermNo() + "/" + mAdapter.getItemCount());
                try {
                    // The raw date string is parsed by Date and reformatted as yyyy-MM-dd. If
                    // parsing throws, the catch shows the string unchanged.
                    holder.setText(R.id.time_tv, DateUtil.getDateString(new Date(item.getInterestEndDate()).getTime(), "yyyy-MM-dd"));
                }catch (Exception e){
                    holder.setText(R.id.time_tv, item.getInterestEndDate());
                }
                holder.setText(R.id.money_tv, NumberFormat.getNumberInstance(Locale.US).format(item.getSchdAmt()));
            }
        };
        mPlanRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPlanRecycler.setAdapter(mAdapter);

        //展示试算
        mPresenter.trail(mIntentFundId, mIntentMonth, mIntentMoney);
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
        // Ties each request to the activity so that it is disposed on DESTROY. The argument only
        // fixes T.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter(){
        mPresenter = new BorrowDetailPresenter(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or cancelled picks, are ignored and leave any earlier card
        // in place.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            mBankCard = (BankCardItem) data.getSerializableExtra("BankCardItem");
            // Shows the bank name and the last four digits, for example "...(1234)".
            mBankCardTv.setText(mBankCard.getBankName() + "(" + mBankCard.getCardNum().substring(mBankCard.getCardNum().length() - 4) + ")");
        }
    }

    @OnClick({R2.id.back_iv, R2.id.bank_card_tv, R2.id.ok_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv){
            onBackPressed();
        }else if (id == R.id.bank_card_tv){
            BankCardActivity.startInstance(this, mIntentFundId, REQUEST_CODE);
        }else if (id == R.id.ok_tv){
            // Taps made before the preview arrives or before a card is chosen are silently
            // ignored.
            if (mPreviewResp != null && mBankCard != null){
                //选择了银行和有试算
                mPresenter.applyAndConfirm(mIntentMoney, mBankCard.getCardNum(), mIntentFundId, mIntentUseStr, mIntentMonth);
            }
        }
    }

    @Override
    public void updateTrail(PreviewResp bean) {
        mPreviewResp = bean;
        if (mPreviewResp != null){
            //数据已更新
            mPayTv.setText(NumberFormat.getNumberInstance(Locale.US).format(bean.getSchdAmt()));
            mInterestTv.setText("应还总息费（元）：" + NumberFormat.getNumberInstance(Locale.US).format(bean.getInterest()));
            mInterestTv.append("\n总服务费（元）：" + NumberFormat.getNumberInstance(Locale.US).format(bean.getLoanServFee()));
            mAdapter.setNewInstance(bean.getTermList());
        } else {
            mPayTv.setText("");
            mInterestTv.setText("应还总息费（元）：");
            mInterestTv.append("\n总服务费（元）：");
            mAdapter.setNewInstance(new ArrayList<>(0));
        }
    }

    @Override
    public void updateBorrowResult(BorrowApplyResp bean) {
        // A null reply or an empty bill number leaves the screen open, so the user can confirm
        // again.
        if (bean != null && !TextUtils.isEmpty(bean.getBillNo())){
            //借款单已生成
            HashMap<String, Object> params = new HashMap<>();
            params.put("billNo", bean.getBillNo());
            StateActivity.startInstance(this, StateActivity.TYPE_BORROW_ING, params);
            finish();
        }
    }
}
