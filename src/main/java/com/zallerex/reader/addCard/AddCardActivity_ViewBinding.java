/*
 * Connects AddCardActivity's fields to layout views and routes clicks on the OK button, the back
 * icon and the card row to clickView, which tells them apart by id. unbind reverses every step, so
 * the activity no longer holds the views.
 */
package com.zallerex.reader.addCard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class AddCardActivity_ViewBinding implements Unbinder {
  private AddCardActivity target;

  private View viewOkTv;

  private View viewBackIv;

  private View viewCardLayout;

  @UiThread
  public AddCardActivity_ViewBinding(AddCardActivity target) {
    // Looks views up from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mBankEt = Utils.findRequiredViewAsType(source, R.id.bank_et, "field 'mBankEt'", EditText.class);
    // ok_tv is both a field and a click source. It is found once, cast to TextView for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'clickView'");
    target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
    viewOkTv = view;
    // Each listener passes the clicked view through, since clickView branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'mCodeLayout'", LinearLayout.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'clickView'");
    viewCardLayout = view;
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
    AddCardActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mBankEt = null;
    target.mOkTv = null;
    target.mCodeLayout = null;
    target.mCodeEt = null;

    // Listeners are removed as well as fields, since each one captures the activity.
    viewOkTv.setOnClickListener(null);
    viewOkTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewCardLayout.setOnClickListener(null);
    viewCardLayout = null;
  }
}
