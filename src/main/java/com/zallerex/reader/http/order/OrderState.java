/*
 * String constants for order status values, each equal to its own name, so a status string must
 * match one exactly, including case and spelling.
 */
package com.zallerex.reader.http.order;

public interface OrderState {
    /**
     * 待提现
     */
    public static final String NORMAL = "NORMAL";
    /**
     * 还款中
     */
    public static final String REPAYING = "REPAYING";
    /**
     * 已逾期
     */
    public static final String OVERDUE = "OVERDUE";
    /**
     * 已结清
     */
    public static final String FINLISHED = "FINLISHED";
    /**
     * 代偿中
     */
    public static final String COMPENSATORY = "COMPENSATORY";
    /**
     * 结算中
     */
    public static final String SETTLE = "SETTLE";

}
