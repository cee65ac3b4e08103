/*
 * Defines the contract for the video-verification screen. The presenter uploads the video and then
 * applies, and the view toggles loading, supplies a lifecycle transformer, opens the camera and
 * reports success.
 */
package com.zallerex.reader.credit;

import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;

interface CreditContact {

 interface View extends BaseView {

      void showCurLoading();

      void disCurLoading();

      <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T t);

      void creditSuc();

      void openCamera(File file);
 }


    interface Presenter extends BasePresenter {

        void peopleCredit(String video);

        void apply();

    }
}
