/*
 * Pairs the order list screen with its presenter. The presenter reports progress and results back
 * through View, wrapping the request in showCurLoading and disCurLoading.
 */
package com.zallerex.reader.orderList;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.order.OrderItem;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

interface OrderListContact {
    interface View extends BaseView {
        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        /**
         * Receives the list to show; OrderListActivity accepts null here and treats it as empty.
         */
        void updateOrderList(List<OrderItem> list);
    }

    interface Presenter extends BasePresenter {
        void loadOrderList();
    }
}
