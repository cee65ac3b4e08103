/*
 * Wraps a single fund id in a public field for a bank card request.
 */
package com.zallerex.reader.http.card;

public class BankCardReq {

    public BankCardReq(String fundId) {
        this.fundId = fundId;
    }

    public String fundId;
}
