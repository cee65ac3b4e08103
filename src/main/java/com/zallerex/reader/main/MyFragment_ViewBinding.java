/*
 * Wires MyFragment to its inflated layout. The constructor finds eight views by id, stores four of
 * them in the fragment's view fields and sends clicks on all eight to clickView. It also keeps
 * each of the eight views in its own field so unbind can later detach the listeners and clear the
 * fragment's fields. unbind can succeed only once.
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

import com.zallerex.reader.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other seven view fields serve
   * the same purpose.
   */
  private View viewUserIv;

  private View viewPhoneTv;

  private View viewKefuLayout;

  private View viewLogoutLayout;

  private View viewBorrowHistoryLayout;

  private View viewAboutUsLayout;

  private View viewSelfPrivacyLayout;

  private View viewPrivacyLayout;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, naming the field and method
    // from the description string; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.user_iv, "field 'mUserIv' and method 'clickView'");
    target.mUserIv = Utils.castView(view, R.id.user_iv, "field 'mUserIv'", ImageView.class);
    viewUserIv = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then passes the clicked view to clickView, whose switch dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'clickView'");
    target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    viewPhoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_layout, "field 'mKefuLayout' and method 'clickView'");
    target.mKefuLayout = Utils.castView(view, R.id.kefu_layout, "field 'mKefuLayout'", LinearLayout.class);
    viewKefuLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_layout, "field 'mLogoutLayout' and method 'clickView'");
    target.mLogoutLayout = Utils.castView(view, R.id.logout_layout, "field 'mLogoutLayout'", LinearLayout.class);
    viewLogoutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // These four rows have no field in MyFragment, so each view is only looked up and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.borrow_history_layout, "method 'clickView'");
    viewBorrowHistoryLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'clickView'");
    viewAboutUsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_privacy_layout, "method 'clickView'");
    viewSelfPrivacyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_layout, "method 'clickView'");
    viewPrivacyLayout = view;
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
    // Read into a local first because the field is nulled just below, yet the fragment's fields
    // must still be cleared through it.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any further call fails at the check above.
    this.target = null;

    // Only the four fields set in the constructor are cleared.
    target.mUserIv = null;
    target.mPhoneTv = null;
    target.mKefuLayout = null;
    target.mLogoutLayout = null;

    // Removing each listener ends the reference from the view, through its anonymous listener,
    // back to the fragment.
    viewUserIv.setOnClickListener(null);
    viewUserIv = null;
    viewPhoneTv.setOnClickListener(null);
    viewPhoneTv = null;
    viewKefuLayout.setOnClickListener(null);
    viewKefuLayout = null;
    viewLogoutLayout.setOnClickListener(null);
    viewLogoutLayout = null;
    viewBorrowHistoryLayout.setOnClickListener(null);
    viewBorrowHistoryLayout = null;
    viewAboutUsLayout.setOnClickListener(null);
    viewAboutUsLayout = null;
    viewSelfPrivacyLayout.setOnClickListener(null);
    viewSelfPrivacyLayout = null;
    viewPrivacyLayout.setOnClickListener(null);
    viewPrivacyLayout = null;
  }
}
