/*
 * Holds one bank name as a reply gives it.
 */
package com.zallerex.reader.http.card;

/**
 * A bank whose cards the fund accepts.
 */
public class ApplyItem {
    private String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
