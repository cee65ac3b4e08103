/*
 * Loads the bank list for a funId and drives CardApplyContact.View. It shows loading, requests
 * through MainHttp with the view's lifecycle transformer, and hides loading on both outcomes. On
 * success it passes the data, which may be null, to the view. On failure it hands the response to
 * ResponseCodeDeal and shows an empty list.
 */
package com.zallerex.reader.cardApply;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.card.ApplyItem;

import java.util.ArrayList;
import java.util.List;

public class CardApplyPresenter implements CardApplyContact.Presenter {

    private CardApplyContact.View mView;

    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public CardApplyPresenter(CardApplyContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void loadApplyCardList(String funId) {
        mView.showCurLoading();
        // The empty ArrayList only selects the type parameter for getLifecycle, and the activity
        // ignores its contents.
        MainHttp.applyCardList(mView.getLifecycle(new ArrayList<ApplyItem>(0)), funId).subscribe(new ApiObserver<BaseResponse<List<ApplyItem>>>() {
            @Override
            public void apiSuc(BaseResponse<List<ApplyItem>> data) {
                mView.disCurLoading();
                mView.updateCardList(data.getData());
            }

            @Override
            public void apiError(BaseResponse<Object> data) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(data);
                // After an error the list is cleared rather than left showing earlier rows.
                mView.updateCardList(new ArrayList<>(0));
            }
        });
    }


}
