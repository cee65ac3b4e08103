/*
 * Wraps each MainHttpService endpoint in a static factory that builds the request body from plain
 * arguments, gets the Retrofit proxy from ApiManager, and returns a cold Observable. Every factory
 * runs the same pipeline. It creates the request object, calls the service method, moves
 * subscription to the io scheduler, delivers results on the Android main thread, and binds the
 * stream to a lifecycle when a transformer is given. No state is shared between calls: each call
 * builds a fresh request and Observable, and no network call is made until the caller subscribes.
 */
package com.zallerex.reader.http;

import com.zallerex.base.http.ApiManager;
import com.zallerex.base.http.BaseResponse;
import com.zallerex.reader.http.borrow.BorrowApplyReq;
import com.zallerex.reader.http.borrow.BorrowApplyResp;
import com.zallerex.reader.http.borrow.BorrowResp;
import com.zallerex.reader.http.borrow.PreviewReq;
import com.zallerex.reader.http.borrow.PreviewResp;
import com.zallerex.reader.http.card.ApplyItem;
import com.zallerex.reader.http.card.BankCardItem;
import com.zallerex.reader.http.card.BankCardReq;
import com.zallerex.reader.http.card.BindCardReq;
import com.zallerex.reader.http.card.BindCardResp;
import com.zallerex.reader.http.card.BindQueReq;
import com.zallerex.reader.http.credit.ApplyResp;
import com.zallerex.reader.http.credit.CardReq;
import com.zallerex.reader.http.credit.CardResp;
import com.zallerex.reader.http.credit.CreditReq;
import com.zallerex.reader.http.credit.OcrReq;
import com.zallerex.reader.http.credit.PeopleCreditReq;
import com.zallerex.reader.http.order.OrderDetailReq;
import com.zallerex.reader.http.order.OrderDetailResp;
import com.zallerex.reader.http.order.OrderItem;
import com.zallerex.reader.http.order.PayReq;
import com.zallerex.reader.http.seniority.SeniorityReq;
import com.zallerex.reader.http.user.CodeReq;
import com.zallerex.reader.http.user.CodeResp;
import com.zallerex.reader.http.user.CreditLimitState;
import com.zallerex.reader.http.user.PhoneCodeLoginReq;
import com.zallerex.reader.http.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Holds no fields and is never instantiated; all members are static and independent, so the class
 * enforces no order between calls, and flows such as login, card binding or repayment must be
 * sequenced by callers.
 */
public class MainHttp {


    /**
     * Sends the ID card number wrapped in a SeniorityReq; the data type is Object, so any payload
     * comes back untyped and callers rely on the BaseResponse wrapper.
     */
    public static Observable<BaseResponse<Object>> checkSeniority(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String idCard){
        // subscribeOn(io) moves the subscription, and so the start of the request, off the
        // caller's thread; observeOn(mainThread) then hands every emission and the terminal event
        // to the main thread so subscribers may touch views; dropping either would run network
        // work or callbacks on the wrong thread.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .checkSeniority(new SeniorityReq(idCard))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // A null transformer is allowed and skips lifecycle binding; the stream then runs until it
        // completes, fails or the caller disposes its subscription.
        if (lifecycleTransformer != null){
            // compose is applied after observeOn, so the transformer sees main-thread events and
            // can end the stream when the bound lifecycle event fires, stopping callbacks into a
            // screen that has gone away.
            observable = observable.compose(lifecycleTransformer);
        }
        // Returned unsubscribed; subscribing twice sends the request twice, since each
        // subscription to a Retrofit Observable performs its own call.
        return observable;
    }

    public static Observable<BaseResponse<UserInfo>> loginBySms(LifecycleTransformer<BaseResponse<UserInfo>> lifecycleTransformer, String smsCode, String smsKey){
        // PhoneCodeLoginReq receives the code first and the key second, matching this method's
        // parameters; both are Strings, so swapping them compiles but sends the wrong values. On
        // success the data is a UserInfo.
        Observable<BaseResponse<UserInfo>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .loginBySms(new PhoneCodeLoginReq(smsCode, smsKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    public static Observable<BaseResponse<CodeResp>> loginGetSms(LifecycleTransformer<BaseResponse<CodeResp>> lifecycleTransformer, String mobile){
        // Requests an SMS code for the given mobile number through CodeReq; the typed CodeResp is
        // what callers get back.
        Observable<BaseResponse<CodeResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .loginGetSms(new CodeReq(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    public static Observable<BaseResponse<Object>> logout(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer){
        // The only factory whose service method takes no @Body, so no placeholder object is passed
        // here.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 额度结果
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<CreditLimitState>> creditLimitState(LifecycleTransformer<BaseResponse<CreditLimitState>> lifecycleTransformer){
        // Passes a bare new Object() because the service method declares a @Body parameter and
        // Retrofit rejects a null body value; the placeholder has no fields, so it carries no
        // request data. creditApply, choseFund and orderList repeat this pattern.
        Observable<BaseResponse<CreditLimitState>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .creditLimitState(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 活体认证
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<Object>> livePeople(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String videoBase64Str){
        // The whole recorded video travels as one Base64 string inside PeopleCreditReq, so the
        // full payload is held in memory as a String before the request is built.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .livePeople(new PeopleCreditReq(videoBase64Str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * ocr 识别人脸与人像面
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<CardResp>> checkOcr(LifecycleTransformer<BaseResponse<CardResp>> lifecycleTransformer, String frontBase64Str, String backBase64Str){
        // Arguments go to CardReq back image first and front image second, the reverse of this
        // method's parameters; CardReq's constructor order decides which field each lands in, so a
        // change to either signature must keep them paired.
        Observable<BaseResponse<CardResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .checkOcr(new CardReq(backBase64Str, frontBase64Str))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 获取ocr识别结果
     * @param lifecycleTransformer
     * @param idCardNo
     * @param inputName
     * @param ocrNo
     * @return
     */
    public static Observable<BaseResponse<Object>> getOcrResult(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String idCardNo, String inputName, String ocrNo){
        // OcrReq receives idCardNo, inputName and ocrNo in the same order as the parameters; all
        // three are Strings, so the compiler cannot catch a swap.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .getOcrResult(new OcrReq(idCardNo, inputName, ocrNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 额度申请
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<ApplyResp>> creditApply(LifecycleTransformer<BaseResponse<ApplyResp>> lifecycleTransformer){
        // Same empty-body pattern as creditLimitState; the result data is typed as ApplyResp.
        Observable<BaseResponse<ApplyResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .creditApply(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 保存之前 填的一些用户信息
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<Object>> saveUserInfo(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String address, String area, String areacode, String city, String citycode, String contactMobileOne, String contactMobileTwo, String contactNameOne, String contactNameTwo, String corpName, String education, String marital, String province, String provincecode, String relationOne, String relationTwo, String salaries, String vocation){
        // Forwards eighteen String arguments positionally into CreditReq in exactly the order
        // declared here. Because every one is a String, reordering either list still compiles but
        // silently puts values in the wrong fields, for example city landing where area is
        // expected.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .saveUserInfo(new CreditReq(
                        address, area, areacode, city, citycode, contactMobileOne, contactMobileTwo, contactNameOne, contactNameTwo, corpName, education, marital, province, provincecode, relationOne, relationTwo, salaries, vocation
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 选择融资机构
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<BorrowResp>> choseFund(LifecycleTransformer<BaseResponse<BorrowResp>> lifecycleTransformer){
        // Empty placeholder body again; the data comes back typed as BorrowResp.
        Observable<BaseResponse<BorrowResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .choseFund(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 预览还款计划
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<PreviewResp>> trail(LifecycleTransformer<BaseResponse<PreviewResp>> lifecycleTransformer, String fundId, int periodNum, float amt){
        // periodNum is an int and amt a float, so fractional amounts carry float precision: a
        // value such as 0.1 is held as the nearest float, not exactly.
        Observable<BaseResponse<PreviewResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .trail(new PreviewReq(fundId, periodNum, amt))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 借款申请
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<BorrowApplyResp>> applyAndConfirm(LifecycleTransformer<BaseResponse<BorrowApplyResp>> lifecycleTransformer, float amt, String bankCardNo, String fundId, String loanPurpose, int periodNum){
        // BorrowApplyReq receives its five values in parameter order; no argument is checked here,
        // so whatever the caller passes, including empty strings or zero amounts, is placed into
        // the request as is.
        Observable<BaseResponse<BorrowApplyResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyAndConfirm(new BorrowApplyReq(amt, bankCardNo, fundId, loanPurpose, periodNum))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 绑卡列表
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<List<BankCardItem>>> bindCardList(LifecycleTransformer<BaseResponse<List<BankCardItem>>> lifecycleTransformer, String fundId){
        // Wraps fundId in BankCardReq, the same request type applyCardList uses; only the endpoint
        // and the List<BankCardItem> data type differ.
        Observable<BaseResponse<List<BankCardItem>>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .bindCardList(new BankCardReq(fundId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 绑卡申请
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<BindCardResp>> applyCard(LifecycleTransformer<BaseResponse<BindCardResp>> lifecycleTransformer, String bankCardNo, String fundId){
        // BindCardReq receives the card number first and fundId second; the typed BindCardResp is
        // the result of this apply step.
        Observable<BaseResponse<BindCardResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyCard(new BindCardReq(bankCardNo, fundId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 绑卡确认
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<Object>> cardConfirm(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String agreeNo, String smsCode, String smsKey){
        // BindQueReq takes agreeNo, smsCode and smsKey in this order; nothing here requires
        // applyCard to have run first, so callers must sequence the binding steps themselves.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .cardConfirm(new BindQueReq(agreeNo, smsCode, smsKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 绑卡申请列表
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<List<ApplyItem>>> applyCardList(LifecycleTransformer<BaseResponse<List<ApplyItem>>> lifecycleTransformer, String fundId){
        // Shares BankCardReq with bindCardList but posts to a different endpoint and yields
        // List<ApplyItem> as data.
        Observable<BaseResponse<List<ApplyItem>>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyCardList(new BankCardReq(fundId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 账单列表
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<List<OrderItem>>> orderList(LifecycleTransformer<BaseResponse<List<OrderItem>>> lifecycleTransformer){
        // Empty placeholder body, as in creditLimitState; the data is a List<OrderItem>.
        Observable<BaseResponse<List<OrderItem>>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .orderList(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 账单详情
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<OrderDetailResp>> orderInfo(LifecycleTransformer<BaseResponse<OrderDetailResp>> lifecycleTransformer, String orderId){
        // orderId is the only input, wrapped in OrderDetailReq; the typed OrderDetailResp is
        // returned as data.
        Observable<BaseResponse<OrderDetailResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .orderInfo(new OrderDetailReq(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 还款预检
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<Object>> payTrail(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String fundId, String orderId, String rePayType, String bankCardNo){
        // Builds the same PayReq from the same four arguments as payApply, so the pre-check and
        // the actual repayment carry identical bodies; this code does not enforce calling payTrail
        // before payApply.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .payTrail(new PayReq(fundId, orderId, rePayType, bankCardNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    /**
     * 申请还款
     * @param lifecycleTransformer
     * @return
     */
    public static Observable<BaseResponse<Object>> payApply(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String fundId, String orderId, String rePayType, String bankCardNo){
        // Same body as payTrail but posted to the repayment apply endpoint; the data is untyped
        // Object, so callers read the outcome from the BaseResponse wrapper.
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .payApply(new PayReq(fundId, orderId, rePayType, bankCardNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

}
