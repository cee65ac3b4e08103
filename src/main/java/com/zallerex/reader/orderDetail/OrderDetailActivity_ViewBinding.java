/*
 * Connects OrderDetailActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each id under the decor view or a given root, and fails with the quoted
 * field or method description if a view is missing or has the wrong type. Clicks on ok_tv and
 * back_iv go through debouncing listeners to clickView. unbind reverses this by nulling the fields
 * and listeners, and a second call throws.
 */
package com.zallerex.reader.orderDetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewOkTv;
    private View viewBackIv;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mActiveTimeTv = Utils.findRequiredViewAsType(source, R.id.active_time_tv, "field 'mActiveTimeTv'", TextView.class);
        target.mAllMonthTv = Utils.findRequiredViewAsType(source, R.id.all_month_tv, "field 'mAllMonthTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ok_tv, "field 'mOkTv' and method 'clickView'");
        target.mOkTv = Utils.castView(view, R.id.ok_tv, "field 'mOkTv'", TextView.class);
        viewOkTv = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // one it passed on, so a fast double tap calls clickView once.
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
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.mMoneyTv = null;
        target.mActiveTimeTv = null;
        target.mAllMonthTv = null;
        target.mRecyclerView = null;
        target.mOkTv = null;

        viewOkTv.setOnClickListener(null);
        viewOkTv = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}
