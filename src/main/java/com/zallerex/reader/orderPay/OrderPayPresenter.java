/*
 * Runs the repayment as two chained requests, with apply reached only from trail's success
 * callback. Each failure hides loading and passes the response to ResponseCodeDeal, so a failed
 * trial never reaches apply. Both requests use the view's lifecycle transformer, so a response
 * arriving after the activity is destroyed is dropped.
 */
package com.zallerex.reader.orderPay;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;

/**
 * Two-step repayment: a trial request, then an apply request with the same fund id, order id,
 * repay type and card.
 */
public class OrderPayPresenter implements OrderPayContact.Presenter {
    private OrderPayContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public OrderPayPresenter(OrderPayContact.View view) {
        this.mView = view;
    }

    @Override
    public void trail(final String fundId, final String orderId, final String repayType, final String bankCardNo) {
        mView.showCurLoading();

        // new Object() only fixes the transformer's type parameter; it is not sent.
        MainHttp
                .payTrail(mView.getLifecycle(new Object()), fundId, orderId, repayType, bankCardNo)
                .subscribe(new ApiObserver<BaseResponse<Object>>() {
                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        ResponseCodeDeal.dealHttpResponse(response);
                    }

                    @Override
                    public void apiSuc(BaseResponse<Object> response) {
                        // The same four arguments go to apply, so the applied repayment matches
                        // the one trialled.
                        apply(fundId, orderId, repayType, bankCardNo);

                        mView.disCurLoading();
                    }
                });
    }

    @Override
    public void apply(final String fundId, final String orderId, final String repayType, final String bankCardNo) {
        // Loading is shown here too, because apply is part of the Presenter interface and is not
        // tied to trail's call.
        mView.showCurLoading();

        MainHttp
                .payApply(mView.getLifecycle(new Object()), fundId, orderId, repayType, bankCardNo)
                .subscribe(new ApiObserver<BaseResponse<Object>>() {
                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        ResponseCodeDeal.dealHttpResponse(response);
                    }

                    @Override
                    public void apiSuc(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        // The activity responds by opening the status screen and finishing itself.
                        mView.updateApplySuc();
                    }
                });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init() {

    }
}
