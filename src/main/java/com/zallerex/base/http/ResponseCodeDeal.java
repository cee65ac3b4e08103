/*
 * Handles a parsed BaseResponse: code "000022" goes to the registered callback as TOKEN_OUTTIME,
 * and any other non-success response shows its message as a short toast.
 */
package com.zallerex.base.http;

import com.blankj.utilcode.util.ToastUtils;

public class ResponseCodeDeal{

    public static final int TOKEN_OUTTIME = -1000;

    public interface ResponseCodeCall {
        void userOut(int code);
    }

    /**
     * A single static listener; each set replaces the previous one.
     */
    public static ResponseCodeCall mCallback;

    public static void setResponseCall(ResponseCodeCall call) {
        mCallback = call;
    }

    public static void dealHttpResponse(BaseResponse baseResponse) {
        // With a callback registered, "000022" returns without a toast. With none, it falls
        // through to the toast when not successful.
        if (baseResponse.getCode().equals("000022")) {
            if (mCallback != null) {
                mCallback.userOut(TOKEN_OUTTIME);
                return;
            }
        }
        if (!baseResponse.isSuc()) {
            ToastUtils.showShort(baseResponse.getMsg());
        }
    }
}
