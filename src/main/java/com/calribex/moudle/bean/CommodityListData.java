/*
 * Describes one commodity in summary form: its key, name, three prices, sale count, image, state
 * and promotion flags, all as strings. It is the element type of CommodityDetailData.relatedGoods
 * and of CommodityListInfo's goodsList, so a change to its fields affects both. Apart from the
 * constructors and toString, every method is a plain getter or setter.
 */
package com.calribex.moudle.bean;

public class CommodityListData {
    /**
     * The key is named goods_id here while CommodityDetailData names its key id, so no copy that
     * matches fields by name lines the two up.
     */
    private String goods_id;
    private String name;
    /**
     * market_price, shop_price and promote_price are independent strings; nothing here picks which
     * one to show or checks promote_price against is_promote.
     */
    private String market_price;
    private String shop_price;
    private String promote_price;
    private String sale_num;
    private String imgUrl;
    /**
     * state and is_promote are free text; no method restricts them to a set of values.
     */
    private String state;
    private String is_promote;
    private String promote_classify;

    public CommodityListData() {
    }

    /**
     * Ten String arguments with no distinct types, so their order must match the field order
     * exactly; swapping shop_price and promote_price compiles and stores each in the other's
     * field.
     */
    public CommodityListData(String goods_id, String name,
                             String market_price, String shop_price, String promote_price,
                             String sale_num, String imgUrl, String state,
                             String is_promote, String promote_classify) {
        this.goods_id = goods_id;
        this.name = name;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.promote_price = promote_price;
        this.sale_num = sale_num;
        this.imgUrl = imgUrl;
        this.state = state;
        this.is_promote = is_promote;
        this.promote_classify = promote_classify;
    }

    public String getGoods_id() {
        return goods_id;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public String getIs_promote() {
        return is_promote;
    }
    public String getMarket_price() {
        return market_price;
    }
    public String getName() {
        return name;
    }
    public String getPromote_classify() {
        return promote_classify;
    }
    public String getPromote_price() {
        return promote_price;
    }
    public String getSale_num() {
        return sale_num;
    }
    public String getShop_price() {
        return shop_price;
    }
    public String getState() {
        return state;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromote_classify(String promote_classify) {
        this.promote_classify = promote_classify;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Prints fields in declaration order with quoted values; this is the form each entry takes
     * inside CommodityDetailData.toString and CommodityListDatas.toString when the list's own
     * toString prints its elements.
     */
    @Override
    public String toString() {
        return "CommodityListData{" +
                "goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", state='" + state + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", promote_classify='" + promote_classify + '\'' +
                '}';
    }
}
