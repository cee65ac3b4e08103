/*
 * Declares the contract between the borrow-detail screen and its presenter. The View side covers
 * loading display, request lifecycle binding and delivery of the preview and loan-application
 * results. The Presenter side starts those two requests.
 */
package com.zallerex.reader.borrowDetail;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.borrow.BorrowApplyResp;
import com.zallerex.reader.http.borrow.PreviewResp;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface BorrowDetailContact {

    /**
     * Both update methods receive null when the request fails.
     */
    interface View extends BaseView {
        /**
         * 显示Loading框
         */
        void showCurLoading();

        /**
         * 关闭Loading框
         */
        void disCurLoading();

        /**
         * 获取生命周期
         * @return  生命周期
         */
        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);


        //更新试算结果
        void updateTrail(PreviewResp bean);

        //更新借款结果
        void updateBorrowResult(BorrowApplyResp bean);
    }

    /**
     * trail must run first, because the activity submits applyAndConfirm only after a preview has
     * arrived.
     */
    interface Presenter extends BasePresenter {

        //试算
        void trail(String fundId, int term, float loanAmount);
        //借款
        void applyAndConfirm(float loanAmount, String bankCard, String fundId, String useStr, int term);

    }
}
