/*
 * Wraps one Base64 string field, vedioBase64Str, set by the constructor.
 */
package com.zallerex.reader.http.credit;

public class PeopleCreditReq {

    public PeopleCreditReq(String vedioBase64Str) {
        this.vedioBase64Str = vedioBase64Str;
    }

    public String vedioBase64Str;
}
