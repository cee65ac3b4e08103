/*
 * Shows the home screen's credit panel and keeps it in step with the credit-limit state loaded by
 * the host activity's presenter. A pull or automatic refresh asks that presenter for the state
 * when a user is logged in. The result comes back through updateCreditLimitState, which stores it,
 * redraws the panel via updateState and ends the refresh spinner. Logged-out users skip the
 * request and see a fixed default panel. mIsUseful tracks whether the bound views exist, so calls
 * from the activity arriving after onDestroyView are ignored.
 */
package com.zallerex.reader.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zallerex.base.base.BaseFragment;
import com.zallerex.base.weiget.EmptyView;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.borrow.BorrowActivity;
import com.zallerex.reader.card.CardActivity;
import com.zallerex.reader.http.user.CreditLimitState;
import com.zallerex.reader.login.LoginActivity;
import com.zallerex.reader.orderList.OrderListActivity;

import java.text.NumberFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.user_iv)
    ImageView mUserIv;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.card_money_title_tv)
    TextView mCardMoneyTitleTv;
    @BindView(R.id.card_state_tv)
    TextView mCardStateTv;
    @BindView(R.id.card_time_tv)
    TextView mCardTimeTv;
    @BindView(R.id.card_borrow_tv)
    TextView mCardBorrowTv;
    @BindView(R.id.card_tip_tv)
    TextView mCardTipTv;
    @BindView(R.id.card_money_tv)
    TextView mCardMoneyTv;
    @BindView(R.id.state_tv)
    TextView mStateTv;
    @BindView(R.id.borrow_bank_tv)
    TextView mBorrowBankTv;
    @BindView(R.id.pay_bank_tv)
    TextView mPayBankTv;
    @BindView(R.id.control_layout)
    LinearLayout mControlLayout;

    /**
     * Last credit state received. A null result keeps the previous value, so after a failed load
     * the panel is redrawn from the earlier state.
     */
    private CreditLimitState mState;

    /**
     * True from onCreateView until onDestroyView; it guards the methods the activity may call
     * while the bound views are absent.
     */
    private boolean mIsUseful;

    public static HomeFragment getInstance(){
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        mIsUseful = true;
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        ButterKnife.bind(this, view);

        mEmptyView.setEmpty(R.mipmap.ic_error_network, "网络异常，点击重试");
        // Logged-in users wait for the presenter's response to finish the refresh. Logged-out
        // users have no request to wait for, so the panel is redrawn and the spinner stopped at
        // once.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                if(MyApplication.getInstance().isUserLogin()){
                    refresh();
                }else{
                    updateState();
                    mRefresh.finishRefresh();
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume triggers the refresh listener above, so returning from login or another
        // screen reloads the credit state.
        mRefresh.autoRefresh();
    }

    /**
     * Called by the activity after a successful logout; the automatic refresh then runs the
     * listener's logged-out branch and shows the default panel.
     */
    public void logout() {
        if(mIsUseful){
            mRefresh.autoRefresh();
        }
    }

    /**
     * Receives the presenter's result through the activity. Null means the request failed; the old
     * state is kept, but the panel is still redrawn and the spinner stopped.
     */
    public void updateCreditLimitState(CreditLimitState state) {
        if(mIsUseful){
            if(state!=null){
                this.mState = state;
            }

            updateState();

            mRefresh.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        mIsUseful = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Any bound click by a logged-out user opens login instead. The user icon has no case of its
     * own, so for a logged-in user it does nothing. The borrow button passes the available amount
     * on to BorrowActivity.
     */
    @OnClick({R.id.user_iv, R.id.card_borrow_tv, R.id.state_tv, R.id.borrow_bank_tv, R.id.pay_bank_tv})
    public void clickView(View view){
        if(!MyApplication.getInstance().isUserLogin()){
            LoginActivity.startInstance(getContext());
            return;
        }

        switch (view.getId()){
            case R.id.card_borrow_tv:
            case R.id.state_tv:
                CardActivity.startInstance(getContext());
                break;
            case R.id.borrow_bank_tv:
                BorrowActivity.startInstance(getContext(), mState.getAvaiAmt());
                break;
            case R.id.pay_bank_tv:
                OrderListActivity.startInstance(getContext());
                break;
        }
    }

    /**
     * The cast relies on the host activity's presenter implementing MainContact.Presenter, as
     * MainPresenter does. With no presenter, no request is made and the spinner is not finished
     * here.
     */
    private void refresh() {
        if(mIsUseful){
            if(getActPresenter()!=null){
                ((MainContact.Presenter)getActPresenter()).loadCreditState();
            }
        }
    }

    private void updateStateTv() {
        if(MyApplication.getInstance().isUserLogin()){
            mStateTv.setText("看看我能借多少钱");
        }else{
            mStateTv.setText("");
        }
    }

    private void updateCardBorrowTv(int state) {
        mCardBorrowTv.setText("领取额度");
    }

    private void updateCardTimeLayout(String time) {
        mCardTimeTv.setText("有效期至"+time);
    }

    /**
     * Chooses one of four layouts. No login or no state shows a fixed amount and an enabled state
     * button. The next two status literals show the available amount with the state button
     * disabled or enabled. Any other status shows the available and total amounts, the expiry date
     * and the control layout. Amounts use US grouping, so a value of 12345.5 is shown as
     * "12,345.5".
     */
    private void updateState() {
        if(!MyApplication.getInstance().isUserLogin() || mState==null){
            mCardTimeTv.setVisibility(View.GONE);
            mCardBorrowTv.setVisibility(View.GONE);
            mControlLayout.setVisibility(View.GONE);

            mStateTv.setVisibility(View.VISIBLE);
            mStateTv.setEnabled(true);
            mStateTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
            mCardMoneyTitleTv.setText("额度高达(元)");
            mCardMoneyTv.setText("50,000.00");
            mCardStateTv.setVisibility(View.GONE);
            mStateTv.setText("看看我能借多少钱");
        }else if(mState.getLimitStatus().equals("审核中")){
            mCardTimeTv.setVisibility(View.GONE);
            mCardBorrowTv.setVisibility(View.GONE);

            mCardMoneyTitleTv.setText("额度高达(元)");
            mCardMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(mState.getAvaiAmt()));
            mCardStateTv.setVisibility(View.VISIBLE);
            mCardStateTv.setText("下拉刷新结果");

            mStateTv.setVisibility(View.VISIBLE);
            mStateTv.setText("授信申请审核中");
            mStateTv.setEnabled(false);
            mStateTv.setBackgroundResource(R.drawable.shape_round24_66ff3333_66ff5f34);

            mControlLayout.setVisibility(View.GONE);
        }else if(mState.getLimitStatus().equals("未申请")){
            mCardTimeTv.setVisibility(View.GONE);
            mCardBorrowTv.setVisibility(View.VISIBLE);
            mCardBorrowTv.setText("领取额度");

            mCardMoneyTitleTv.setText("额度高达(元)");
            mCardMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(mState.getAvaiAmt()));
            mCardStateTv.setVisibility(View.GONE);

            mStateTv.setVisibility(View.VISIBLE);
            mStateTv.setText("看看我能借多少钱");
            mStateTv.setEnabled(true);
            mStateTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
            mControlLayout.setVisibility(View.GONE);
        }else{
            mCardTimeTv.setVisibility(View.VISIBLE);
            mCardTimeTv.setText("有效期至"+mState.getLimitExpire());
            mCardBorrowTv.setVisibility(View.GONE);

            mCardMoneyTitleTv.setText("当前可借(元)");
            mCardMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(mState.getAvaiAmt()));
            mCardStateTv.setVisibility(View.VISIBLE);
            mCardStateTv.setText("总额度(元) "+NumberFormat.getNumberInstance(Locale.US).format(mState.getLmtAmt()));

            mStateTv.setVisibility(View.GONE);
            mControlLayout.setVisibility(View.VISIBLE);
        }
    }
}
