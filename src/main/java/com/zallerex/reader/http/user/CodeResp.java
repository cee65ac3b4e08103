/*
 * Response holding the smsKey that LoginPresenter hands to the view after a code request succeeds.
 */
package com.zallerex.reader.http.user;

public class CodeResp {

    private String smsKey;

    public String getSmsKey() {
        return smsKey;
    }

    public void setSmsKey(String smsKey) {
        this.smsKey = smsKey;
    }
}
