/*
 * Runs a two-step request chain for CreditActivity. peopleCredit uploads the base64 video through
 * MainHttp.livePeople, and only on success calls apply. apply requests MainHttp.creditApply and on
 * success calls creditSuc on the view. Any error in either step hides loading and hands the
 * response to ResponseCodeDeal, and nothing is retried.
 */
package com.zallerex.reader.credit;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.credit.ApplyResp;

public class CreditPresenter implements CreditContact.Presenter {

    private CreditContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public CreditPresenter(CreditContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void peopleCredit(String video) {
        mView.showCurLoading();
        // new Object() only fixes the type parameter for getLifecycle, and the activity ignores
        // it.
        MainHttp.livePeople(mView.getLifecycle(new Object()), video).subscribe(new ApiObserver<BaseResponse<Object>>() {
            @Override
            public void apiSuc(BaseResponse<Object> data) {
                // apply calls showCurLoading for the second request before this line calls
                // disCurLoading for the first.
                apply();
                mView.disCurLoading();
            }

            @Override
            public void apiError(BaseResponse<Object> data) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(data);
            }
        });
    }

    @Override
    public void apply() {
        mView.showCurLoading();
        // new ApplyResp() only selects the response type. The response body is not read, and
        // success alone triggers creditSuc.
        MainHttp.creditApply(mView.getLifecycle(new ApplyResp())).subscribe(new ApiObserver<BaseResponse<ApplyResp>>() {
            @Override
            public void apiSuc(BaseResponse<ApplyResp> data) {
                mView.disCurLoading();
                mView.creditSuc();
            }

            @Override
            public void apiError(BaseResponse<Object> data) {
                mView.disCurLoading();
                // A failed apply leaves the user on the recording screen, and no success screen
                // opens.
                ResponseCodeDeal.dealHttpResponse(data);
            }
        });

    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }


}
