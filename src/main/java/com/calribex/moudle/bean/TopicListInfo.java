/*
 * Represents one good in a topic's list: an id, a name, market, shop and promote prices, a sale
 * count, an image address and a state, all held as Strings. TopicData keeps a list of these.
 * Nothing here decides which of the three prices to show, and no price is parsed or compared.
 */
package com.calribex.moudle.bean;

/**
 * 专题列表数据
 */

public class TopicListInfo {

    private String goods_id;
    private String name;
    private String market_price;
    private String shop_price;
    private String promote_price;
    private String sale_num;
    private String imgUrl;
    /**
     * state is kept as free text; no fixed set of values is enforced here, so it is compared with
     * equals.
     */
    private String state;

    public TopicListInfo() {
    }

    /**
     * Eight positional Strings in field order, from goods_id to state. Swapping shop_price and
     * promote_price compiles and shows the wrong price.
     */
    public TopicListInfo(String goods_id, String name, String market_price, String shop_price, String promote_price, String sale_num, String imgUrl, String state) {
        this.goods_id = goods_id;
        this.name = name;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.promote_price = promote_price;
        this.sale_num = sale_num;
        this.imgUrl = imgUrl;
        this.state = state;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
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

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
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

    @Override
    public String toString() {
        // String fields print single-quoted in declaration order, and unset ones show as 'null'.
        return "TopicListInfo{" +
                "goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
