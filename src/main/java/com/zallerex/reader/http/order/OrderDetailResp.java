/*
 * Holds the detail of one order: order-level amounts, dates, identifiers and status, plus a list
 * of per-term entries in the nested TermInfoResp type. Numeric fields are stored as nullable
 * wrappers, so an absent value stays null inside the object, while every numeric getter returns a
 * primitive and turns null into 0. The list getter likewise never returns null. Setters store what
 * they are given with no checks, so the only normalisation happens on read.
 */
package com.zallerex.reader.http.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailResp {

    private String billNo;
    private String channelId;
    /**
     * Kept as Integer rather than int so a missing value can be told apart from 0 while stored;
     * the getter hides that difference.
     */
    private Integer cycleDay;
    private Float excePay;
    private String expireDate;
    private String loanStatus;
    private Float paidFee;
    private Float paidPri;
    /**
     * Unlike the other paid amounts this one is text, so getPaidInt has no zero default and can
     * return null.
     */
    private String paidInt;
    private Float paidPen;
    private String userId;
    private String fundBillNo;
    private Float fee;
    private String cardNo;
    private String fundId;
    private String productId;
    private Float interest;
    private Float principal;
    private String trafBillNo;
    private Integer termNo;
    private String paidOutDate;
    /**
     * Per-term breakdown of the order; it may be null here until set, which getList masks.
     */
    private List<TermInfoResp> list;
    private String loanDate;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Unboxes the stored Integer; a null field yields 0, so callers cannot tell a missing value
     * from a real 0 through this getter.
     */
    public int getCycleDay() {
        return cycleDay == null ? 0 : cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    /**
     * The conditional expression has type float, so the Float is unboxed only when non-null; null
     * becomes 0.0f instead of throwing a NullPointerException.
     */
    public float getExcePay() {
        return excePay == null ? 0 : excePay;
    }

    public void setExcePay(Float excePay) {
        this.excePay = excePay;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public float getFee() {
        return fee == null ? 0 : fee;
    }

    public void setFee(Float fee) {
        this.fee = fee;
    }

    public String getFundBillNo() {
        return fundBillNo;
    }

    public void setFundBillNo(String fundBillNo) {
        this.fundBillNo = fundBillNo;
    }

    public String getFundId() {
        return fundId;
    }

    public void setFundId(String fundId) {
        this.fundId = fundId;
    }

    public float getInterest() {
        return interest == null ? 0 : interest;
    }

    public void setInterest(Float interest) {
        this.interest = interest;
    }

    /**
     * When no list was set, a fresh empty ArrayList is built on each call and not stored, so
     * elements added to it are lost and two calls return different objects; once a list is set,
     * that same list is returned and changes to it show in this object.
     */
    public List<TermInfoResp> getList() {
        return list == null ? new ArrayList<TermInfoResp>(0) : list;
    }

    /**
     * Stores the reference as given; passing null brings back the empty-list behaviour of getList.
     */
    public void setList(List<TermInfoResp> list) {
        this.list = list;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(String loanDate) {
        this.loanDate = loanDate;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public float getPaidFee() {
        return paidFee == null ? 0 : paidFee;
    }

    public void setPaidFee(Float paidFee) {
        this.paidFee = paidFee;
    }

    /**
     * Returns the raw string, which is null when the value was never set.
     */
    public String getPaidInt() {
        return paidInt;
    }

    public void setPaidInt(String paidInt) {
        this.paidInt = paidInt;
    }

    public String getPaidOutDate() {
        return paidOutDate;
    }

    public void setPaidOutDate(String paidOutDate) {
        this.paidOutDate = paidOutDate;
    }

    public float getPaidPen() {
        return paidPen == null ? 0 : paidPen;
    }

    public void setPaidPen(Float paidPen) {
        this.paidPen = paidPen;
    }

    public float getPaidPri() {
        return paidPri == null ? 0 : paidPri;
    }

    public void setPaidPri(Float paidPri) {
        this.paidPri = paidPri;
    }

    public float getPrincipal() {
        return principal == null ? 0 : principal;
    }

    public void setPrincipal(Float principal) {
        this.principal = principal;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * A null term number reads as 0.
     */
    public int getTermNo() {
        return termNo == null ? 0 : termNo;
    }

    public void setTermNo(Integer termNo) {
        this.termNo = termNo;
    }

    public String getTrafBillNo() {
        return trafBillNo;
    }

    public void setTrafBillNo(String trafBillNo) {
        this.trafBillNo = trafBillNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * One entry per term: amounts grouped under the ctd, schd and wav prefixes, each with Amt,
     * Int, Pen and Prin parts and a fee part, plus the term number and its status text. It follows
     * the outer class's rule of nullable wrapper fields read back through zero-defaulting getters.
     */
    public static class TermInfoResp implements Serializable {

        private String billNo;
        private Float ctdAmt;
        private Float ctdInt;
        private Float ctdLoanServFee;
        private Float ctdPen;
        private Float ctdPrin;
        private Float schdAmt;
        private Float schdInt;
        private Float schdLoanServFee;
        private Float schdPen;
        private Float schdPrin;
        private Integer termNo;
        private String termStatus;
        private Float wavAmt;
        private Float wavFee;
        private Float wavInt;
        private Float wavPen;
        private Float wavPrin;

        /**
         * A fixed serialVersionUID keeps the serialized form compatible across recompiles as long
         * as the fields stay compatible, instead of relying on a computed value that changes with
         * any edit to the class.
         */
        private static final long serialVersionUID = 9047139802576009279L;

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        /**
         * As in the outer getters, a null amount reads as 0, so a term with no value and a term
         * with a true 0 look the same to callers.
         */
        public float getCtdAmt() {
            return ctdAmt == null ? 0 : ctdAmt;
        }

        public void setCtdAmt(Float ctdAmt) {
            this.ctdAmt = ctdAmt;
        }

        public float getCtdInt() {
            return ctdInt == null ? 0 : ctdInt;
        }

        public void setCtdInt(Float ctdInt) {
            this.ctdInt = ctdInt;
        }

        public float getCtdLoanServFee() {
            return ctdLoanServFee == null ? 0 : ctdLoanServFee;
        }

        public void setCtdLoanServFee(Float ctdLoanServFee) {
            this.ctdLoanServFee = ctdLoanServFee;
        }

        public float getCtdPen() {
            return ctdPen == null ? 0 : ctdPen;
        }

        public void setCtdPen(Float ctdPen) {
            this.ctdPen = ctdPen;
        }

        public float getCtdPrin() {
            return ctdPrin == null ? 0 : ctdPrin;
        }

        public void setCtdPrin(Float ctdPrin) {
            this.ctdPrin = ctdPrin;
        }

        public float getSchdAmt() {
            return schdAmt == null ? 0 : schdAmt;
        }

        public void setSchdAmt(Float schdAmt) {
            this.schdAmt = schdAmt;
        }

        public float getSchdInt() {
            return schdInt == null ? 0 : schdInt;
        }

        public void setSchdInt(Float schdInt) {
            this.schdInt = schdInt;
        }

        public float getSchdLoanServFee() {
            return schdLoanServFee == null ? 0 : schdLoanServFee;
        }

        public void setSchdLoanServFee(Float schdLoanServFee) {
            this.schdLoanServFee = schdLoanServFee;
        }

        public float getSchdPen() {
            return schdPen == null ? 0 : schdPen;
        }

        public void setSchdPen(Float schdPen) {
            this.schdPen = schdPen;
        }

        public float getSchdPrin() {
            return schdPrin == null ? 0 : schdPrin;
        }

        public void setSchdPrin(Float schdPrin) {
            this.schdPrin = schdPrin;
        }

        /**
         * Returns 0 when the term number is absent, so 0 here may mean no number was supplied.
         */
        public int getTermNo() {
            return termNo == null ? 0 : termNo;
        }

        public void setTermNo(Integer termNo) {
            this.termNo = termNo;
        }

        /**
         * Status text is returned as stored and may be null.
         */
        public String getTermStatus() {
            return termStatus;
        }

        public void setTermStatus(String termStatus) {
            this.termStatus = termStatus;
        }

        public float getWavAmt() {
            return wavAmt == null ? 0 : wavAmt;
        }

        public void setWavAmt(Float wavAmt) {
            this.wavAmt = wavAmt;
        }

        public float getWavFee() {
            return wavFee == null ? 0 : wavFee;
        }

        public void setWavFee(Float wavFee) {
            this.wavFee = wavFee;
        }

        public float getWavInt() {
            return wavInt == null ? 0 : wavInt;
        }

        public void setWavInt(Float wavInt) {
            this.wavInt = wavInt;
        }

        public float getWavPen() {
            return wavPen == null ? 0 : wavPen;
        }

        public void setWavPen(Float wavPen) {
            this.wavPen = wavPen;
        }

        public float getWavPrin() {
            return wavPrin == null ? 0 : wavPrin;
        }

        public void setWavPrin(Float wavPrin) {
            this.wavPrin = wavPrin;
        }
    }
}
