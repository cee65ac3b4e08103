/*
 * Carries a card number and fund id; isDefault starts as "N" unless it is reassigned after
 * construction.
 */
package com.zallerex.reader.http.card;

public class BindCardReq {

    public BindCardReq(String bankCardNo, String fundId) {
        this.bankCardNo = bankCardNo;
        this.fundId = fundId;
    }

    public String bankCardNo;
    public String fundId;
    public String isDefault="N";
}
