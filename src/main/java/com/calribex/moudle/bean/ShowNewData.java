/*
 * Holds a status update reply: a status, a message, an unauthorized marker and a NewDatas payload.
 * NewDatas carries a showNewDate string and a cartCount string. The outer and inner objects are
 * plain holders, and toString on the outer one prints the payload through NewDatas.toString.
 */
package com.calribex.moudle.bean;

/**
 * 购物车/新品的状态更新对象
 */

public class ShowNewData {

    private String status;
    private String msg;
    private NewDatas data;
    private String unauthorized;

    public ShowNewData() {
    }

    public ShowNewData(String status, String msg, NewDatas data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public NewDatas getData() {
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

    public void setData(NewDatas data) {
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

    @Override
    public String toString() {
        return "ShowNewData{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }

    /**
     * NewDatas is a non-static inner class, so creating one needs an existing ShowNewData, as in
     * outer.new NewDatas(date, count).
     */
    public class NewDatas {

        private String showNewDate;
        /**
         * The cart count is a String; showing it as a number or comparing it with zero needs
         * parsing, and it is null until set.
         */
        private String cartCount;

        public NewDatas() {
        }

        public NewDatas(String showNewDate, String cartCount) {
            this.showNewDate = showNewDate;
            this.cartCount = cartCount;
        }

        public String getCartCount() {
            return cartCount;
        }

        public String getShowNewDate() {
            return showNewDate;
        }

        public void setCartCount(String cartCount) {
            this.cartCount = cartCount;
        }

        public void setShowNewDate(String showNewDate) {
            this.showNewDate = showNewDate;
        }

        @Override
        public String toString() {
            return "NewDatas{" +
                    "showNewDate='" + showNewDate + '\'' +
                    ", cartCount='" + cartCount + '\'' +
                    '}';
        }
    }
}
