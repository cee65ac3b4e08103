/*
 * Declares the contract between the main screen's presenter and its view. The presenter runs the
 * logout and credit-state requests. The view shows loading, updates the tab bar and receives the
 * results.
 */
package com.zallerex.reader.main;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.user.CreditLimitState;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface MainContact {
    interface Presenter extends BasePresenter {
        void logout();

        void loadCreditState();
    }

    interface View extends BaseView {
        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        void showCurLoading();

        void disCurLoading();

        void setStatBarColor(int colorRes);

        void updateControlState(int position);

        void updateLogout();

        void updateCreditState(CreditLimitState state);
    }
}
