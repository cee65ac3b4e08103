/*
 * Opening screen that asks for storage permission as soon as it is created. Once the permission is
 * granted, it opens the main screen and closes itself. If the permission is refused, it shows a
 * toast and stays open, and Back is then the way out.
 */
package com.zallerex.reader.welcome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.base.PermissionManager;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.main.MainActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements WelcomeContact.View {
    private final int MAX_TIME = 3;

    private WelcomeContact.Presenter mPresenter;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setStatusBarFullTransparent(true);
        initPresenter();
        applyPermission();
    }

    private void applyPermission() {
        // The callback runs when the request completes, and only the granted branch leaves this
        // screen.
        PermissionManager.requestPermissions(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                MainActivity.startInstance(WelcomeActivity.this);
                // Finishing keeps the welcome page out of the back stack, so Back from the main
                // screen does not return here.
                finish();
            }

            @Override
            public void onDenied(
                @NonNull List<String> permissionsDenied,
                @NonNull List<String> permissionsDeniedForever) {
                // After a refusal nothing asks again, so the user stays on this screen until they
                // leave it.
                ToastUtils.showShort("您需要打开APP的权限");
            }
        }, "STORAGE");
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen without opening the main screen.
        finish();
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
        mPresenter = new WelcomePresenter(this);
    }
}
