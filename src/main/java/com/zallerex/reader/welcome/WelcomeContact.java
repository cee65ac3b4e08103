/*
 * Contract between the welcome screen and its presenter: the view shows or hides loading and ties
 * requests to its lifetime, while the presenter adds nothing to BasePresenter.
 */
package com.zallerex.reader.welcome;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface WelcomeContact {
    interface View extends BaseView{
        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);
    }

    interface Presenter extends BasePresenter {

    }

}
