/*
 * Loads fund data through MainHttp.choseFund and passes it to the view. Both callbacks hide the
 * loading indicator first. On error the response goes to ResponseCodeDeal and the view gets null,
 * which locks amount entry.
 */
package com.zallerex.reader.borrow;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.borrow.BorrowResp;

public class BorrowPresenter implements BorrowContact.Presenter {
    private Handler mTestHandler;
    private BorrowContact.View mView;

    public BorrowPresenter(BorrowContact.View view) {
        mTestHandler = new Handler(Looper.getMainLooper());
        mView = view;
    }

    @Override
    public void borrow() {
        mView.showCurLoading();
        // The new BorrowResp only fixes getLifecycle's type parameter; the request ends when the
        // activity is destroyed.
        MainHttp.choseFund(mView.getLifecycle(new BorrowResp())).subscribe(new ApiObserver<BaseResponse<BorrowResp>>() {
            @Override
            public void apiSuc(BaseResponse<BorrowResp> borrowRespBaseResponse) {
                mView.disCurLoading();
                // The payload is passed unchanged, so a null payload leaves the form locked, just
                // as an error does.
                mView.updateBorrow(borrowRespBaseResponse.getData());
            }

            @Override
            public void apiError(BaseResponse<Object> objectBaseResponse) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(objectBaseResponse);
                // Null is the view's signal for "no fund data".
                mView.updateBorrow(null);
            }
        });
    }

    /**
     * Left empty; the load starts only from borrow().
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
