/*
 * Gathers what an order step needs in one object: consignee, order totals, cart count, address
 * state, and three plain strings for a payment link, a hotline and a failure time. The four
 * structured parts are separate nested objects that may each be null independently. No field is
 * derived from another or checked against another.
 */
package com.calribex.moudle.bean;

public class OrderData {

    private Consignee consignee;
    private OrderTotal orderTotal;
    /**
     * A CartNumber object, whereas MeData keeps its cart_number as a plain String; code that moves
     * values between the two cannot assign one to the other directly.
     */
    private CartNumber cart_number;
    private AddressState userAddressState;
    private String payment_MethodUrl;
    private String consumerHotline;
    /**
     * Plain text with no parsing; it is independent of the failureTime held by any MyOrderData.
     */
    private String failureTime;

    public OrderData() {
    }

    /**
     * Takes the nested objects first and the three Strings last, in field declaration order, and
     * stores every reference without copying.
     */
    public OrderData(Consignee consignee, OrderTotal orderTotal, CartNumber cart_number, AddressState userAddressState, String payment_MethodUrl, String consumerHotline, String failureTime) {
        this.consignee = consignee;
        this.orderTotal = orderTotal;
        this.cart_number = cart_number;
        this.userAddressState = userAddressState;
        this.payment_MethodUrl = payment_MethodUrl;
        this.consumerHotline = consumerHotline;
        this.failureTime = failureTime;
    }

    public CartNumber getCart_number() {
        return cart_number;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public String getFailureTime() {
        return failureTime;
    }

    public OrderTotal getOrderTotal() {
        return orderTotal;
    }

    public String getPayment_MethodUrl() {
        return payment_MethodUrl;
    }

    public AddressState getUserAddressState() {
        return userAddressState;
    }

    public void setCart_number(CartNumber cart_number) {
        this.cart_number = cart_number;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public void setFailureTime(String failureTime) {
        this.failureTime = failureTime;
    }

    public void setOrderTotal(OrderTotal orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setPayment_MethodUrl(String payment_MethodUrl) {
        this.payment_MethodUrl = payment_MethodUrl;
    }

    public void setUserAddressState(AddressState userAddressState) {
        this.userAddressState = userAddressState;
    }

    /**
     * Nested parts print through their own toString unquoted, while the three String fields are
     * quoted.
     */
    @Override
    public String toString() {
        return "OrderData{" +
                "consignee=" + consignee +
                ", orderTotal=" + orderTotal +
                ", cart_number=" + cart_number +
                ", userAddressState=" + userAddressState +
                ", payment_MethodUrl='" + payment_MethodUrl + '\'' +
                ", consumerHotline='" + consumerHotline + '\'' +
                ", failureTime='" + failureTime + '\'' +
                '}';
    }
}
