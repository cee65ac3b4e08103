/*
 * Runs the two add-card requests through MainHttp for the screen it was given. Each call shows the
 * loading indicator and subscribes with the screen's lifecycle transformer. It then hides the
 * indicator and reports the outcome through updateApplyResult or updateConfirmResult.
 */
package com.zallerex.reader.addCard;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.card.BindCardResp;

public class AddCardPresenter implements AddCardContact.Presenter {

    private AddCardContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public AddCardPresenter(AddCardContact.View view){
        mView = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void applyCard(String bankCardNo, String funId) {
        mView.showCurLoading();
        // The new BindCardResp only fixes the type argument of getLifecycle.
        MainHttp.applyCard(mView.getLifecycle(new BindCardResp()), bankCardNo, funId)
                .subscribe(new ApiObserver<BaseResponse<BindCardResp>>() {
                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        // Hands the error to ResponseCodeDeal, the class that MyApplication
                        // registers its logout callback with. The null that follows tells the
                        // screen no code was sent.
                        ResponseCodeDeal.dealHttpResponse(response);
                        mView.updateApplyResult(null);
                    }

                    @Override
                    public void apiSuc(BaseResponse<BindCardResp> resp) {
                        mView.disCurLoading();
                        // getData may itself be null, which the screen treats like a failure.
                        mView.updateApplyResult(resp.getData());
                    }
                });
    }


    @Override
    public void cardConfirm(String serialNo, String smsCode, String smsKey) {
        mView.showCurLoading();
        MainHttp.cardConfirm(mView.getLifecycle(new Object()), serialNo, smsCode, smsKey)
                .subscribe(new ApiObserver<BaseResponse<Object>>() {
                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        ResponseCodeDeal.dealHttpResponse(response);
                        // false makes the screen clear the typed code so another can be entered.
                        mView.updateConfirmResult(false);
                    }

                    @Override
                    public void apiSuc(BaseResponse<Object> response) {
                        mView.disCurLoading();

                        mView.updateConfirmResult(true);
                    }
                });
    }
}
