/*
 * Hosts the two-page main screen: a ViewPager with the home fragment and MyFragment, plus a bottom
 * bar. The bar's icons, text colours and the status bar colour follow the selected page. The
 * activity acts as the MVP view for MainPresenter, showing and hiding the loading indicator. It
 * also forwards credit-state and logout results to the two fragments it created. Both swiping and
 * tapping the bar end in updateControlState.
 */
package com.zallerex.reader.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.base.FragmentViewPagerAdapter;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.R;
import com.zallerex.reader.http.user.CreditLimitState;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements MainContact.View{
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.home_iv)
    ImageView mHomeIv;
    @BindView(R.id.home_tv)
    TextView mHomeTv;
    @BindView(R.id.my_iv)
    ImageView mMyIv;
    @BindView(R.id.my_tv)
    TextView mMyTv;

    /**
     * These are the same instances placed in the pager adapter, kept so presenter results can be
     * forwarded to them.
     */
    private HomeFragment mHomeFragment;
    private MyFragment mMyFragment;

    private MainContact.Presenter mPresenter;

    public static void startInstance(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initPresenter();

        initViewPager();
    }

    /**
     * When a running instance receives a new start intent, the home tab is clicked
     * programmatically. That goes through the bound listener to clickView and returns the pager to
     * the first page.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if(findViewById(R.id.home_layout)!=null){
            findViewById(R.id.home_layout).performClick();
        }
    }

    private void initViewPager(){
        mHomeFragment = HomeFragment.getInstance();
        mMyFragment = MyFragment.getInstance();

        List<Fragment> fragmentList = new ArrayList<>(2);
        fragmentList.add(mHomeFragment);
        fragmentList.add(mMyFragment);
        mViewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Swiping to a page updates the bar here; tapping the bar calls updateControlState
        // directly as well.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateControlState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the bar is set here.
        updateControlState(0);
    }

    @Override
    public Object getMvpPresenter() {
        return mPresenter;
    }

    /**
     * Back closes the activity outright, whatever page is showing.
     */
    @Override
    public void onBackPressed() {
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

    /**
     * The argument only fixes the type parameter. Every request is bound to stop at the activity's
     * DESTROY event.
     */
    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter(){
        mPresenter = new MainPresenter(this);
    }

    @OnClick({R.id.home_layout, R.id.my_layout})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.home_layout:
                mViewPager.setCurrentItem(0);
                updateControlState(0);
                break;
            case R.id.my_layout:
                mViewPager.setCurrentItem(1);
                updateControlState(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatBarColor(int colorRes) {
        setStatusBar(colorRes);
    }

    /**
     * Position 0 highlights the home tab and sets a white status bar; any other position
     * highlights the second tab and sets a dark status bar.
     */
    @Override
    public void updateControlState(int position) {
        if(position==0){
            mHomeIv.setImageResource(R.mipmap.ic_main_home_selected);
            mHomeTv.setTextColor(getResources().getColor(R.color.text_ff4633));
            mMyIv.setImageResource(R.mipmap.ic_main_my_normal);
            mMyTv.setTextColor(getResources().getColor(R.color.text_999999));

            setStatBarColor(getResources().getColor(R.color.bg_ffffff));
        }else{
            mHomeIv.setImageResource(R.mipmap.ic_main_home_normal);
            mHomeTv.setTextColor(getResources().getColor(R.color.text_999999));
            mMyIv.setImageResource(R.mipmap.ic_main_my_selected);
            mMyTv.setTextColor(getResources().getColor(R.color.text_ff4633));

            setStatBarColor(getResources().getColor(R.color.bg_43476b));
        }
    }

    /**
     * The stored user info is cleared before the fragments refresh, so they read it after it has
     * been cleared.
     */
    @Override
    public void updateLogout() {
        MyApplication.getInstance().updateUserInfo(null);
        if(mHomeFragment!=null){
            mHomeFragment.logout();
        }
        if(mMyFragment!=null){
            mMyFragment.refresh();
        }
    }

    /**
     * Null is forwarded too; the fragment treats it as a failed load.
     */
    @Override
    public void updateCreditState(CreditLimitState state) {
        if(mHomeFragment!=null){
            mHomeFragment.updateCreditLimitState(state);
        }
    }

    @Override
    public Object getMvpView() {
        return this;
    }
}
