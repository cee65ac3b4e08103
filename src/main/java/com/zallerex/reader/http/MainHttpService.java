/*
 * Declares the Retrofit interface behind MainHttp: each method maps to one POST path and takes its
 * request object as the @Body. Each returns an Observable of BaseResponse wrapping a typed result
 * or Object. MainHttp calls every method through the proxy ApiManager returns and adds threading
 * and lifecycle handling around it. Methods are independent and stateless, so any order among the
 * login, credit, borrowing, card binding and repayment calls is left to callers.
 */
package com.zallerex.reader.http;

import com.zallerex.base.http.BaseResponse;
import com.zallerex.base.http.BaseUrl;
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainHttpService {

    /**
     * Interface fields are implicitly public static final, so these modifiers add nothing.
     * Retrofit does not read interface fields, so this address takes effect only through code that
     * reads the BaseUrl annotation and its module name.
     */
    @BaseUrl(moduleName = "com.bohai.guoranins")
    public static final String mBaseUrl = "http://api.example:9988/";


    /**
     * 获取入职状态
     * @param req
     * @return
     */
    @POST("/v1/checkSeniority")
    Observable<BaseResponse<Object>> checkSeniority(@Body SeniorityReq req);

    /**
     * 手机号验证码登录
     * @param req
     * @return
     */
    @POST("/v1/user/loginBySms")
    Observable<BaseResponse<UserInfo>> loginBySms(@Body PhoneCodeLoginReq req);

    /**
     * 获取手机验证码
     * @param req
     * @return
     */
    @POST("/v1/user/loginGetSms")
    Observable<BaseResponse<CodeResp>> loginGetSms(@Body CodeReq req);

    /**
     * 退出
     * @return
     */
    @POST("/v1/user/logout")
    Observable<BaseResponse<Object>> logout();

    /**
     * 额度结果
     * @param obj
     * @return
     */
    @POST("/v1/limit/result")
    Observable<BaseResponse<CreditLimitState>> creditLimitState(@Body Object obj);

    /**
     * 活体认证
     * @param req
     * @return
     */
    @POST("/v1/liveResult")
    Observable<BaseResponse<Object>> livePeople(@Body PeopleCreditReq req);

    /**
     * 人脸识别 ocr结果
     * @param req
     * @return
     */
    @POST("/v1/checkOcr")
    Observable<BaseResponse<CardResp>> checkOcr(@Body CardReq req);

    /**
     * 获取ocr识别结果
     * @param req
     * @return
     */
    @POST("/v1/getOcrResult")
    Observable<BaseResponse<Object>> getOcrResult(@Body OcrReq req);

    /**
     * 额度申请
     * @param req
     * @return
     */
    @POST("/v1/limit/apply")
    Observable<BaseResponse<ApplyResp>> creditApply(@Body Object req);

    /**
     * 保存之前 填的一些用户信息
     * @param creditReq
     * @return
     */
    @POST("/v1/user/saveUserInfo")
    Observable<BaseResponse<Object>> saveUserInfo(@Body CreditReq creditReq);

    /**
     * 选择融资机构
     * @param obj
     * @return
     */
    @POST("/v1/loan/choseFund")
    Observable<BaseResponse<BorrowResp>> choseFund(@Body Object obj);

    /**
     * 预览还款计划
     * @param req
     * @return
     */
    @POST("/v1/loan/trail")
    Observable<BaseResponse<PreviewResp>> trail(@Body PreviewReq req);

    /**
     * 借款申请
     * @param req
     * @return
     */
    @POST("/v1/loan/applyAndConfirm")
    Observable<BaseResponse<BorrowApplyResp>> applyAndConfirm(@Body BorrowApplyReq req);

    /**
     * 绑卡列表
     * @param req
     * @return
     */
    @POST("/v1/fund/bindCardList")
    Observable<BaseResponse<List<BankCardItem>>> bindCardList(@Body BankCardReq req);

    /**
     * 绑卡申请
     * @param req
     * @return
     */
    @POST("/v1/fund/applyCard")
    Observable<BaseResponse<BindCardResp>> applyCard(@Body BindCardReq req);

    /**
     * 绑卡确认
     * @param req
     * @return
     */
    @POST("/v1/fund/cardConfirm")
    Observable<BaseResponse<Object>> cardConfirm(@Body BindQueReq req);

    /**
     * 绑卡申请列表
     * @param req
     * @return
     */
    @POST("/v1/fund/cardList")
    Observable<BaseResponse<List<ApplyItem>>> applyCardList(@Body BankCardReq req);

    /**
     * 账单列表
     * @param req
     * @return
     */
    @POST("/v1/order/list")
    Observable<BaseResponse<List<OrderItem>>> orderList(@Body Object req);

    /**
     * 账单详情
     * @param req
     * @return
     */
    @POST("/v1/order/orderInfo")
    Observable<BaseResponse<OrderDetailResp>> orderInfo(@Body OrderDetailReq req);

    /**
     * 还款预检
     * @param req
     * @return
     */
    @POST("/v1/repay/trail")
    Observable<BaseResponse<Object>> payTrail(@Body PayReq req);

    /**
     * 申请还款
     * @param req
     * @return
     */
    @POST("/v1/repay/apply")
    Observable<BaseResponse<Object>> payApply(@Body PayReq req);



}
