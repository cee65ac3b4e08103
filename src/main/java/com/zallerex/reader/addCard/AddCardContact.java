/*
 * Declares the contract between the add-card screen and its presenter: two requests one way, and
 * loading, lifecycle and result callbacks the other way.
 */
package com.zallerex.reader.addCard;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.card.BindCardResp;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface AddCardContact {

    interface Presenter extends BasePresenter{

        void applyCard(String bankCardNo, String funId);
        void cardConfirm(String serialNo, String smsCode, String smsKey);
    }

    interface View extends BaseView {
        void showCurLoading();
        void disCurLoading();
        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        /**
         * checkInput and startTime are called by the screen itself, not by the presenter.
         */
        boolean checkInput();
        void updateApplyResult(BindCardResp resp);
        void startTime();
        void updateConfirmResult(boolean suc);
    }
}
