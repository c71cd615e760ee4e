/*
 * Reply to adding to the cart: CommonInfo's fields plus an AddShopCarData payload.
 */
package com.calribex.moudle.bean;

/**
 * 添加购物车返回
 */
public class AddShopCarInfo extends CommonInfo {
    private AddShopCarData data;

    public AddShopCarData getData() {
        return data;
    }
}
