/*
 * Binds LoginActivity's views with ButterKnife: the constructor looks up each view by id and casts
 * it into the activity's field. The four clickable views are wired to clickView through debouncing
 * listeners. The binding keeps its own references to those four views so unbind can still detach
 * their listeners after the activity's fields are nulled. unbind may run only once; a second call
 * throws.
 */
package com.zallerex.reader.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * Held apart from the activity's fields so the listener can still be removed after those fields
   * are cleared.
   */
  private View viewBackIv;

  private View viewPhoneTv;

  private View viewCodeRetryTv;

  private View viewLoginTv;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails rather than returning null when the id is absent. The description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mBackIv' and method 'clickView'");
    target.mBackIv = Utils.castView(view, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mPhoneEt'", EditText.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_lahyout, "field 'mCodeLayout'", RelativeLayout.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_retry_tv, "field 'mCodeRetryTv' and method 'clickView'");
    target.mCodeRetryTv = Utils.castView(view, R.id.code_retry_tv, "field 'mCodeRetryTv'", TextView.class);
    viewCodeRetryTv = view;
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
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'mLoginTv' and method 'clickView'");
    target.mLoginTv = Utils.castView(view, R.id.login_tv, "field 'mLoginTv'", TextView.class);
    viewLoginTv = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mPhoneEt = null;
    target.mCodeLayout = null;
    target.mCodeEt = null;
    target.mCodeRetryTv = null;
    target.mPhoneTv = null;
    target.mLoginTv = null;

    // Detaching the listeners drops their references to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewPhoneTv.setOnClickListener(null);
    viewPhoneTv = null;
    viewCodeRetryTv.setOnClickListener(null);
    viewCodeRetryTv = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
  }
}
