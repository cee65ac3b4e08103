/*
 * Holds the five values of a borrow application as public mutable fields, set once by the
 * constructor and then read directly with no checks.
 */
package com.zallerex.reader.http.borrow;

public class BorrowApplyReq {
    public float applyAmount;
    public String bankCardNo;
    public String fundId;
    public String loanPurpose;
    public int totatlTermNo;

    public BorrowApplyReq(float applyAmount, String bankCardNo, String fundId, String loanPurpose, int totatlTermNo) {
        this.applyAmount = applyAmount;
        this.bankCardNo = bankCardNo;
        this.fundId = fundId;
        this.loanPurpose = loanPurpose;
        this.totatlTermNo = totatlTermNo;
    }
}
