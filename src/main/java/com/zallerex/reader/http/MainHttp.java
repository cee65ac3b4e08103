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

public class MainHttp {


    public static Observable<BaseResponse<Object>> checkSeniority(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String idCard){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .checkSeniority(new SeniorityReq(idCard))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    public static Observable<BaseResponse<UserInfo>> loginBySms(LifecycleTransformer<BaseResponse<UserInfo>> lifecycleTransformer, String mobile, String smsCode){
        Observable<BaseResponse<UserInfo>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .loginBySms(new PhoneCodeLoginReq(mobile, smsCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

    public static Observable<BaseResponse<CodeResp>> loginGetSms(LifecycleTransformer<BaseResponse<CodeResp>> lifecycleTransformer, String mobile){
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
    public static Observable<BaseResponse<Object>> livePeople(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String name){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .livePeople(new PeopleCreditReq(name))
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
    public static Observable<BaseResponse<CardResp>> checkOcr(LifecycleTransformer<BaseResponse<CardResp>> lifecycleTransformer, String cardImage, String cardSide){
        Observable<BaseResponse<CardResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .checkOcr(new CardReq(cardSide, cardImage))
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
     * @param requestId
     * @param cardSide
     * @param backImagePlacContactse
     * @return
     */
    public static Observable<BaseResponse<Object>> getOcrResult(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String requestId, String cardSide, String backImagePlacContactse){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .getOcrResult(new OcrReq(requestId, cardSide, backImagePlacContactse))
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
    public static Observable<BaseResponse<Object>> saveUserInfo(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String s0, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15, String s16, String s17){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .saveUserInfo(new CreditReq(
                        s0,s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15,s16,s17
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
    public static Observable<BaseResponse<PreviewResp>> trail(LifecycleTransformer<BaseResponse<PreviewResp>> lifecycleTransformer, String funcId, int periodNum, float amt){
        Observable<BaseResponse<PreviewResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .trail(new PreviewReq(funcId, periodNum, amt))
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
    public static Observable<BaseResponse<BorrowApplyResp>> applyAndConfirm(LifecycleTransformer<BaseResponse<BorrowApplyResp>> lifecycleTransformer, float amt, String bankNo, String cardNo, String mobile, int periodNum){
        Observable<BaseResponse<BorrowApplyResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyAndConfirm(new BorrowApplyReq(amt, bankNo, cardNo, mobile, periodNum))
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
    public static Observable<BaseResponse<List<BankCardItem>>> bindCardList(LifecycleTransformer<BaseResponse<List<BankCardItem>>> lifecycleTransformer, String bankNo){
        Observable<BaseResponse<List<BankCardItem>>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .bindCardList(new BankCardReq(bankNo))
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
    public static Observable<BaseResponse<BindCardResp>> applyCard(LifecycleTransformer<BaseResponse<BindCardResp>> lifecycleTransformer, String bankCard, String mobile){
        Observable<BaseResponse<BindCardResp>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyCard(new BindCardReq(bankCard, mobile))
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
    public static Observable<BaseResponse<Object>> cardConfirm(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String bankCard, String mobile, String smsCode){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .cardConfirm(new BindQueReq(bankCard, mobile, smsCode))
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
    public static Observable<BaseResponse<List<ApplyItem>>> applyCardList(LifecycleTransformer<BaseResponse<List<ApplyItem>>> lifecycleTransformer, String bankNo){
        Observable<BaseResponse<List<ApplyItem>>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .applyCardList(new BankCardReq(bankNo))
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
    public static Observable<BaseResponse<Object>> payTrail(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String billId, String instCode, String repayAmount, String bankCardNo){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .payTrail(new PayReq(billId, instCode, repayAmount, bankCardNo))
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
    public static Observable<BaseResponse<Object>> payApply(LifecycleTransformer<BaseResponse<Object>> lifecycleTransformer, String billId, String instCode, String repayAmount, String bankCardNo){
        Observable<BaseResponse<Object>> observable = ApiManager.getInstance()
                .getService(MainHttpService.class)
                .payApply(new PayReq(billId, instCode, repayAmount, bankCardNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleTransformer != null){
            observable = observable.compose(lifecycleTransformer);
        }
        return observable;
    }

}
