/*
 * Connects CreditActivity to its layout. It stores the back icon in mBackIv as an ImageView and
 * routes clicks on the back icon and the camera text to clickView through debouncing listeners.
 * unbind clears the field and both listeners, and it may be called only once.
 */
package com.zallerex.reader.credit;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  private View viewBackIv;

  private View viewCameraTv;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    // The window's decor view is the root, so lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_iv is missing, and the description names both the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'clickView'");
    // castView throws if the view is not an ImageView, naming mBackIv in the error.
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // camera_tv only gets a listener because the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.camera_tv, "method 'clickView'");
    viewCameraTv = view;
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
    CreditActivity target = this.target;
    // target is cleared on the next line, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCameraTv.setOnClickListener(null);
    viewCameraTv = null;
  }
}
