/*
 * Defines the contract between the card list screen and its presenter. The presenter loads cards
 * for a fund id, and the view toggles loading, receives the list and supplies a lifecycle
 * transformer for the request.
 */
package com.zallerex.reader.bankCard;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.card.BankCardItem;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

interface BankCardContact {
    interface Presenter extends BasePresenter {
        /**
         * The fund id is passed to the request unchanged and may be null.
         */
        void loadBankCardList(String funId);
    }

    interface View extends BaseView {
        void showCurLoading();

        void disCurLoading();

        /**
         * Receives null or an empty list as well as real data.
         */
        void updateCardList(List<BankCardItem> list);

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);
    }
}
