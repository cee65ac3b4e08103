/*
 * Defines the pay screen and its presenter. The view supplies loading control, a lifecycle
 * transformer for requests and a success callback. The presenter offers the trial and apply steps.
 */
package com.zallerex.reader.orderPay;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface OrderPayContact {
    interface View extends BaseView {
        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        void updateApplySuc();
    }

    interface Presenter extends BasePresenter {
        /**
         * Trial step; on success the presenter calls apply with the same four arguments.
         */
        void trail(String fundId, String orderId, String repayType, String bankCardNo);

        /**
         * Submits the repayment; only a successful response leads to the view's updateApplySuc.
         */
        void apply(String fundId, String orderId, String repayType, String bankCardNo);
    }
}
