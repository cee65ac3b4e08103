/*
 * Card name and number, serializable so the card can travel between screens.
 */
package com.zallerex.reader.http.card;

import java.io.Serializable;

/**
 * A bound bank card; it travels back from the card list as an intent extra.
 */
public class BankCardItem implements Serializable {
    /**
     * Fixed, so the serialized form stays readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String bankName;
    private String cardNum;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
