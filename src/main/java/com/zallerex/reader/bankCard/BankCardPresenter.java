/*
 * Fetches the card list for a fund id through MainHttp.bindCardList and hands it to the view. Each
 * load shows the loading indicator, and both the success and error callbacks hide it before
 * updating the list. On error the response goes to ResponseCodeDeal and the view gets an empty
 * list, which clears stale cards.
 */
package com.zallerex.reader.bankCard;

import android.os.Handler;
import android.os.Looper;

import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.card.BankCardItem;

import java.util.ArrayList;
import java.util.List;

public class BankCardPresenter implements BankCardContact.Presenter {
    private Handler mTestHandler;
    private BankCardContact.View mView;

    public BankCardPresenter(BankCardContact.View view) {
        mTestHandler = new Handler(Looper.getMainLooper());
        mView = view;
    }

    @Override
    public void loadBankCardList(String funId) {
        mView.showCurLoading();
        // The empty list only fixes getLifecycle's type parameter; the returned transformer ends
        // the request when the activity is destroyed.
        MainHttp.bindCardList(mView.getLifecycle(new ArrayList<BankCardItem>(0)),funId).subscribe(new ApiObserver<BaseResponse<List<BankCardItem>>>() {
            @Override
            public void apiSuc(BaseResponse<List<BankCardItem>> listBaseResponse) {
                mView.disCurLoading();
                // The payload is passed as is; updateCardList turns null into an empty list.
                mView.updateCardList(listBaseResponse.getData());
            }

            @Override
            public void apiError(BaseResponse<Object> objectBaseResponse) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(objectBaseResponse);
                // An empty list clears any earlier cards and, being under five, shows the add
                // button.
                mView.updateCardList(new ArrayList<BankCardItem>(0));
            }
        });

    }

    /**
     * Left empty; loading starts only from loadBankCardList.
     */
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
