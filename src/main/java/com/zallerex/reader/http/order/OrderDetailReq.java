/*
 * Carries the order id that selects which order's detail to return.
 */
package com.zallerex.reader.http.order;

public class OrderDetailReq {
    public String orderId;

    public OrderDetailReq(String orderId) {
        this.orderId = orderId;
    }


}
