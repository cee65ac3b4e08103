/*
 * Pairs the order detail screen with its presenter: the presenter drives loading feedback and
 * hands over the loaded detail or null, and calcPayTime turns a term number into a due-date
 * string.
 */
package com.zallerex.reader.orderDetail;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.order.OrderDetailResp;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface OrderDetailContact {
    interface View extends BaseView {
        void showCurLoading();
        void disCurLoading();
        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);
        void updateDetailResult(OrderDetailResp resp);
        String calcPayTime(int num);
    }

    interface Presenter extends BasePresenter {
        void loadDetail(String orderId);
    }
}
