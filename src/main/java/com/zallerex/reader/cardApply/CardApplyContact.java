/*
 * Defines the contract between the bank-list screen and its presenter. The presenter loads the
 * list for a funId, and the view toggles loading, supplies a lifecycle transformer and receives
 * the list.
 */
package com.zallerex.reader.cardApply;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.card.ApplyItem;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

interface CardApplyContact {

    interface View extends BaseView {

        void showCurLoading();

        void disCurLoading();


        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        void updateCardList(List<ApplyItem> list);
    }


    interface Presenter extends BasePresenter {

        void loadApplyCardList(String funId);
    }
}
