/*
 * Describes one entry of an order list: identifiers, time, price, item count, a state code, a
 * state value, an image link, a failure time and a timing flag. All fields except the flag are
 * Strings stored exactly as given, with no parsing or format rules. Nothing here links order_state
 * to order_statevalue, so keeping them in agreement is up to whoever fills the object. The timing
 * flag is the only field with a non-null default.
 */
package com.calribex.moudle.bean;

public class MyOrderData {

    private String order_id;
    private String order_sn;
    private String order_time;
    private String total_price;
    private String goods_number;
    /**
     * Stored apart from order_statevalue; changing one never updates the other.
     */
    private String order_state;
    private String order_statevalue;
    private String imgUrl;
    /**
     * Kept as raw text, and no time format or time zone is imposed here.
     */
    private String failureTime;
    /**
     * Starts false when built through the no-argument constructor; the full constructor overwrites
     * it with its last argument.
     */
    private boolean isTiming = false;

    public MyOrderData() {
    }

    /**
     * Parameter order matches field order, and nine String parameters come before the boolean, so
     * misordered String arguments compile without error.
     */
    public MyOrderData(String order_id, String order_sn, String order_time, String total_price, String goods_number, String order_state, String order_statevalue, String imgUrl, String failureTime, boolean isTiming) {
        this.order_id = order_id;
        this.order_sn = order_sn;
        this.order_time = order_time;
        this.total_price = total_price;
        this.goods_number = goods_number;
        this.order_state = order_state;
        this.order_statevalue = order_statevalue;
        this.imgUrl = imgUrl;
        this.failureTime = failureTime;
        this.isTiming = isTiming;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_statevalue() {
        return order_statevalue;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Returns the flag as last set, or false if it was never set.
     */
    public boolean isTiming() {
        return isTiming;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The only way to change the flag after construction; it is not derived from failureTime or
     * any other field.
     */
    public void setIsTiming(boolean isTiming) {
        this.isTiming = isTiming;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public void setOrder_statevalue(String order_statevalue) {
        this.order_statevalue = order_statevalue;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    /**
     * isTiming prints unquoted as true or false, while every String field is quoted, so a missing
     * failureTime shows as failureTime='null'.
     */
    @Override
    public String toString() {
        return "MyOrderData{" +
                "order_id='" + order_id + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", order_time='" + order_time + '\'' +
                ", total_price='" + total_price + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", order_state='" + order_state + '\'' +
                ", order_statevalue='" + order_statevalue + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", failureTime='" + failureTime + '\'' +
                ", isTiming=" + isTiming +
                '}';
    }
}
