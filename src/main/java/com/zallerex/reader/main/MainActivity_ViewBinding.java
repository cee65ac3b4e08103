/*
 * Binds MainActivity's pager and tab-bar fields and wires the two tab containers to clickView
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * root for every lookup. unbind clears the fields and listeners, and it throws if called a second
 * time.
 */
package com.zallerex.reader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The tab containers have no fields on the activity; they are kept here only so unbind can
   * detach their listeners.
   */
  private View viewHomeLayout;

  private View viewMyLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mHomeIv = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'mHomeIv'", ImageView.class);
    target.mHomeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'mHomeTv'", TextView.class);
    target.mMyIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'mMyIv'", ImageView.class);
    target.mMyTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'mMyTv'", TextView.class);
    // This throws if the layout lacks the id; the view is needed only for its click listener.
    view = Utils.findRequiredView(source, R.id.home_layout, "method 'clickView'");
    viewHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_layout, "method 'clickView'");
    viewMyLayout = view;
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
    MainActivity target = this.target;
    // A repeated unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mHomeIv = null;
    target.mHomeTv = null;
    target.mMyIv = null;
    target.mMyTv = null;

    // Removing the listeners drops the reference each tab view holds to the activity.
    viewHomeLayout.setOnClickListener(null);
    viewHomeLayout = null;
    viewMyLayout.setOnClickListener(null);
    viewMyLayout = null;
  }
}
