/*
 * Connects CardActivity's annotated fields and click handler to the views in its layout, and
 * releases them again. The constructor looks up each view by id under the given root, casts it to
 * the field's type and stores it on the activity. It also attaches a debouncing listener
 * forwarding to clickView for the four clickable ids. unbind clears fields and listeners and may
 * run only once.
 */
package com.zallerex.reader.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class CardActivity_ViewBinding implements Unbinder {
    private CardActivity target;

    private View viewUserHeadIv;
    private View viewUserBgIv;
    private View viewOkTv;
    private View viewBackIv;

    @UiThread
    public CardActivity_ViewBinding(CardActivity target) {
        // Without an explicit root the activity's decor view is searched, so the content view must
        // already be set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardActivity_ViewBinding(final CardActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text when the id is missing, so a layout
        // lacking any of these ids crashes at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.user_head_iv, "field 'mUserHeadIv' and method 'clickView'");
        target.mUserHeadIv = Utils.castView(view, R.id.user_head_iv, "field 'mUserHeadIv'", ImageView.class);
        viewUserHeadIv = view;
        // The debouncing listener drops taps that arrive before the previous click has been
        // processed, so a quick double tap reaches clickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_bg_iv, "field 'mUserBgIv' and method 'clickView'");
        target.mUserBgIv = Utils.castView(view, R.id.user_bg_iv, "field 'mUserBgIv'", ImageView.class);
        viewUserBgIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
                target.mMsgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'mMsgLayout'", LinearLayout.class);
            target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
            target.mCardNumEt = Utils.findRequiredViewAsType(source, R.id.cardnum_et, "field 'mCardNumEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'clickView'");
        target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        viewOkTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // back_iv has no field, only the click handler, so it is looked up without a cast and kept
        // just to detach its listener.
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
        CardActivity target = this.target;
        // A second unbind throws because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserHeadIv = null;
        target.mUserBgIv = null;
        target.mMsgLayout = null;
        target.mNameEt = null;
        target.mCardNumEt = null;
        target.mOkTv = null;

        // Removing the listeners stops the views from referencing the activity through the
        // forwarding listeners.
        viewUserHeadIv.setOnClickListener(null);
        viewUserHeadIv = null;
        viewUserBgIv.setOnClickListener(null);
        viewUserBgIv = null;
        viewOkTv.setOnClickListener(null);
        viewOkTv = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}
