/*
 * Defines the contract between the borrow screen and its presenter. The presenter loads fund data,
 * and the view toggles loading, receives that data and supplies a lifecycle transformer for the
 * request.
 */
package com.zallerex.reader.borrow;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.borrow.BorrowResp;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface BorrowContact {
    interface Presenter extends BasePresenter {

        /**
         * Takes no arguments; the result arrives through updateBorrow.
         */
        void borrow();
    }

    interface View extends BaseView {
        void showCurLoading();

        void disCurLoading();

        /**
         * Called with null when the load fails, which locks amount entry.
         */
        void updateBorrow(BorrowResp response);

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);
    }
}
