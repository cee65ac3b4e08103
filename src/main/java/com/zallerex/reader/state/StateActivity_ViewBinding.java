/*
 * Connects the @BindView fields and the click handler of StateActivity to views in the inflated
 * layout, and undoes that on unbind. The constructor must run after the layout is set, because
 * each required lookup throws when its view is absent.
 */
package com.zallerex.reader.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  private View viewStateBtnTv;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    // When only an activity is given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(final StateActivity target, View source) {
    this.target = target;

    target.mStateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'mStateIv'", ImageView.class);
    target.mStateStepTv = Utils.findRequiredViewAsType(source, R.id.state_step_tv, "field 'mStateStepTv'", TextView.class);
    target.mStateTipTv = Utils.findRequiredViewAsType(source, R.id.state_tip_tv, "field 'mStateTipTv'", TextView.class);
    // One lookup serves both the field and the click handler, and that view is kept so unbind can
    // detach its listener.
    View view = Utils.findRequiredView(source, R.id.state_btn_tv, "field 'mStateBtnTv' and method 'clickView'");
    target.mStateBtnTv = Utils.castView(view, R.id.state_btn_tv, "field 'mStateBtnTv'", TextView.class);
    viewStateBtnTv = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so the button cannot start MainActivity twice at once.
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
    StateActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIv = null;
    target.mStateStepTv = null;
    target.mStateTipTv = null;
    target.mStateBtnTv = null;

    viewStateBtnTv.setOnClickListener(null);
    viewStateBtnTv = null;
  }
}
