/*
 * Holds one cart discount's text; getContent returns it, or null if unset.
 */
package com.calribex.moudle.bean;

/**
 * 购物车优惠信息
 */
public class ShopCartPreferential {
    private String content;

    public String getContent() {
        return content;
    }
}
