/*
 * Wraps a cart reply: a status, a message, an unauthorized marker and a total string alongside a
 * ShopCartData payload. It only stores and returns these values; toString prints data through that
 * object's own toString.
 */
package com.calribex.moudle.bean;

/**
 * 购物车最外层对象
 */

public class ShopCartInfo {

    private String status;
    private String msg;
    private ShopCartData data;
    /**
     * total sits beside data rather than inside it. As a String it must be parsed before numeric
     * use, and it is null when not supplied.
     */
    private String total;
    private String unauthorized;

    public ShopCartInfo() {
    }

    public ShopCartInfo(String status, String msg, ShopCartData data, String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public ShopCartData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(ShopCartData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }

    @Override
    public String toString() {
        return "ShopCartInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
