/*
 * Binds BorrowActivity's six view fields and sends clicks on the max, back, purpose, month and
 * next views to clickView, then undoes this in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each required lookup throws if the view is missing or has the
 * wrong type, so the layout must contain every id. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.zallerex.reader.borrow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class BorrowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BorrowActivity target;

  /**
   * These five view references exist only so unbind can detach their click listeners.
   */
  private View viewMaxTv;

  private View viewBackIv;

  private View viewUseLayout;

  private View viewMonthLayout;

  private View viewNextTv;

  @UiThread
  public BorrowActivity_ViewBinding(BorrowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowActivity_ViewBinding(final BorrowActivity target, View source) {
    this.target = target;

    View view;
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mNeedEt = Utils.findRequiredViewAsType(source, R.id.need_tv, "field 'mNeedEt'", EditText.class);
    // max_tv is both a field and a click target, so it is looked up once and cast.
    view = Utils.findRequiredView(source, R.id.max_tv, "field 'mMaxTv' and method 'clickView'");
    target.mMaxTv = Utils.castView(view, R.id.max_tv, "field 'mMaxTv'", TextView.class);
    viewMaxTv = view;
    // Every clickable view gets its own debouncing listener, and all of them forward to the same
    // clickView, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mShowMaxTv = Utils.findRequiredViewAsType(source, R.id.show_max_tv, "field 'mShowMaxTv'", TextView.class);
    target.mMonthEt = Utils.findRequiredViewAsType(source, R.id.month_tv, "field 'mMonthEt'", EditText.class);
    target.mUseEt = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'mUseEt'", EditText.class);
    // These views are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_layout, "method 'clickView'");
    viewUseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month_layout, "method 'clickView'");
    viewMonthLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'clickView'");
    viewNextTv = view;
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
    BorrowActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it holds no views after unbinding.
    target.mAllTv = null;
    target.mNeedEt = null;
    target.mMaxTv = null;
    target.mShowMaxTv = null;
    target.mMonthEt = null;
    target.mUseEt = null;

    // Removing each listener drops the view's reference back to the activity.
    viewMaxTv.setOnClickListener(null);
    viewMaxTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewUseLayout.setOnClickListener(null);
    viewUseLayout = null;
    viewMonthLayout.setOnClickListener(null);
    viewMonthLayout = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
  }
}
