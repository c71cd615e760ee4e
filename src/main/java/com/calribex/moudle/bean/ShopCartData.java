/*
 * Bundles a shopping cart's item list with a total summary and a preferential object, and the
 * three are set and read independently. Nothing here computes the total from goods_list or applies
 * the preferential to it, so each part reflects only what was stored.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class ShopCartData {

    /**
     * Uses the same ShopCartGood element type as OrderListBean, so an item list can be moved
     * between the two without conversion.
     */
    private List<ShopCartGood> goods_list;
    private ShopCartTotalData total;
    private ShopCartPreferential cartPreferential;

    public ShopCartData() {
    }

    /**
     * Stores the three references as given, without copying, in field order.
     */
    public ShopCartData(List<ShopCartGood> goods_list, ShopCartTotalData total, ShopCartPreferential cartPreferential) {
        this.goods_list = goods_list;
        this.total = total;
        this.cartPreferential = cartPreferential;
    }

    public ShopCartPreferential getCartPreferential() {
        return cartPreferential;
    }

    public List<ShopCartGood> getGoods_list() {
        return goods_list;
    }

    public ShopCartTotalData getTotal() {
        return total;
    }

    public void setCartPreferential(ShopCartPreferential cartPreferential) {
        this.cartPreferential = cartPreferential;
    }

    public void setGoods_list(List<ShopCartGood> goods_list) {
        this.goods_list = goods_list;
    }

    public void setTotal(ShopCartTotalData total) {
        this.total = total;
    }

    /**
     * Nested parts and the list print through their own toString; unset parts print as null.
     */
    @Override
    public String toString() {
        return "ShopCartData{" +
                "goods_list=" + goods_list +
                ", total=" + total +
                ", cartPreferential=" + cartPreferential +
                '}';
    }
}
