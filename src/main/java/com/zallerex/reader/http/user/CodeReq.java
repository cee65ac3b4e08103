/*
 * Request body holding one mobile number, set at construction and publicly writable.
 */
package com.zallerex.reader.http.user;

public class CodeReq {

    public CodeReq(String mobile) {
        this.mobile = mobile;
    }

    public String mobile;
}
