/*
 * Holds creditNo and lmtResult as plain strings with getters and setters; neither has a default,
 * so both read null until set.
 */
package com.zallerex.reader.http.credit;

public class ApplyResp {
    private String creditNo;
    private String lmtResult;

    public String getCreditNo() {
        return creditNo;
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public String getLmtResult() {
        return lmtResult;
    }

    public void setLmtResult(String lmtResult) {
        this.lmtResult = lmtResult;
    }
}
