/*
 * Sends the two login requests through MainHttp and reports each outcome to the view. Each call
 * shows loading first and hides it in both the success and the error callback. Errors are handed
 * to ResponseCodeDeal, and the view's lifecycle transformer is applied to each request.
 */
package com.zallerex.reader.login;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.user.CodeResp;
import com.zallerex.reader.http.user.UserInfo;

public class LoginPresenter implements LoginContact.Presenter {

    private LoginContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public LoginPresenter(LoginContact.View view) {
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void getPhoneCode(String phone) {
        mView.showCurLoading();
        // A fresh CodeResp only fixes the response type for getLifecycle.
        MainHttp.loginGetSms(mView.getLifecycle(new CodeResp()), phone).subscribe(new ApiObserver<BaseResponse<CodeResp>>() {
            @Override
            public void apiError(BaseResponse<Object> t) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(t);
                // Reports the failure with a null key, so the view stays on its current step.
                mView.updatePhoneCode(false, null);
            }

            @Override
            public void apiSuc(BaseResponse<CodeResp> t) {
                mView.disCurLoading();
                // Passes the response's smsKey to the view, which stores it for login.
                mView.updatePhoneCode(true, t.getData().getSmsKey());
            }
        });
    }

    @Override
    public void login(String code, String key) {
        mView.showCurLoading();
        MainHttp.loginBySms(mView.getLifecycle(new UserInfo()), code, key).subscribe(new ApiObserver<BaseResponse<UserInfo>>() {
            @Override
            public void apiError(BaseResponse<Object> t) {
                // Unlike the code request, a login error calls nothing else on the view, so the
                // user stays on the code step and can retry.
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(t);
            }

            @Override
            public void apiSuc(BaseResponse<UserInfo> t) {
                mView.disCurLoading();
                mView.updateLogin(t.getData());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
