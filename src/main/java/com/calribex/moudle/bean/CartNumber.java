/*
 * Stores a single String cat_number. Its toString starts with the label cart_number rather than
 * the class name, for example cart_number{cat_number='2'}.
 */
package com.calribex.moudle.bean;

/**
 * 购物车数量
 *
 *
 */
public class CartNumber {

    private String cat_number;

    public CartNumber() {
    }

    public CartNumber(String cat_number) {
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
        return "cart_number{" +
                "cat_number='" + cat_number + '\'' +
                '}';
    }
}
