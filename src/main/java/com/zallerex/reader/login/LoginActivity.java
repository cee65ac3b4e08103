/*
 * Two-step SMS login screen: the user types a phone number and requests a code, then types the
 * code and logs in. Clicks go to LoginPresenter, which calls back through the LoginContact.View
 * methods. updatePhoneCode switches to the code step, stores the smsKey and starts a 120-second
 * retry countdown on mMainHandler. updateLogin saves the number and the user info, then closes the
 * screen. mIsPhoneState records the current step and decides whether back returns to the phone
 * step or leaves. The countdown reposts itself each second and is cancelled in onDestroy.
 */
package com.zallerex.reader.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.MainKv;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.R2;
import com.zallerex.reader.http.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class LoginActivity extends BaseActivity implements LoginContact.View {

    @BindView(R2.id.back_iv)
    ImageView mBackIv;
    @BindView(R2.id.phone_et)
    EditText mPhoneEt;
    @BindView(R2.id.code_lahyout)
    RelativeLayout mCodeLayout;
    @BindView(R2.id.code_et)
    EditText mCodeEt;
    @BindView(R2.id.code_retry_tv)
    TextView mCodeRetryTv;
    @BindView(R2.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R2.id.login_tv)
    TextView mLoginTv;

    private LoginContact.Presenter mPresenter;

    /**
     * Length of the retry countdown in seconds; each startDelay tick takes one second.
     */
    private final int MAX_DELAY = 120;

    /**
     * Key from the last successful code request, sent together with the typed code on login. It
     * stays empty until a code has been sent.
     */
    private String mSmsKey = "";

    private boolean mIsPhoneState = true;//第一步，手机号码，第二步验证码

    /**
     * Seconds left before retry is allowed. It is reset to MAX_DELAY on each successful code
     * request and counted down by startDelay.
     */
    private int mDelay = MAX_DELAY;

    /**
     * Runs the countdown ticks on the main thread so they can update views.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void startInstance(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));

        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables the send button once at least 11 characters are typed. Only the length
                // is checked, not the content.
                changePhoneTvState(s.length() >= 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables login once the code has at least 6 characters.
                changeLoginTvState(s.length() >= 6);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prefills the number saved on the last successful login. setText fires the watcher above,
        // so a full saved number enables the send button at once.
        mPhoneEt.setText(MainKv.getUserName());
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
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T entity) {
        // Ties each request to this activity so its subscription ends on DESTROY. The entity
        // argument is not used here; it only fixes T.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    @OnClick({R2.id.back_iv, R2.id.phone_tv, R2.id.login_tv, R2.id.code_retry_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            // On the code step, back returns to the phone step instead of closing the screen.
            if (mIsPhoneState) {
                finish();
            } else {
                changeStep(true);
            }
        } else if (id == R.id.phone_tv) {
            mPresenter.getPhoneCode(mPhoneEt.getText().toString());
        } else if (id == R.id.login_tv) {
            mPresenter.login(mCodeEt.getText().toString(), mSmsKey);
        } else if (id == R.id.code_retry_tv) {
            // Retry sends the phone field's text, which keeps its value while hidden on the code
            // step.
            mPresenter.getPhoneCode(mPhoneEt.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the back icon so it follows the same step logic. Once
        // the views are unbound, it just finishes.
        if (mBackIv != null) {
            mBackIv.performClick();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the countdown's pending tick, which would otherwise hold this screen.
        mMainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows either the phone field with its send button or the code layout with the login button;
     * exactly one pair is visible.
     */
    @Override
    public void changeStep(boolean isPhone) {
        mIsPhoneState = isPhone;
        if (mIsPhoneState) {
            mCodeLayout.setVisibility(View.GONE);
            mLoginTv.setVisibility(View.GONE);
            mPhoneEt.setVisibility(View.VISIBLE);
            mPhoneTv.setVisibility(View.VISIBLE);
        } else {
            mCodeLayout.setVisibility(View.VISIBLE);
            mLoginTv.setVisibility(View.VISIBLE);
            mPhoneEt.setVisibility(View.GONE);
            mPhoneTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeCodeTvState(boolean enable, int time) {
        mCodeRetryTv.setEnabled(enable);
        // Only an enabled state with no time left shows the retry label. Anything else shows the
        // remaining seconds, e.g. (false, 45) gives 已发送(45s).
        if (enable && time <= 0) {
            mCodeRetryTv.setText("重新获取");
            mCodeRetryTv.setTextColor(getResources().getColor(R.color.text_994b24));
            mCodeRetryTv.setBackgroundResource(R.drawable.shape_round15_fdf5df);
        } else {
            mCodeRetryTv.setText("已发送(" + time + "s)");
            mCodeRetryTv.setTextColor(getResources().getColor(R.color.text_aaaaaa));
            mCodeRetryTv.setBackgroundResource(R.drawable.shape_round15_fafafa);
        }
    }

    @Override
    public void changePhoneTvState(boolean enable) {
        mPhoneTv.setEnabled(enable);
        if (enable) {
            mPhoneTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
        } else {
            mPhoneTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
        }
    }

    @Override
    public void changeLoginTvState(boolean enable) {
        mLoginTv.setEnabled(enable);
        if (enable) {
            mLoginTv.setBackgroundResource(R.drawable.shape_round24_ff3333_ff5f34);
        } else {
            mLoginTv.setBackgroundResource(R.drawable.shape_round24_dddddd);
        }
    }

    @Override
    public void startDelay() {
        // Returns quietly once the views are unbound, so a late tick does nothing.
        if (mCodeRetryTv == null) {
            return;
        }

        // Retry opens once the countdown has run out.
        changeCodeTvState(mDelay <= 0, mDelay);

        // Stops reposting at zero, which leaves the retry button enabled.
        if (mDelay <= 0) {
            return;
        }

        // Clears any pending tick first. Without this, a second code request mid-countdown would
        // run two chains and count down twice as fast.
        mMainHandler.removeCallbacksAndMessages(null);
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trace: starting from 120, each tick lowers mDelay by one and redraws. After 120
                // ticks mDelay is 0, the label turns to 重新获取 and posting stops.
                mDelay -= 1;
                startDelay();
            }
        }, 1000);
    }

    @Override
    public void updatePhoneCode(boolean isSuc, String key) {
        // A failure changes nothing here and leaves the screen on its current step.
        if (isSuc) {
            ToastUtils.showShort("已发送验证码");
            changeStep(false);
            // Stores the new key, so login always uses the key from the latest code sent.
            mSmsKey = key;
            mDelay = MAX_DELAY;
            // Clears the old code; the watcher then disables login until 6 characters are typed
            // again.
            mCodeEt.setText("");
            startDelay();
        }
    }

    @Override
    public void updateLogin(UserInfo userInfo) {
        // Saves the number for prefilling next time, before handing the user info to the
        // application and closing.
        MainKv.saveUserName(mPhoneEt.getText().toString());
        MyApplication.getInstance().updateUserInfo(userInfo);
        ToastUtils.showShort("登录成功");
        finish();
    }


}
