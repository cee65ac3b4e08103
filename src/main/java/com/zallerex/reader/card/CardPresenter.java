/*
 * Runs the card screen's background work: image compression, the OCR request and the final submit,
 * reporting each result back to the view. compress passes the camera file through Luban into the
 * app files directory, decodes the result, caps its size with reSize and hands the bitmap to
 * compressSuc. The view then calls uploadOcr, which sends only when both sides are present. Both
 * network calls show the loading indicator first and hide it on success and on error before
 * calling back.
 */
package com.zallerex.reader.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zallerex.base.http.ApiObserver;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.ResponseCodeDeal;
import com.zallerex.reader.MyApplication;
import com.zallerex.reader.http.MainHttp;
import com.zallerex.reader.http.credit.CardResp;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CardPresenter implements CardContact.Presenter {

    private CardContact.View mView;
    private Handler mTestHandler = new Handler(Looper.getMainLooper());

    public CardPresenter(CardContact.View mView) {
        this.mView = mView;
    }

    @Override
    public void init() {

    }

    @Override
    public void uploadOcr(String headBase64, String bgBase64) {

        // Called after each photo. The first photo leaves the other string empty, so nothing is
        // sent until both sides exist.
        if (TextUtils.isEmpty(headBase64) || TextUtils.isEmpty(bgBase64)) {
            return;
        }

        mView.showCurLoading();

        MainHttp.checkOcr(
                mView.getLifecycle(new CardResp()),
                headBase64,
                bgBase64
        ).subscribe(new ApiObserver<BaseResponse<CardResp>>() {
            @Override
            public void apiSuc(BaseResponse<CardResp> baseResponse) {
                mView.disCurLoading();
                // If getData returns null, updateOcr handles it like a failure and clears the
                // fields.
                mView.updateOcr(baseResponse.getData());
            }

            @Override
            public void apiError(BaseResponse<Object> baseResponse) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(baseResponse);
                // Passing null clears the fields and the stored response, so the confirm button is
                // disabled after a failed recognition.
                mView.updateOcr(null);
            }
        });
    }

    @Override
    public void uploadCardMsg(String ocrNo, String cardNum, String name) {

        mView.showCurLoading();
        // getOcrResult receives cardNum, name, ocrNo, an order different from this method's
        // parameters.
        MainHttp.getOcrResult(mView.getLifecycle(new Object()),
                cardNum, name, ocrNo
        ).subscribe(new ApiObserver<BaseResponse<Object>>() {
            @Override
            public void apiSuc(BaseResponse<Object> baseResponse) {
                mView.disCurLoading();
                mView.cardSuc(true);
            }

            @Override
            public void apiError(BaseResponse<Object> baseResponse) {
                mView.disCurLoading();
                ResponseCodeDeal.dealHttpResponse(baseResponse);
                mView.cardSuc(false);
            }
        });

    }

    @Override
    public void compress(int requestCode, File file) {
        mView.showCurLoading();
        // Compressed output goes to the same files directory as the camera photos. The loading
        // indicator shown above is hidden in both listener callbacks.
        Luban.with(mView.getSelf())
                .load(file)
                .setTargetDir(MyApplication.getAppContext().getFilesDir().getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // compressSuc runs before the indicator is dismissed, so when it starts
                        // the OCR request, that request's showCurLoading comes before this
                        // disCurLoading.
                        Bitmap originalBm = BitmapFactory.decodeFile(file.getAbsolutePath());
                        Bitmap bitmap = reSize(originalBm);
                        mView.compressSuc(requestCode, bitmap);

                        if (mView != null) {
                            mView.disCurLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.disCurLoading();
                            // On failure this side keeps its previous Base64 string, and a toast
                            // asks the user to try again.
                            ToastUtils.showShort("压缩失败，请重试");
                        }
                    }
                }).launch();
    }

    @Override
    public void destroy() {

    }

    @Override
    public Bitmap reSize(Bitmap originalBm) {
        Bitmap bm = null;
        int tagW = 4096;
        int tagH = 4096;

        int oriW = originalBm.getWidth();
        int oriH = originalBm.getHeight();

        Matrix mx = new Matrix();
        float scaleW = tagW / (float) oriW;
        float scaleH = tagH / (float) oriH;
        float scale = Math.min(scaleW, scaleH);

        if (scale < 1) {
            mx.postScale(scale, scale);
            // The filter flag asks for smoothed sampling while scaling. createBitmap builds a new
            // bitmap and leaves originalBm as it was.
            bm = Bitmap.createBitmap(originalBm, 0, 0,
                    oriW, oriH,
                    mx, true);
        } else {
            bm = originalBm;
        }

        return bm;
    }
}
