/*
 * Holds back and front images as Base64 strings in public fields; the constructor takes back
 * first, then front.
 */
package com.zallerex.reader.http.credit;

public class CardReq {

    public CardReq(String backBase64Str, String frontBase64Str) {
        this.backBase64Str = backBase64Str;
        this.frontBase64Str = frontBase64Str;
    }

    public String backBase64Str;
    public String frontBase64Str;
}
