/*
 * Groups agreeNo, smsCode and smsKey into public fields set by the constructor; smsKey matches the
 * field name in BindCardResp.
 */
package com.zallerex.reader.http.card;

public class BindQueReq {

    public BindQueReq(String agreeNo, String smsCode, String smsKey) {
        this.agreeNo = agreeNo;
        this.smsCode = smsCode;
        this.smsKey = smsKey;
    }

    public String agreeNo;
    public String smsCode;
    public String smsKey;
}
