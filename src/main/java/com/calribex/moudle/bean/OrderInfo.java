/*
 * Wraps a single OrderData payload with a status, a message and an unauthorized value, all kept as
 * Strings. getData returns null when no payload was given, so callers must check it before
 * reaching nested totals or the consignee.
 */
package com.calribex.moudle.bean;

public class OrderInfo {

    private String status;
    private String msg;
    private OrderData data;
    private String unauthorized;

    public OrderInfo() {
    }

    /**
     * Stores the given OrderData reference directly, without copying it.
     */
    public OrderInfo(String status, String msg, OrderData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public OrderData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(OrderData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }

    /**
     * Embeds OrderData's full text, which in turn includes all of its nested objects.
     */
    @Override
    public String toString() {
        return "OrderInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
