/*
 * Binds the pay screen's seven text views and routes taps on the back icon, card row and confirm
 * button to clickView. Every lookup is required, so a layout missing any of these ids fails at
 * bind time. unbind clears the fields and removes the three listeners, and throws if it is called
 * a second time.
 */
package com.zallerex.reader.orderPay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
    private OrderPayActivity target;

    /**
     * Held only so unbind can detach the listeners from these views.
     */
    private View viewBackIv;
    private View viewCardLayout;
    private View viewOkTv;

    @UiThread
    public OrderPayActivity_ViewBinding(OrderPayActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
        this.target = target;

        View view;
        target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
        target.mPayBenjinTv = Utils.findRequiredViewAsType(source, R.id.pay_benjin_tv, "field 'mPayBenjinTv'", TextView.class);
        target.mPayLixiTv = Utils.findRequiredViewAsType(source, R.id.pay_lixi_tv, "field 'mPayLixiTv'", TextView.class);
        target.mPayFuwuTv = Utils.findRequiredViewAsType(source, R.id.pay_fuwu_tv, "field 'mPayFuwuTv'", TextView.class);
        target.mPayWeiyueTv = Utils.findRequiredViewAsType(source, R.id.pay_weiyue_tv, "field 'mPayWeiyueTv'", TextView.class);
        target.mCardTv = Utils.findRequiredViewAsType(source, R.id.card_tv, "field 'mCardTv'", TextView.class);
        target.mOkTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
        viewBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_layout, "method 'clickView'");
        viewCardLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        // The confirm button is both a bound field and a click target. Its debounced listener
        // drops a second tap that arrives before the main thread's next message.
        view = Utils.findRequiredView(source, R.id.ok_tv, "method 'clickView'");
        viewOkTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderPayActivity target = this.target;
        // A second unbind stops here instead of working on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPayMoneyTv = null;
        target.mPayBenjinTv = null;
        target.mPayLixiTv = null;
        target.mPayFuwuTv = null;
        target.mPayWeiyueTv = null;
        target.mCardTv = null;
        target.mOkTv = null;

        // Detaching each listener releases the activity that the anonymous listener captured.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewCardLayout.setOnClickListener(null);
        viewCardLayout = null;
        viewOkTv.setOnClickListener(null);
        viewOkTv = null;
    }
}
