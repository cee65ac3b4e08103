/*
 * Shows a result page for a credit, borrowing, repayment or order step, chosen by an integer type
 * passed in the launching Intent. startInstance packs the type and an optional parameter map into
 * extras. onCreate reads them back, falling back to TYPE_CREDIT_ING and an empty map, then
 * controlStateView fills the icon, step title, tip and button text for that type. The single
 * button opens the main screen and closes this page.
 */
package com.zallerex.reader.state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.main.MainActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

public class StateActivity extends BaseActivity implements StateContact.View {
    /**
     * Type codes are grouped by tens: 1 to 3 for credit, 11 to 15 for borrowing, 21 to 23 for
     * repayment and 31 to 33 for orders. They travel as the "type" extra and are switched on in
     * controlStateView.
     */
    public static final int TYPE_CREDIT_ING = 1;    //授信审核中
    public static final int TYPE_CREDIT_FAIL = 2; //授信失败
    public static final int TYPE_CREDIT_SUC = 3;    //授信通过

    public static final int TYPE_BORROW_ING = 11;    //借款审核中
    public static final int TYPE_BORROW_FAIL = 12; //借款失败
    public static final int TYPE_BORROW_SUC = 13; //借款成功
    public static final int TYPE_BORROW_MONEY_FAIL = 14; //打款失败
    public static final int TYPE_BORROW_MONEY_SUC = 15; //打款成功

    public static final int TYPE_PAY_ING = 21;    //还款中
    public static final int TYPE_PAY_SUC = 22;    //还款成功
    public static final int TYPE_PAY_FAIL = 23;   //还款失败

    public static final int TYPE_ORDER_ING = 31;    //订单审核中
    public static final int TYPE_ORDER_SUC = 32;    //订单成功
    public static final int TYPE_ORDER_FAIL = 33;   //订单失败

    /**
     * Filled by StateActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these fields
     * are null before that call.
     */
    @BindView(R.id.state_iv)
    ImageView mStateIv;
    @BindView(R.id.state_step_tv)
    TextView mStateStepTv;
    @BindView(R.id.state_tip_tv)
    TextView mStateTipTv;
    @BindView(R.id.state_btn_tv)
    TextView mStateBtnTv;

    private StateContact.Presenter mPresenter;
    private int mType; //页面类型：发起状态对应的整数
    /**
     * Not null once onCreate has run; it holds values for the tip text, such as the retry time
     * read for TYPE_CREDIT_FAIL.
     */
    private HashMap<String, Object> mParamsMap; //传递数据Map


    /**
     * Both extras go through the Intent, so the map and its values must be serializable. A null
     * paramsMap is accepted, because onCreate then uses an empty map.
     */
    public static void startInstance(Context context, int type, HashMap<String, Object> paramsMap) {
        Intent intent = new Intent(context, StateActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("params", paramsMap);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout. It must also come before controlStateView, which writes to those views.
        ButterKnife.bind(this);

        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));
        // A missing type falls back to TYPE_CREDIT_ING.
        mType = getIntent().getIntExtra("type", TYPE_CREDIT_ING);
        if (getIntent().getSerializableExtra("params") != null) {
            // The unchecked cast relies on the caller having passed a HashMap<String, Object>
            // through startInstance.
            mParamsMap = (HashMap<String, Object>) getIntent().getSerializableExtra("params");
        } else {
            mParamsMap = new HashMap<>(0);
        }
        controlStateView();
    }

    /**
     * 控制 页面视图控件
     */
    private void controlStateView() {
        // Only five type codes have a case here. Any other code, such as TYPE_BORROW_SUC (13),
        // matches nothing, and the views keep what the layout gives them.
        switch (mType) {
            case TYPE_CREDIT_ING:
                setStateImage(R.mipmap.ic_state_ing);
                setStateStepStr("授信审核中");
                setStateTipStr("我们正在加急为您审核，请您耐心等待");
                setStateBtnStr("返回首页");
                break;
            case TYPE_CREDIT_FAIL:
                setStateImage(R.mipmap.ic_state_fail);
                setStateStepStr("授信未通过");
                // The text is parsed as HTML, so the p tag breaks the line and the font tag
                // colours the retry time. The map value must be a String, or the cast throws
                // ClassCastException.
                setStateTipStr("很遗憾，您的授信申请暂未通过<p>您可以于<font color='#ff4633'>" + (String)
                        mParamsMap.get("credit_fail_retime") + "</font>发起重试");
                setStateBtnStr("返回首页");
                break;
            case TYPE_CREDIT_SUC:
                setStateImage(R.mipmap.ic_state_suc);
                setStateStepStr("授信通过");
                setStateTipStr("您的授信申请已通过");
                setStateBtnStr("返回首页");
                break;
            case TYPE_BORROW_ING:
                setStateImage(R.mipmap.ic_state_ing);
                setStateStepStr("借款审核中");
                setStateTipStr("我们正在加急为您审核，请您耐心等待");
                setStateBtnStr("返回首页");
                break;

            case TYPE_PAY_ING:
                setStateImage(R.mipmap.ic_state_ing);
                setStateStepStr("还款中");
                setStateTipStr("我们正在加急为您处理，请您耐心等待");
                setStateBtnStr("返回首页");
                break;
        }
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
        // Requests composed with this transformer stop emitting once the activity reaches
        // onDestroy.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new StatePresenter(this);
    }

    private void setStateImage(int imageId) {
        mStateIv.setImageResource(imageId);
    }

    private void setStateStepStr(String stepStr) {
        // Html.fromHtml turns any markup in the string into styled text before it is shown.
        mStateStepTv.setText(Html.fromHtml(stepStr));
    }

    private void setStateTipStr(String tipStr) {
        mStateTipTv.setText(Html.fromHtml(tipStr));
    }

    private void setStateBtnStr(String btnStr) {
        // Set as plain text, so markup passed here would appear literally.
        mStateBtnTv.setText(btnStr);
    }

    @OnClick({R.id.state_btn_tv})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.state_btn_tv:
                // Opening the main screen and then finishing removes this page from the back
                // stack, so Back from the main screen does not return here.
                MainActivity.startInstance(this);
                finish();
                break;
        }
    }

}
