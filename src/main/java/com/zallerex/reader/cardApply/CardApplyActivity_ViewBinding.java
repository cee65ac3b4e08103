/*
 * Connects CardApplyActivity to its layout. It finds the recycler and the back icon under a root
 * view, stores the recycler in the activity's field and routes back-icon clicks to clickView
 * through a debouncing listener. unbind undoes this once.
 */
package com.zallerex.reader.cardApply;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class CardApplyActivity_ViewBinding implements Unbinder {
  private CardApplyActivity target;

  private View viewBackIv;

  @UiThread
  public CardApplyActivity_ViewBinding(CardApplyActivity target) {
    // The window's decor view is the root, so lookups cover the whole content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardApplyActivity_ViewBinding(final CardApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The description
    // string is used in that error message.
    target.mBankRecycler = Utils.findRequiredViewAsType(source, R.id.bank_recycler, "field 'mBankRecycler'", RecyclerView.class);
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
    CardApplyActivity target = this.target;
    // target is cleared on the next line, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankRecycler = null;

    // Removing the listener stops clicks from reaching an activity that has been unbound.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
