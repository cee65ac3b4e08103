/*
 * Bundles a fund id, order id, repay type and bank card number for a repayment; all four are
 * private and set once by the constructor.
 */
package com.zallerex.reader.http.order;

public class PayReq {
    private String fundId;
    private String orderId;
    /**
     * DO:正常还款
     * PRE:提前结清
     * OVERDUE:逾期结清
     */
    private String rePayType;
    private String bankCardNo;

    /**
     * Values meant for rePayType; the constructor does not check against them.
     */
    public static final String TYPE_DO = "DO";
    public static final String TYPE_PRE = "PRE";
    public static final String TYPE_OVERDUE = "OVERDUE";

    public PayReq(String fundId, String orderId, String rePayType, String bankCardNo) {
        this.fundId = fundId;
        this.orderId = orderId;
        this.rePayType = rePayType;
        this.bankCardNo = bankCardNo;
    }
}
