/*
 * Carries four values through plain getters and setters; schdAmt is stored as a nullable Float,
 * while the strings stay null until set.
 */
package com.zallerex.reader.http.borrow;

public class BorrowApplyResp {
    private String billNo;
    private Float schdAmt;
    private String loanTime;
    private String loanStatusType;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    /**
     * Returns 0f when schdAmt was never set or was set to null, so callers never unbox a null and
     * cannot tell an absent amount from zero.
     */
    public float getSchdAmt() {
        return schdAmt==null?0f:schdAmt;
    }

    public void setSchdAmt(Float schdAmt) {
        this.schdAmt = schdAmt;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getLoanStatusType() {
        return loanStatusType;
    }

    public void setLoanStatusType(String loanStatusType) {
        this.loanStatusType = loanStatusType;
    }
}
