/*
 * Bundles fund id, loan term and withdrawal amount into public fields, which are assigned only by
 * the constructor.
 */
package com.zallerex.reader.http.borrow;

public class PreviewReq {

    public PreviewReq(String fundId, int loanTerm, float withdrawAmt) {
        this.fundId = fundId;
        this.loanTerm = loanTerm;
        this.withdrawAmt = withdrawAmt;
    }

    public String fundId;
    public int loanTerm;
    public float withdrawAmt;
}
