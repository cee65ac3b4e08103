/*
 * Holds two SMS-related strings, smsKey and smsSerialNo, through plain getters and setters; both
 * stay null until set.
 */
package com.zallerex.reader.http.card;

public class BindCardResp {
    private String smsKey;
    private String smsSerialNo;

    public String getSmsKey() {
        return smsKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }

    public String getSmsSerialNo() {
        return smsSerialNo;
    }

    public void setSmsSerialNo(String smsSerialNo) {
        this.smsSerialNo = smsSerialNo;
    }
}
