/*
 * Binds a bank card in two steps. Typing a name and a card number enables the button, and the
 * first press asks the presenter to send an SMS code. updateApplyResult then reveals the code
 * field, locks the two inputs and starts a 120-second countdown. With a code entered, the same
 * button submits it for confirmation, and success closes the screen. The presenter reports back
 * only through the AddCardContact.View methods, and the countdown runs on a main-thread Handler
 * that is cleared in onDestroy.
 */
package com.zallerex.reader.addCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.cardApply.CardApplyActivity;
import com.zallerex.reader.http.card.BindCardResp;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class AddCardActivity extends BaseActivity implements AddCardContact.View {

    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.bank_et)
    EditText mBankEt;
    @BindView(R.id.ok_tv)
    TextView mOkTv;
    @BindView(R.id.code_layout)
    LinearLayout mCodeLayout;
    @BindView(R.id.code_et)
    EditText mCodeEt;

    private AddCardContact.Presenter mPresenter;

    /**
     * Passed through from the launcher to both the apply request and CardApplyActivity.
     */
    private String mIntentFunId;

    private final int MAX_DELAY_TIME = 120; // S
    private int mCurTime = MAX_DELAY_TIME;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null once a code has been sent. It carries the serial number and key that the confirm
     * request needs, and its presence switches the button from sending to confirming.
     */
    private BindCardResp mBindCardResp;

    private TextWatcher mTextWatcher;

    public static void startInstance(Context context, String funId){
        Intent intent = new Intent(context, AddCardActivity.class);
        intent.putExtra("funId", funId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));

        mIntentFunId = getIntent().getStringExtra("funId");

        // 监测姓名和卡号的输入
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInput();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mNameEt.addTextChangedListener(mTextWatcher);
        mBankEt.addTextChangedListener(mTextWatcher);
        // Editing the code only refreshes the button through startTime. The pending tick is
        // replaced by a fresh one-second wait, while mCurTime keeps its value.
        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                startTime();
            }
        });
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
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T tag) {
        // Ties each request to this screen and ends it on DESTROY; the argument only fixes the
        // response type.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new AddCardPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Drops the countdown's pending tick, which would otherwise hold this screen.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @OnClick({R.id.back_iv, R.id.ok_tv, R.id.card_layout})
    public void clickView(View view){
        if(view.getId() == R.id.back_iv){
            onBackPressed();
        } else if(view.getId() == R.id.ok_tv){
            String bank = mBankEt.getText().toString();
            String code = mCodeEt.getText().toString();
            // 是否已发送了验证码
            if(mBindCardResp != null && !TextUtils.isEmpty(code)){
                // Example: code "1234" has length 4, so the toast shows and nothing is sent.
                if(code.length() < 6){
                    ToastUtils.showShort("验证码为6位数字");
                    return;
                }
                // 校验
                mPresenter.cardConfirm(mBindCardResp.getSmsSerialNo(),
                        code, mBindCardResp.getSmsKey());
            }else {
                // Reached before any code exists, or when the code field is empty after a send.
                // Only the card number and funId are sent, not the name.
                mPresenter.applyCard(bank, mIntentFunId);
            }
        } else if(view.getId() == R.id.card_layout){
            CardApplyActivity.startInstance(this, mIntentFunId);
        }
    }

    @Override
    public boolean checkInput() {
        String name = mNameEt.getText().toString();
        String bank = mBankEt.getText().toString();
        // Either field empty greys out and disables the button; the result says whether both are
        // filled.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(bank)){
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
            mOkTv.setEnabled(false);
            return false;
        }else {
            mOkTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
            mOkTv.setEnabled(true);
        }
        return true;
    }

    @Override
    public void updateApplyResult(BindCardResp resp) {
        // A null reply hides the code row, and since mBindCardResp is null again, the next press
        // sends a new code.
        mBindCardResp = resp;
        if(resp != null) {
            ToastUtils.showShort("已发送验证码");
            mCodeLayout.setVisibility(View.VISIBLE);

            mNameEt.setEnabled(false);
            mBankEt.setEnabled(false);
            // Reset before starting, so each successful send gets the full 120 seconds.
            mCurTime = MAX_DELAY_TIME;
            startTime();
        }else {
            mCodeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void startTime() {
        String code = mCodeEt.getText().toString();
        // While seconds remain and no code is typed, the button shows the time left and stays
        // disabled, e.g. 绑定(119s) one second after a send. Once the count reaches 0 or a code is
        // typed, it is enabled.
        if(mCurTime > 0 && TextUtils.isEmpty(code)){
            mOkTv.setText("绑定("+mCurTime + "s)");
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
            mOkTv.setEnabled(false);
        }else {
            mOkTv.setText("绑定");
            mOkTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
            mOkTv.setEnabled(true);
        }
        // Counts down once a second, as the login code does; a new send restarts it.
        mMainHandler.removeCallbacksAndMessages(null);
        // Stops posting at 0, which ends the countdown; that last call leaves the button enabled.
        if(mCurTime > 0){
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCurTime -= 1;
                    startTime();
                }
            }, 1000);
        }
    }

    @Override
    public void updateConfirmResult(boolean suc) {
        if(suc){
            onBackPressed();
        }else {
            // Clearing the field fires the code watcher, so startTime re-evaluates the button for
            // an empty code.
            mCodeEt.setText("");
        }
    }
}
