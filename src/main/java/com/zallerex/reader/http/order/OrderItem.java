/*
 * Holds one order's summary fields: identifiers, dates, status and amounts, without the per-term
 * list that OrderDetailResp carries. Numeric fields are nullable wrappers, and each numeric getter
 * turns null into 0 so callers always receive a primitive; string getters return null when unset.
 * Setters store values unchecked.
 */
package com.zallerex.reader.http.order;

public class OrderItem {

    private String billNo;
    private String channelId;
    private Integer cycleDay;
    /**
     * Dates are kept as plain strings; no format is parsed or checked here.
     */
    private String expireDate;
    private String loanStatus;
    private Float paidFee;
    private Float paidPri;
    /**
     * Here paid interest is a Float with a zero-defaulting getter, whereas OrderDetailResp keeps
     * the same-named value as a String, so copying between the two needs a conversion.
     */
    private Float paidInt;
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
     * A null cycle day reads as 0, so this getter cannot show whether the value was supplied.
     */
    public int getCycleDay() {
        return cycleDay == null ? 0 : cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The ternary unboxes the Float only when it is non-null, so an unset fee yields 0.0f rather
     * than a NullPointerException.
     */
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
     * Returns 0.0f when unset, matching the other amount getters of this class.
     */
    public float getPaidInt() {
        return paidInt == null ? 0 : paidInt;
    }

    public void setPaidInt(Float paidInt) {
        this.paidInt = paidInt;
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

    /**
     * Amounts are single-precision floats, so values with many digits may not be held exactly.
     */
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
     * An unset term number reads as 0.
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
}
