/*
 * Summarises an order's money and identifiers in nine String fields: goods price, item count,
 * logistics price, total price, order serial, order id, a promotion flag, a promotion price and a
 * promotion sum. No field is calculated here. In particular, total_Price is stored as given and
 * never derived from goods_price plus logistics_Price, so the values stay consistent only if the
 * code that fills them makes them so.
 */
package com.calribex.moudle.bean;

public class OrderTotal {

    private String goods_price;
    private String goods_number;
    private String logistics_Price;
    /**
     * Independent of the other price fields; setting goods_price or logistics_Price leaves it
     * unchanged.
     */
    private String total_Price;
    /**
     * The serial and orderId are separate fields, and nothing here ties one to the other.
     */
    private String order_sn;
    private String orderId;
    /**
     * A String, not a boolean; the values it may take are not defined or checked here.
     */
    private String is_promote;
    private String promote_price;
    private String goods_pricePromoteSum;

    public OrderTotal() {
    }

    /**
     * Nine consecutive String parameters in field order; any two swapped arguments compile and
     * silently mislabel the values.
     */
    public OrderTotal(String goods_price, String goods_number, String logistics_Price, String total_Price, String order_sn, String orderId, String is_promote, String promote_price, String goods_pricePromoteSum) {
        this.goods_price = goods_price;
        this.goods_number = goods_number;
        this.logistics_Price = logistics_Price;
        this.total_Price = total_Price;
        this.order_sn = order_sn;
        this.orderId = orderId;
        this.is_promote = is_promote;
        this.promote_price = promote_price;
        this.goods_pricePromoteSum = goods_pricePromoteSum;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_pricePromoteSum() {
        return goods_pricePromoteSum;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getLogistics_Price() {
        return logistics_Price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getTotal_Price() {
        return total_Price;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_pricePromoteSum(String goods_pricePromoteSum) {
        this.goods_pricePromoteSum = goods_pricePromoteSum;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setLogistics_Price(String logistics_Price) {
        this.logistics_Price = logistics_Price;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setTotal_Price(String total_Price) {
        this.total_Price = total_Price;
    }

    /**
     * Every field prints quoted in declaration order, so a missing promotion price appears as
     * promote_price='null'.
     */
    @Override
    public String toString() {
        return "OrderTotal{" +
                "goods_price='" + goods_price + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", logistics_Price='" + logistics_Price + '\'' +
                ", total_Price='" + total_Price + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", orderId='" + orderId + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", goods_pricePromoteSum='" + goods_pricePromoteSum + '\'' +
                '}';
    }
}
