/*
 * Connects OrderListActivity's view fields and its clickView handler to views in the layout, and
 * undoes both in unbind. Every lookup is required, so a layout missing one of these ids fails at
 * bind time rather than at first use. unbind may run only once; a second call throws because
 * target has already been cleared.
 */
package com.zallerex.reader.orderList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerex.reader.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    private OrderListActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View viewBackIv;
    private View viewBorrowTv;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;

        View view;
        target.mMoneyLayout = Utils.findRequiredViewAsType(source, R.id.money_layout, "field 'mMoneyLayout'", LinearLayout.class);
        target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'mMoneyTv'", TextView.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'clickView'");
        viewBackIv = view;
        // Both click targets use a debouncing listener, so a second tap arriving before the main
        // thread's next message does not reach clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.borrow_tv, "method 'clickView'");
        viewBorrowTv = view;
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
        OrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMoneyLayout = null;
        target.mMoneyTv = null;
        target.mSizeTv = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;

        // Removing the listeners drops each view's reference to the anonymous listener that holds
        // the activity.
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
        viewBorrowTv.setOnClickListener(null);
        viewBorrowTv = null;
    }
}
