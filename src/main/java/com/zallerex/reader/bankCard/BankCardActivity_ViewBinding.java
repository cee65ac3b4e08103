/*
 * Connects BankCardActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that wiring in unbind. The one-argument constructor uses the window's decor
 * view as the root. Clicks on the add text and back image both reach clickView through debouncing
 * listeners. unbind works once; a second call throws because target has already been cleared.
 */
package com.zallerex.reader.bankCard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private BankCardActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewAddTv;

  private View viewBackIv;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // add_tv is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'mAddTv' and method 'clickView'");
    target.mAddTv = Utils.castView(view, R.id.add_tv, "field 'mAddTv'", TextView.class);
    viewAddTv = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    viewBackIv = view;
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
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that a repeated unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mAddTv = null;

    // Detaching the listener stops the view from keeping the activity reachable.
    viewAddTv.setOnClickListener(null);
    viewAddTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
