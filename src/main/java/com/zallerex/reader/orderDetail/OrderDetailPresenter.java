/*
 * Fetches one order's detail and reports it to the view. loadDetail shows the loading indicator
 * and requests the order through MainHttp, bound to the view's lifecycle. On either outcome it
 * hides the indicator before calling updateDetailResult, and null stands for a failure after
 * ResponseCodeDeal has handled the error response.
 */
package com.zallerex.reader.orderDetail;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.order.OrderDetailResp;

public class OrderDetailPresenter implements OrderDetailContact.Presenter {
    private OrderDetailContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public OrderDetailPresenter(OrderDetailContact.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadDetail(String orderId) {
        mView.showCurLoading();
        // The new OrderDetailResp only fixes the transformer's type argument; the view never reads
        // it.
        MainHttp.orderInfo(mView.getLifecycle(new OrderDetailResp()), orderId)
                .subscribe(new ApiObserver<BaseResponse<OrderDetailResp>>() {
                    @Override
                    public void apiSuc(BaseResponse<OrderDetailResp> resp) {
                        mView.disCurLoading();
                        mView.updateDetailResult(resp.getData());
                    }

                    @Override
                    public void apiError(BaseResponse<Object> resp) {
                        mView.disCurLoading();
                        ResponseCodeDeal.dealHttpResponse(resp);
                        mView.updateDetailResult(null);
                    }
                });
    }
}
