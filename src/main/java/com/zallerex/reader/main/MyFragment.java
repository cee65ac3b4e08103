/*
 * Shows the signed-in user's masked phone number and a set of menu rows, and routes row clicks to
 * other screens. Views are bound in onCreateView, and a flag marks the span in which they exist.
 * onResume redraws from the login state held by MyApplication. Every click first checks that state
 * and sends a signed-out user to LoginActivity, whichever row was tapped.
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

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseFragment;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.TextActivity;
import com.zallerex.reader.login.LoginActivity;
import com.zallerex.reader.orderList.OrderListActivity;

import org.jetbrains.annotations.NotNull;

public class MyFragment extends BaseFragment {
    @BindView(R.id.user_iv)
    ImageView mUserIv;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.kefu_layout)
    LinearLayout mKefuLayout;
    @BindView(R.id.logout_layout)
    LinearLayout mLogoutLayout;
    /**
     * True only between onCreateView and onDestroyView, the span in which the bound views are
     * non-null; refresh returns early outside it.
     */
    private boolean mIsUseful = false;

    public static MyFragment getInstance() {
        return new MyFragment();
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
        View root = inflater.inflate(R.layout.fragment_main_my, container, false);
        // Fills the four view fields and attaches clickView to the eight rows; the returned
        // unbinder is not kept.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on each resume makes a login or logout done on another screen show when the
        // user comes back.
        refresh();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so a later refresh call leaves the views of the destroyed layout
        // alone.
        mIsUseful = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.user_iv, R.id.phone_tv, R.id.kefu_layout, R.id.logout_layout, R.id.borrow_history_layout,
            R.id.about_us_layout, R.id.self_privacy_layout, R.id.privacy_layout})
    public void clickView(View view) {
        // Once signed in, user_iv and phone_tv match no case and do nothing, and kefu_layout only
        // breaks.
        if (!MyApplication.getInstance().isUserLogin()) {
            LoginActivity.startInstance(getContext());
            return;
        }
        switch (view.getId()) {
            case R.id.kefu_layout:
                break;
            case R.id.logout_layout:
                // The cast needs the host activity to be a MainActivity.
                if (getActPresenter() != null) {
                    QuitDialog dialog = new QuitDialog((MainActivity) getParentAct());
                    dialog.show();
                }
                break;
            case R.id.borrow_history_layout:
                OrderListActivity.startInstance(getContext());
                break;
            case R.id.about_us_layout:
                ToastUtils.showShort("暂未开发");
                break;
            case R.id.self_privacy_layout:
                TextActivity.startActivity(getContext(), "隐私政策", getString(R.string.self_privacy));
                break;
            case R.id.privacy_layout:
                TextActivity.startActivity(getContext(), "用户协议", getString(R.string.privacy));
                break;
        }
    }

    public void refresh() {
        if (!mIsUseful) {
            return;
        }
        if (MyApplication.getInstance().isUserLogin()) {
            mLogoutLayout.setVisibility(View.VISIBLE);
            String phone = MyApplication.getInstance().getUserInfo().getMobile();
            // Masks digits four to seven, so "13812345678" becomes "138****5678"; the mobile
            // string needs at least 11 characters or substring throws, and anything after the
            // eleventh is dropped.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            mPhoneTv.setText(phone);
        } else {
            // Signed out, the logout row is hidden and the phone text shows the login prompt.
            mLogoutLayout.setVisibility(View.GONE);
            mPhoneTv.setText("登录/注册");
        }
    }

}
