/*
 * Holds one fund's code, name, status and three numeric values, each number stored as a nullable
 * Float but read back as a primitive float.
 */
package com.zallerex.reader.http.borrow;

public class BorrowResp {
    private Float dayLimit;
    private String fundCode;
    private String fundName;
    private Float monthLimit;
    private Float routeRate;
    private String status;

    /**
     * Null falls back to 0f here and in getMonthLimit and getRouteRate, so an absent limit reads
     * the same as a zero limit and callers cannot tell the two apart.
     */
    public float getDayLimit() {
        return dayLimit==null?0f:dayLimit;
    }

    public void setDayLimit(Float dayLimit) {
        this.dayLimit = dayLimit;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public float getMonthLimit() {
        return monthLimit==null?0f:monthLimit;
    }

    public void setMonthLimit(Float monthLimit) {
        this.monthLimit = monthLimit;
    }

    public float getRouteRate() {
        return routeRate==null?0f:routeRate;
    }

    public void setRouteRate(Float routeRate) {
        this.routeRate = routeRate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
