/*
 * Request body carrying a single pass code, set once at construction.
 */
package com.zallerex.reader.http.seniority;

public class SeniorityReq {
    public SeniorityReq(String passCode) {
        this.passCode = passCode;
    }

    public String passCode;
}
