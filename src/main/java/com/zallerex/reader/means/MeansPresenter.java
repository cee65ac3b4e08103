/*
 * Presenter for the profile form: uploadMeans forwards the eighteen values, in CreditReq order, to
 * MainHttp.saveUserInfo bound to the view's lifecycle. It then turns the reply into updateSuc true
 * or false.
 */
package com.zallerex.reader.means;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;

/**
 * Saves the profile form and reports the result to the view.
 */
public class MeansPresenter implements MeansContact.Presenter {
    private MeansContact.View mView;

    public MeansPresenter(MeansContact.View view) {
        mView = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadMeans(String address, String area, String areacode, String city, String citycode,
                            String contactMobileOne, String contactMobileTwo, String contactNameOne,
                            String contactNameTwo, String corpName, String education, String marital,
                            String province, String provincecode, String relationOne, String relationTwo,
                            String salaries, String vocation) {
        // The spinner goes up first and comes down in both handlers before updateSuc, so the view
        // is idle when it reacts to the result.
        mView.showCurLoading();
        // new Object() only fixes T as Object, which gives the transformer the
        // BaseResponse<Object> type this call returns.
        MainHttp.saveUserInfo(mView.getLifecycle(new Object()), address, area, areacode, city, citycode,
                contactMobileOne, contactMobileTwo, contactNameOne, contactNameTwo, corpName, education,
                marital, province, provincecode, relationOne, relationTwo, salaries, vocation)
                .subscribe(new ApiObserver<BaseResponse<Object>>() {
                    @Override
                    public void apiSuc(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        mView.updateSuc(true);
                    }

                    @Override
                    public void apiError(BaseResponse<Object> response) {
                        mView.disCurLoading();
                        // Error replies are passed to ResponseCodeDeal here as well, for whatever
                        // handling it gives each code, before the view is told.
                        ResponseCodeDeal.dealHttpResponse(response);
                        mView.updateSuc(false);
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
