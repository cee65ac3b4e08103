/*
 * Observer base that splits each reply by its code into success and error handlers, so presenters
 * implement only apiSuc and apiError.
 */
package com.zallerex.base.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a successful reply to apiSuc and any other reply, or a failure, to apiError. An expired
 * login ("000022") also goes to ResponseCodeDeal, so every request can end the session.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    public abstract void apiSuc(T t);

    public abstract void apiError(BaseResponse<Object> response);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T t) {
        // T must be a BaseResponse, or this cast throws ClassCastException.
        BaseResponse<Object> response = (BaseResponse<Object>) t;
        if (response.isSuc()) {
            apiSuc(t);
            return;
        }
        if ("000022".equals(response.getCode())) {
            // Runs before apiError, so the session handling has already happened by the time the
            // presenter sees the error.
            ResponseCodeDeal.dealHttpResponse(response);
        }
        apiError(response);
    }

    @Override
    public void onError(Throwable e) {
        // Any stream failure, whatever the Throwable, reaches apiError as the same code -99 reply.
        apiError(BaseResponse.createNetError());
    }

    @Override
    public void onComplete() {
    }
}
