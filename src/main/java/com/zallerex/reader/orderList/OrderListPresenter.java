/*
 * Loads the order list on each loadOrderList call and hands it to the view. Loading is hidden on
 * both outcomes before the view is updated. On error, the response goes to ResponseCodeDeal and
 * the view still gets an empty list, so the screen leaves its loading state and shows the empty
 * layout.
 */
package com.zallerex.reader.orderList;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.order.OrderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListPresenter implements OrderListContact.Presenter {
    private OrderListContact.View mView;

    public OrderListPresenter(OrderListContact.View view) {
        this.mView = view;
    }

    @Override
    public void loadOrderList() {
        mView.showCurLoading();

        // The empty list only supplies the type parameter for getLifecycle; the returned
        // transformer ends the stream when the activity is destroyed.
        MainHttp
                .orderList(mView.getLifecycle(new ArrayList<>(0)))
                .subscribe(new ApiObserver<BaseResponse<List<OrderItem>>>() {
                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        ResponseCodeDeal.dealHttpResponse(response);

                        mView.updateOrderList(new ArrayList<>(0));
                    }

                    @Override
                    public void apiSuc(BaseResponse<List<OrderItem>> response) {
                        mView.disCurLoading();
                        // The data is passed on as received; OrderListActivity turns a null into
                        // an empty list.
                        mView.updateOrderList(response.getData());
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
