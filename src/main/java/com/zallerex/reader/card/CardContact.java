/*
 * Contract between the card screen and its presenter. View lists the callbacks the presenter
 * drives: loading indicator, compression result, OCR result, submit outcome and lifecycle binding.
 * Presenter lists the operations the screen requests.
 */
package com.zallerex.reader.card;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zallerex.base.base.BaseActivity;
import com.zallerex.base.base.BasePresenter;
import com.zallerex.base.base.BaseView;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.credit.CardResp;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.File;

interface CardContact {
    interface View extends BaseView {
        void showCurLoading();

        void disCurLoading();

        <T> LifecycleTransformer<BaseResponse<T>> getLifecycle(T data);

        void compressSuc(int requestCode, Bitmap bitmap);

        void openCamera(int requestCode, File file, Uri uri);

        void cardSuc(boolean isSuc);

        void updateOcr(CardResp cardResp);

        void updateNextTvState();

        /**
         * Gives the presenter an activity to use as a Context, as compress does for the image
         * compressor.
         */
        BaseActivity getSelf();
    }

    interface Presenter extends BasePresenter {
        void uploadOcr(String headBase64, String bgBase64);

        void uploadCardMsg(String ocrNo, String cardNum, String name);

        void compress(int requestCode, File file);

        Bitmap reSize(Bitmap originalBm);
    }
}
