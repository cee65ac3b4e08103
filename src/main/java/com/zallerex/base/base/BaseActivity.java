/*
 * Base screen that feeds each of its lifecycle callbacks into a BehaviorSubject, so RxJava streams
 * composed with bindUntilEvent or bindToLifecycle stop at the matching event. It also keeps a
 * reference-counted spinner over the content view. Subclasses get the lifecycle events only by
 * calling through to super, and addLoading and removeLoading must be paired, one remove per add.
 * Screens that have a presenter or view override getMvpPresenter and getMvpView; fragments and
 * dialogs reach them through this class.
 */
package com.zallerex.base.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every screen: publishes its lifecycle for rxlifecycle, so requests bound with
 * bindUntilEvent end with the screen, and shows a loading indicator while requests run.
 */
public class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound after onCreate still learns
     * which state the screen is in.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Shown while at least one request that called addLoading has not called removeLoading.
     */
    private ProgressBar mLoadingView;
    private int mLoadingCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-side events go out after super has run.
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // End-side events go out before super, so bound streams are cut off while the screen is
        // still intact.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @NonNull
    @CheckResult
    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() hands out a read-only view, so callers cannot push events into the subject.
        return mLifecycleSubject.hide();
    }

    @NonNull
    @CheckResult
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @CheckResult
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the ending event from the latest one: CREATE ends at DESTROY,
        // START at STOP and RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    public void addLoading() {
        // Counts outstanding requests. The spinner is created, and added centered to
        // android.R.id.content, only on the first of them.
        mLoadingCount++;
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(this);
            FrameLayout content = findViewById(android.R.id.content);
            content.addView(mLoadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void removeLoading() {
        // The count never drops below zero, so an extra remove is ignored. The spinner goes only
        // when the count reaches zero; for example, two adds and then one remove leave it shown.
        if (mLoadingCount > 0) {
            mLoadingCount--;
        }
        if (mLoadingCount == 0 && mLoadingView != null) {
            ((FrameLayout) findViewById(android.R.id.content)).removeView(mLoadingView);
            mLoadingView = null;
        }
    }

    public void setStatusBar(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void setStatusBarFullTransparent(boolean isTransparent) {
        if (isTransparent) {
            BarUtils.transparentStatusBar(this);
        }
    }

    /**
     * The screen's presenter, for fragments hosted by it; screens that host none return null.
     */
    public Object getMvpPresenter() {
        return null;
    }

    public Object getMvpView() {
        return null;
    }
}
