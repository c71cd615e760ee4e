/*
 * Extends CommonInfo with one ShopCartTotalData payload; getData returns it, null if unset.
 */
package com.calribex.moudle.bean;

/**
 * 修改购物车数量返回的价格统计
 */
public class ShopCartTotalInfo extends CommonInfo {
    private ShopCartTotalData data;

    public ShopCartTotalData getData() {
        return data;
    }
}
