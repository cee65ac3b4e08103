/*
 * Connects HomeFragment's annotated fields and its click handler to views in an inflated layout.
 * The constructor finds each required id in source, casts it to the field's type and stores it on
 * the fragment. Each of the five clickable views also gets a debouncing listener that forwards to
 * clickView, and is kept in a private field so unbind can detach it. unbind clears the fragment's
 * fields and these listeners, and it may run only once.
 */
package com.zallerex.reader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallerex.base.weiget.EmptyView;
import com.zallerex.reader.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View viewUserIv;

  private View viewCardBorrowTv;

  private View viewStateTv;

  private View viewBorrowBankTv;

  private View viewPayBankTv;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id. The message names both the field and the
    // method, so the failure points to the binding that needs the view.
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'mUserIv' and method 'clickView'");
    target.mUserIv = Utils.castView(view, R.id.user_iv, "field 'mUserIv'", ImageView.class);
    viewUserIv = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, so a
    // double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mCardTimeTv = Utils.findRequiredViewAsType(source, R.id.card_time_tv, "field 'mCardTimeTv'", TextView.class);
    target.mCardTipTv = Utils.findRequiredViewAsType(source, R.id.card_tip_tv, "field 'mCardTipTv'", TextView.class);
    target.mCardMoneyTv = Utils.findRequiredViewAsType(source, R.id.card_money_tv, "field 'mCardMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_borrow_tv, "field 'mCardBorrowTv' and method 'clickView'");
    target.mCardBorrowTv = Utils.castView(view, R.id.card_borrow_tv, "field 'mCardBorrowTv'", TextView.class);
    viewCardBorrowTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mCardMoneyTitleTv = Utils.findRequiredViewAsType(source, R.id.card_money_title_tv, "field 'mCardMoneyTitleTv'", TextView.class);
    target.mCardStateTv = Utils.findRequiredViewAsType(source, R.id.card_state_tv, "field 'mCardStateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.state_tv, "field 'mStateTv' and method 'clickView'");
    target.mStateTv = Utils.castView(view, R.id.state_tv, "field 'mStateTv'", TextView.class);
    viewStateTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.borrow_bank_tv, "field 'mBorrowBankTv' and method 'clickView'");
    target.mBorrowBankTv = Utils.castView(view, R.id.borrow_bank_tv, "field 'mBorrowBankTv'", TextView.class);
    viewBorrowBankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bank_tv, "field 'mPayBankTv' and method 'clickView'");
    target.mPayBankTv = Utils.castView(view, R.id.pay_bank_tv, "field 'mPayBankTv'", TextView.class);
    viewPayBankTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails with IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the old view hierarchy once its
    // views are destroyed.
    target.mUserIv = null;
    target.mEmptyView = null;
    target.mRefresh = null;
    target.mCardTimeTv = null;
    target.mCardTipTv = null;
    target.mCardMoneyTv = null;
    target.mCardBorrowTv = null;
    target.mCardMoneyTitleTv = null;
    target.mCardStateTv = null;
    target.mStateTv = null;
    target.mControlLayout = null;
    target.mBorrowBankTv = null;
    target.mPayBankTv = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the fragment through clickView.
    viewUserIv.setOnClickListener(null);
    viewUserIv = null;
    viewCardBorrowTv.setOnClickListener(null);
    viewCardBorrowTv = null;
    viewStateTv.setOnClickListener(null);
    viewStateTv = null;
    viewBorrowBankTv.setOnClickListener(null);
    viewBorrowBankTv = null;
    viewPayBankTv.setOnClickListener(null);
    viewPayBankTv = null;
  }
}
