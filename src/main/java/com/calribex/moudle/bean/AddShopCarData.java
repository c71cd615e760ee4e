/*
 * Wraps a single String named cat_number, and nothing here converts it to a number, so callers
 * parse it themselves. toString prints it quoted, for example AddShopCarData{cat_number='3'}.
 */
package com.calribex.moudle.bean;

/**
 * 添加购物车返回的参数
 *
 *
 */
public class AddShopCarData {
    private String cat_number;

    public AddShopCarData() {
    }

    public AddShopCarData(String cat_number) {
        this.cat_number = cat_number;
    }

    public String getCat_number() {
        return cat_number;
    }

    public void setCat_number(String cat_number) {
        this.cat_number = cat_number;
    }

    @Override
    public String toString() {
        return "AddShopCarData{" +
                "cat_number='" + cat_number + '\'' +
                '}';
    }
}
