/*
 * Order-detail reply: CommonInfo's fields plus one OrderListBean payload in data.
 */
package com.calribex.moudle.bean;

/**
 * 订单详情返回
 */
public class OrderList extends CommonInfo {
    private OrderListBean data;

    public OrderListBean getData() {
        return data;
    }
}
