/*
 * Describes one favorited commodity entry. It repeats the summary fields of CommodityListData
 * except the two promotion flags, and adds rec_id. All values are strings set through the
 * constructors or setters and read back unchanged. FavoritesInfo holds a list of these.
 */
package com.calribex.moudle.bean;

public class FavoritesData {
    private String goods_id;
    private String name;
    private String market_price;
    private String shop_price;
    private String promote_price;
    private String sale_num;
    private String imgUrl;
    /**
     * rec_id and goods_id are stored independently and neither is derived from the other, so two
     * entries may share a goods_id with different rec_id values, and nothing here prevents it.
     */
    private String rec_id;
    private String state;

    public FavoritesData() {
    }

    /**
     * Nine String parameters whose order must match the field order; market_price, shop_price and
     * promote_price sit next to each other, so passing them in the wrong order compiles and swaps
     * the prices.
     */
    public FavoritesData(String goods_id, String name, String market_price,
                         String shop_price, String promote_price, String sale_num,
                         String imgUrl, String rec_id, String state) {
        this.goods_id = goods_id;
        this.name = name;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.promote_price = promote_price;
        this.sale_num = sale_num;
        this.imgUrl = imgUrl;
        this.rec_id = rec_id;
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

    public String getRec_id() {
        return rec_id;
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

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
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
     * Each value is quoted and a null prints as 'null'; FavoritesInfo.toString shows each list
     * entry in this form when the list prints its elements.
     */
    @Override
    public String toString() {
        return "FavoritesData{" +
                "goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", rec_id='" + rec_id + '\'' +
                ", state='" + state + '\'' +
                '}';
    }
}
