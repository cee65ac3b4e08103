/*
 * Connects BorrowDetailActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the matching activity field, and attaches debouncing click listeners to the back
 * button, bank card row and confirm button, all of which call clickView. unbind reverses this by
 * clearing every field and listener. It can run only once per binding.
 */
package com.zallerex.reader.borrowDetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class BorrowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind uses this to detect a second call.
   */
  private BorrowDetailActivity target;

  private View viewBackIv;

  private View viewBankCardTv;

  private View viewOkTv;

  @UiThread
  public BorrowDetailActivity_ViewBinding(BorrowDetailActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowDetailActivity_ViewBinding(final BorrowDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
    target.mPayTv = Utils.findRequiredViewAsType(source, R.id.pay_tv, "field 'mPayTv'", TextView.class);
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'mMonthTv'", TextView.class);
    target.mUseTv = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'mUseTv'", TextView.class);
    // This view serves both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.bank_card_tv, "field 'mBankCardTv' and method 'clickView'");
    target.mBankCardTv = Utils.castView(view, R.id.bank_card_tv, "field 'mBankCardTv'", TextView.class);
    viewBankCardTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.mInterestLayout = Utils.findRequiredViewAsType(source, R.id.interest_layout, "field 'mInterestLayout'", LinearLayout.class);
    target.mInterestTv = Utils.findRequiredViewAsType(source, R.id.interest_tv, "field 'mInterestTv'", TextView.class);
    target.mPlanRecycler = Utils.findRequiredViewAsType(source, R.id.plan_recycler, "field 'mPlanRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'clickView'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    viewOkTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // The back button is bound only for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowDetailActivity target = this.target;
    // A second unbind fails here, before anything is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoneyTv = null;
    target.mPayTv = null;
    target.mMonthTv = null;
    target.mUseTv = null;
    target.mBankCardTv = null;
    target.mInterestLayout = null;
    target.mInterestTv = null;
    target.mPlanRecycler = null;
    target.mOkTv = null;

    // Listeners are detached so that the views no longer hold references back to the activity.
    viewBankCardTv.setOnClickListener(null);
    viewBankCardTv = null;
    viewOkTv.setOnClickListener(null);
    viewOkTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
