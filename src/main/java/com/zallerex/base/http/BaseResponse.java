/*
 * Generic reply wrapper: the caller chooses the type of data, and code alone decides success.
 */
package com.zallerex.base.http;

/**
 * The envelope of every reply: {"code":"000000","msg":"...","data":...}.
 */
public class BaseResponse<T> {

    public static final String CODE_SUCCESS = "000000";

    private String code;
    private String msg;
    private T data;

    /**
     * The reply ApiInterceptor gives when the server can't be reached.
     */
    public static BaseResponse<Object> createNetError() {
        // data stays null in this reply.
        BaseResponse<Object> response = new BaseResponse<>();
        response.code = "-99";
        response.msg = "网络异常";
        return response;
    }

    public boolean isSuc() {
        // Comparing from the constant's side makes a missing code count as failure rather than
        // throw NullPointerException.
        return CODE_SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
