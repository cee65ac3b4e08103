/*
 * Request body pairing an SMS code with its smsKey, both set at construction.
 */
package com.zallerex.reader.http.user;

public class PhoneCodeLoginReq {
    public PhoneCodeLoginReq(String smsCode, String smsKey) {
        this.smsCode = smsCode;
        this.smsKey = smsKey;
    }

    public String smsCode;
    public String smsKey;
}
