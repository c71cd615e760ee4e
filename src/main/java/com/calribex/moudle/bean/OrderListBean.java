/*
 * Pairs a list of ShopCartGood items with an OrderTotal summary. It declares no constructor and no
 * toString, so instances start with both fields null and print in Object's default form.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class OrderListBean {
    /**
     * May be null or empty; the summary in orderTotal is never computed from this list.
     */
    private List<ShopCartGood> goods_list;
    private OrderTotal orderTotal;

    public List<ShopCartGood> getGoods_list() {
        return goods_list;
    }

    public OrderTotal getOrderTotal() {
        return orderTotal;
    }

    public void setGoods_list(List<ShopCartGood> goods_list) {
        this.goods_list = goods_list;
    }

    public void setOrderTotal(OrderTotal orderTotal) {
        this.orderTotal = orderTotal;
    }
}
