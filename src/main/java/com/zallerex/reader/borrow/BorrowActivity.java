/*
 * Collects a loan amount, a term in months and a purpose, checks them, and opens
 * BorrowDetailActivity with them and the fund code from the server. The caller passes the
 * remaining amount as a float extra, which becomes the upper limit. onCreate then asks the
 * presenter for fund data, and updateBorrow enables or locks amount entry depending on whether
 * that data arrived. The month field corrects itself as the user types, and the next button
 * validates the amount and purpose before leaving.
 */
package com.zallerex.reader.borrow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.borrowDetail.BorrowDetailActivity;
import com.zallerex.reader.http.borrow.BorrowResp;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.NumberFormat;
import java.util.Locale;

public class BorrowActivity extends BaseActivity implements BorrowContact.View {
    @BindView(R.id.show_max_tv)
    TextView mShowMaxTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.need_tv)
    EditText mNeedEt;
    @BindView(R.id.max_tv)
    TextView mMaxTv;
    @BindView(R.id.month_tv)
    EditText mMonthEt;
    @BindView(R.id.use_tv)
    EditText mUseEt;

    private BorrowContact.Presenter mPresenter;
    /**
     * Null until the presenter succeeds, and again after a failed load; the max button does
     * nothing while it is null.
     */
    private BorrowResp mBorrowResp;
    /**
     * The default is overwritten in onCreate with the leftMoney extra, so after that it equals
     * mLeftMoney.
     */
    private float MAX_NEED = 50000;
    private float MIN_NEED = 100;
    private float mLeftMoney = 0;

    public static void startInstance(Context context, float leftMoney) {
        Intent intent = new Intent(context, BorrowActivity.class);
        intent.putExtra("leftMoney", leftMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow);
        ButterKnife.bind(this);
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_ffffff));
        // Defaults to 0 when the extra is missing.
        mLeftMoney = getIntent().getFloatExtra("leftMoney", 0);
        mMonthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Months outside 1-12 or non-numeric input fall back to 12
                try {
                    int count = Integer.parseInt(charSequence.toString());
                    if (count > 12 || count <= 0) {
                        ToastUtils.showShort("仅支持1-12个月");
                        mMonthEt.setText("12");
                    }
                } catch (Exception e) {
                    mMonthEt.setText("12");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // From here on both upper-bound checks in clickView compare against the same value.
        MAX_NEED = mLeftMoney;
        // The displayed limit is at least 100, with US grouping: leftMoney 0 shows "100" and 25000
        // shows "25,000".
        mShowMaxTv.setText("最高(元)  " + NumberFormat.getNumberInstance(Locale.US).format(Math.max(MAX_NEED, 100)));
        // Runs after MAX_NEED is set, so updateBorrow shows the real limit.
        mPresenter.borrow();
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

    @Override
    public void updateBorrow(BorrowResp response) {
        mBorrowResp = response;
        // Without fund data the amount is fixed at 0, and both the field and the max button are
        // locked.
        if (null == mBorrowResp) {
            mAllTv.setText("当前可用额度(元)  0");
            mNeedEt.setText("0");
            mNeedEt.setEnabled(false);
            mMaxTv.setEnabled(false);
        } else {
            mNeedEt.setEnabled(true);
            mMaxTv.setEnabled(true);
            mAllTv.setText("当前可用额度(元)  " + NumberFormat.getNumberInstance(Locale.US).format(MAX_NEED));
        }
    }

    private void initPresenter() {
        mPresenter = new BorrowPresenter(this);
    }


    @OnClick({R.id.back_iv, R.id.max_tv, R.id.use_layout, R.id.month_layout, R.id.next_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.max_tv) {
            if (null != mBorrowResp)
                mNeedEt.setText("" + MAX_NEED);
        } else if (id == R.id.next_tv) {
            String need = mNeedEt.getText().toString();
            if (TextUtils.isEmpty(need)) {
                ToastUtils.showShort("请输入借款额度");
                return;
            }
            try {
                float money = Float.parseFloat(need);
                // For example, 250 leaves 50 and is rejected, while 300 passes. Since 0 passes
                // this test, the lower bound below is still needed.
                if (money%100!=0){
                    ToastUtils.showShort("必须为100的整数倍");
                    return;
                }
                // With leftMoney 5000, amounts 100 to 5000 pass and 0 fails the minimum; a
                // non-numeric entry throws and is caught below with no message.
                if (money >= MIN_NEED && money <= mLeftMoney && money <= MAX_NEED) {
                    // A month text that is not a number throws into the same catch, so nothing
                    // opens.
                    int month = Integer.parseInt(mMonthEt.getText().toString());
                    String use = mUseEt.getText().toString();
                    if (TextUtils.isEmpty(use)) {
                        ToastUtils.showShort("请输入借款用途");
                        return;
                    }
                    // The fund code comes from the server data loaded by the presenter.
                    BorrowDetailActivity.startInstance(this, month, money, use,mBorrowResp.getFundCode());
                } else {
                    ToastUtils.showShort("请输入正确的借款额度");
                }
            } catch (Exception e) {

            }
        }
    }


}
