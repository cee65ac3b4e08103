/*
 * Shows the user's loan orders as a vertical list, with an order count and a money total, and
 * opens a detail screen for a tapped row. onCreate binds views, creates the presenter and builds
 * the row adapter, then asks the presenter to load. The presenter wraps the request in
 * showCurLoading and disCurLoading and ends with updateOrderList. updateOrderList replaces the
 * adapter data and recomputes the header, so the adapter must exist before loadOrderList is
 * called.
 */
package com.zallerex.reader.orderList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.R;
import com.zallerex.reader.http.order.OrderItem;
import com.zallerex.reader.http.order.OrderState;
import com.zallerex.reader.main.MainActivity;
import com.zallerex.reader.orderDetail.OrderDetailActivity;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class OrderListActivity extends BaseActivity implements OrderListContact.View {
    /**
     * Launches this screen with no extras; everything it shows comes from the presenter's request.
     */
    public static void startInstance(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.size_tv)
    TextView mSizeTv;
    @BindView(R.id.money_tv)
    TextView mMoneyTv;
    @BindView(R.id.money_layout)
    LinearLayout mMoneyLayout;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in onCreate before loading starts; each updateOrderList call replaces its whole data
     * set.
     */
    private BaseQuickAdapter<OrderItem, BaseViewHolder> mAdapter;
    private OrderListContact.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must happen after setContentView and before any use of the @BindView fields,
        // including in updateOrderList.
        ButterKnife.bind(this);

        // The presenter must exist before the loadOrderList call at the end of onCreate.
        initPresenter();
        setStatusBar(getResources().getColor(R.color.bg_43476b));

        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        mAdapter = new BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_order, new ArrayList<OrderItem>(0)) {

            @Override
            protected void convert(@NotNull BaseViewHolder helper, OrderItem item) {
                // Principal is formatted with US grouping, so 12500 becomes 12,500, between the
                // label prefix and the unit suffix.
                helper.setText(R.id.money_tv, "借款：" + NumberFormat.getNumberInstance(Locale.US).format(item.getPrincipal()) + "元");
                // Inserts the value of getCycleDay into the label, so 15 yields the text for the
                // 15th of each month.
                helper.setText(R.id.time_tv, "还款日：每月" + item.getCycleDay() + "日");

//                NORMAL  - 待还款 REPAYING - 待还款  OVERDUE  - 逾期   SETTLE - 已还清 FINLISHED - 已还清，已结束   COMPENSATORY - 已代偿

                switch (item.getLoanStatus()){
                    case OrderState.NORMAL:
                    case OrderState.REPAYING:
                        helper.setText(R.id.state_tv, "待还");
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));

                        break;
                    case OrderState.OVERDUE:
                        helper.setText(R.id.state_tv, "逾期");
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_ff4633));

                        break;
                    case OrderState.SETTLE:
                        helper.setText(R.id.state_tv, "已还");
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));

                        break;
                    case OrderState.FINLISHED:
                        helper.setText(R.id.state_tv, "已结束");
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));

                        break;
                    case OrderState.COMPENSATORY:
                        helper.setText(R.id.state_tv, "代偿");
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));

                        break;
                    default:
                        helper.setText(R.id.state_tv, item.getLoanStatus());
                        helper.setTextColor(R.id.state_tv, getResources().getColor(R.color.text_333333));

                        break;
                }
            }
        };

        // Opens the detail screen for the tapped row, passing its bill number and fund id;
        // position indexes the adapter's current list.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                OrderItem item = (OrderItem) adapter.getItem(position);
                OrderDetailActivity.startInstance(OrderListActivity.this, item.getBillNo(), item.getFundId());
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Starts the request; the result comes back through updateOrderList.
        mPresenter.loadOrderList();
    }

    @Override
    public void showCurLoading() {
        addLoading();
    }

    @Override
    public void disCurLoading() {
        removeLoading();
    }

    /**
     * Ties each request stream to this activity's DESTROY event, so a response arriving after the
     * screen is gone is dropped; the argument only fixes the type T.
     */
    @Override
    public <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t) {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    private void initPresenter() {
        mPresenter = new OrderListPresenter(this);
    }

    /**
     * Back returns to the previous screen; the borrow button opens MainActivity on top of this
     * one.
     */
    @OnClick({R.id.back_iv, R.id.borrow_tv})
    public void clickView(View view) {
        int id = view.getId();
        if (id == R.id.back_iv) {
            onBackPressed();
        } else if (id == R.id.borrow_tv) {
            MainActivity.startInstance(this);
        }
    }

    @Override
    public void updateOrderList(List<OrderItem> list) {
        // A null result is treated as an empty list, so the adapter, count and empty view still
        // update.
        if(null == list){
            list = new ArrayList<>(0);
        }
        mAdapter.setNewInstance(list);

        // Sums principal, interest and fee for orders in NORMAL, REPAYING, OVERDUE, COMPENSATORY
        // and SETTLE. FINLISHED and unmatched states add nothing. For example, a REPAYING order of
        // 1000 + 50 + 10 plus a FINLISHED order gives 1060.
        float money = 0f;
        for(OrderItem item : list){
            switch (item.getLoanStatus()){
                case OrderState.NORMAL:
                case OrderState.REPAYING:
                case OrderState.OVERDUE:
                case OrderState.COMPENSATORY:
                case OrderState.SETTLE:
                    money = money + item.getPrincipal() + item.getInterest() + item.getFee();
                    break;
                default:
                    break;
            }
        }

        // Uses US grouping, so 1060.5 shows as 1,060.5.
        mMoneyTv.setText(NumberFormat.getNumberInstance(Locale.US).format(money));
        // The count is the size of the whole list, including FINLISHED orders that the total
        // leaves out.
        mSizeTv.setText("进行中（" + list.size() + "）笔");

        // An empty list hides the money header and shows the empty layout; a non-empty list does
        // the reverse.
        if(list.isEmpty()){
            mMoneyLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        }else{
            mMoneyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }
}
