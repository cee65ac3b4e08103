/*
 * Runs the main screen's logout and credit-limit requests through MainHttp and reports back to the
 * view. Each request shows the loading indicator and is tied to the view's lifecycle. The
 * indicator is hidden on both success and error. A failed credit request is reported as null so
 * the home fragment can stop refreshing, while a failed logout is passed to ResponseCodeDeal.
 */
package com.zallerex.reader.main;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.user.CreditLimitState;

public class MainPresenter implements MainContact.Presenter{
    private MainContact.View mView;

    private Handler mTestHandler;

    public MainPresenter(MainContact.View view) {
        mTestHandler = new Handler(Looper.getMainLooper());

        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void logout() {
        mView.showCurLoading();
        // The new Object only fixes the generic type for getLifecycle; MainActivity ignores its
        // value.
        MainHttp.logout(mView.getLifecycle(new Object())).subscribe(new ApiObserver<BaseResponse<Object>>() {
            @Override
            public void apiSuc(BaseResponse<Object> object) {
                mView.disCurLoading();
                // Only a successful logout clears the user and refreshes the fragments; an error
                // leaves the current session shown.
                mView.updateLogout();
            }

            @Override
            public void apiError(BaseResponse<Object> response) {
                mView.disCurLoading();

                ResponseCodeDeal.dealHttpResponse(response);
            }
        });
    }

    @Override
    public void loadCreditState() {
        mView.showCurLoading();

        MainHttp.creditLimitState(mView.getLifecycle(new CreditLimitState())).subscribe(new ApiObserver<BaseResponse<CreditLimitState>>() {
            @Override
            public void apiSuc(BaseResponse<CreditLimitState> response) {
                mView.disCurLoading();
                mView.updateCreditState(response.getData());
            }

            @Override
            public void apiError(BaseResponse<Object> response) {
                mView.disCurLoading();
                // Passing null still reaches the home fragment, so its refresh spinner ends even
                // when the request fails.
                mView.updateCreditState(null);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
