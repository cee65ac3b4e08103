/*
 * Contract between the login screen and its presenter. The presenter calls View methods to show
 * loading, switch step, update button states and report results. The view calls Presenter to
 * request a code or to log in.
 */
package com.zallerex.reader.login;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

interface LoginContact {
    interface View extends BaseView {

        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T entity);

        void changeStep(boolean isPhone);

        void changeCodeTvState(boolean enable, int leftTime);

        void changePhoneTvState(boolean enable);

        void changeLoginTvState(boolean enable);

        void startDelay();

        /**
         * key is null when isSuc is false.
         */
        void updatePhoneCode(boolean isSuc, String key);

        void updateLogin(UserInfo userInfo);
    }

    interface Presenter extends BasePresenter {
        void getPhoneCode(String phone);

        void login(String code, String key);
    }
}
