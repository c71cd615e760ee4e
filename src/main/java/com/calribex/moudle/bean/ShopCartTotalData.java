/*
 * Holds the cart's price summary: goods and market prices, saving, save rate, goods amount, counts
 * of real and virtual goods, isSubmitState, is_promote and promote_price. ShopCartDeleteInfo's
 * inner data carries one of these as its total. Every field is a String, and the class neither
 * computes nor cross-checks them. For example, saving is not derived here from market_price minus
 * goods_price, so readers get exactly what was stored.
 */
package com.calribex.moudle.bean;

/**
 * 购物车的价格统计
 */

public class ShopCartTotalData {

    private String goods_price;
    private String market_price;
    /**
     * saving and save_rate are independent strings with no link enforced between them or to the
     * two prices above.
     */
    private String saving;
    private String save_rate;
    private String goods_amount;
    /**
     * The counts are text, so "0" and null are different values here; code parsing them must treat
     * null separately from zero.
     */
    private String real_goods_count;
    private String virtual_goods_count;
    private String isSubmitState;

    private String is_promote;

    private String promote_price;

    public ShopCartTotalData() {
    }

    /**
     * These ten positional String parameters run from goods_price to promote_price, matching the
     * field order. A swapped pair, such as goods_price with market_price, compiles and silently
     * inverts the prices.
     */
    public ShopCartTotalData(String goods_price, String market_price, String saving,
                             String save_rate, String goods_amount, String real_goods_count,
                             String virtual_goods_count, String isSubmitState, String is_promote, String promote_price) {
        this.goods_price = goods_price;
        this.market_price = market_price;
        this.saving = saving;
        this.save_rate = save_rate;
        this.goods_amount = goods_amount;
        this.real_goods_count = real_goods_count;
        this.virtual_goods_count = virtual_goods_count;
        this.isSubmitState = isSubmitState;
        this.is_promote = is_promote;
        this.promote_price = promote_price;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getIsSubmitState() {
        return isSubmitState;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getReal_goods_count() {
        return real_goods_count;
    }

    public String getSave_rate() {
        return save_rate;
    }

    public String getSaving() {
        return saving;
    }

    public String getVirtual_goods_count() {
        return virtual_goods_count;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setIsSubmitState(String isSubmitState) {
        this.isSubmitState = isSubmitState;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setReal_goods_count(String real_goods_count) {
        this.real_goods_count = real_goods_count;
    }

    public void setSave_rate(String save_rate) {
        this.save_rate = save_rate;
    }

    public void setSaving(String saving) {
        this.saving = saving;
    }

    public void setVirtual_goods_count(String virtual_goods_count) {
        this.virtual_goods_count = virtual_goods_count;
    }

    @Override
    public String toString() {
        // Every field prints single-quoted in declaration order, and unset fields show as 'null'.
        return "ShopCartTotalData{" +
                "goods_price='" + goods_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", saving='" + saving + '\'' +
                ", save_rate='" + save_rate + '\'' +
                ", goods_amount='" + goods_amount + '\'' +
                ", real_goods_count='" + real_goods_count + '\'' +
                ", virtual_goods_count='" + virtual_goods_count + '\'' +
                ", isSubmitState='" + isSubmitState + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", promote_price='" + promote_price + '\'' +
                '}';
    }
}
