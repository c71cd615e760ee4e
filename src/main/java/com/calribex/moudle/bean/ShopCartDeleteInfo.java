/*
 * Holds the reply to a cart deletion: a status, a message, an unauthorized marker and a nested
 * ShopCartDeleteData that pairs a ShopCartTotalData with a CartNumber. Values enter through the
 * constructors or setters and come back out unchanged through the getters; nothing is validated or
 * derived. toString concatenates all four fields, printing the nested object through its own
 * toString.
 */
package com.calribex.moudle.bean;

/**
 * 购物车删除
 */

public class ShopCartDeleteInfo {

    private String status;
    private String msg;
    /**
     * Stays null after the no-argument constructor until setData is called, and toString then
     * prints "data=null" rather than failing.
     */
    private ShopCartDeleteData data;
    private String unauthorized;

    public ShopCartDeleteInfo() {
    }

    public ShopCartDeleteInfo(String status, String msg, ShopCartDeleteData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public ShopCartDeleteData getData() {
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

    public void setData(ShopCartDeleteData data) {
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
     * This is a non-static inner class, so its constructors implicitly take an enclosing
     * ShopCartDeleteInfo; even the no-argument one must be called as outer.new
     * ShopCartDeleteData().
     */
    public class ShopCartDeleteData {
        private ShopCartTotalData total;
        private CartNumber cart_number;

        public ShopCartDeleteData() {
        }

        public ShopCartDeleteData(ShopCartTotalData total, CartNumber cart_number) {
            this.total = total;
            this.cart_number = cart_number;
        }

        public CartNumber getCart_number() {
            return cart_number;
        }

        public ShopCartTotalData getTotal() {
            return total;
        }

        public void setCart_number(CartNumber cart_number) {
            this.cart_number = cart_number;
        }

        public void setTotal(ShopCartTotalData total) {
            this.total = total;
        }

        @Override
        public String toString() {
            // total and cart_number are printed unquoted through their own toString, so a null
            // either way shows as the word null.
            return "ShopCartDeleteData{" +
                    "total=" + total +
                    ", cart_number=" + cart_number +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ShopCartDeleteInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
