/*
 * Runs the preview and loan-application requests through MainHttp on behalf of the view. Each
 * request shows the loading indicator first and hides it again in both outcomes. On success the
 * response data goes to the view. On error ResponseCodeDeal handles the response, and the view
 * receives null so it can reset or stay put.
 */
package com.zallerex.reader.borrowDetail;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.borrow.BorrowApplyResp;
import com.zallerex.reader.http.borrow.PreviewResp;

public class BorrowDetailPresenter implements BorrowDetailContact.Presenter {

    /**
     * The screen this presenter reports to. It is set once in the constructor.
     */
    private BorrowDetailContact.View mView;

    private Handler mTestHandler;

    public BorrowDetailPresenter(BorrowDetailContact.View view){
        mTestHandler = new Handler(Looper.getMainLooper());
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void trail(String fundId, int term, float loanAmount) {
        mView.showCurLoading();
        // The lifecycle transformer from the view disposes the request when the activity is
        // destroyed, and the new PreviewResp only selects the type.
        MainHttp.trail(mView.getLifecycle(new PreviewResp()), fundId, term, loanAmount)
                .subscribe(new ApiObserver<BaseResponse<PreviewResp>>() {
            @Override
            public void apiError(BaseResponse<Object> t) {
                mView.disCurLoading();//关闭Loading框
                ResponseCodeDeal.dealHttpResponse(t);
                // Passing null makes the activity clear the preview, which also blocks confirm.
                mView.updateTrail(null);//网络请求报错，通知View
            }

            @Override
            public void apiSuc(BaseResponse<PreviewResp> t) {
                mView.disCurLoading();//关闭Loading框
                mView.updateTrail(t.getData());//更新数据
            }
        });
    }

    @Override
    public void applyAndConfirm(float loanAmount, String bankCard, String fundId, String useStr, int term) {
        mView.showCurLoading();
        // The card number passed here comes from the card picked in the activity.
        MainHttp.applyAndConfirm(mView.getLifecycle(new BorrowApplyResp()), loanAmount, bankCard, fundId, useStr, term)
                .subscribe(new ApiObserver<BaseResponse<BorrowApplyResp>>() {
                    @Override
                    public void apiError(BaseResponse<Object> t) {
                        mView.disCurLoading();//关闭Loading框
                        ResponseCodeDeal.dealHttpResponse(t);
                        // The activity treats null as "no bill created" and stays open.
                        mView.updateBorrowResult(null);//网络请求报错，通知View
                    }

                    @Override
                    public void apiSuc(BaseResponse<BorrowApplyResp> t) {
                        mView.disCurLoading();//关闭Loading框
                        mView.updateBorrowResult(t.getData());//更新借款结果
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
