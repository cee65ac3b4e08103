/*
 * The view owns the form, its pickers and the loading state; the presenter only sends the
 * collected values and reports the outcome back through updateSuc.
 */
package com.zallerex.reader.means;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Contract between the profile form and its presenter.
 */
interface MeansContact {

    interface View extends BaseView {
        /**
         * showCurLoading and disCurLoading bracket each save request.
         */
        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

        void preUpload();

        void checkFormData();

        void showEducationDialog();

        void showMarryDialog();

        void showCityDialog();

        void showFamilyDialog(int index);

        /**
         * Called with true after the save succeeds and with false after any error.
         */
        void updateSuc(boolean isSuc);
    }

    interface Presenter extends BasePresenter {
        /**
         * The values in the order of CreditReq's fields.
         */
        void uploadMeans(String address, String area, String areacode, String city, String citycode,
                         String contactMobileOne, String contactMobileTwo, String contactNameOne,
                         String contactNameTwo, String corpName, String education, String marital,
                         String province, String provincecode, String relationOne, String relationTwo,
                         String salaries, String vocation);
    }
}
