/*
 * Describes one search result item: goods id, name, three separate price strings, a sale count and
 * an image link. All values are Strings stored exactly as given. Nothing here compares or orders
 * the prices or chooses which one to display, so any rule about using promote_price over
 * shop_price lives in the calling code. The object can be filled through setters after the empty
 * constructor or all at once through the full one.
 */
package com.calribex.moudle.bean;

public class SearchData {

    private String goods_id;
    private String name;
    /**
     * The three price fields are unrelated to one another here; any of them may be null or empty.
     */
    private String market_price;
    private String shop_price;
    private String promote_price;
    /**
     * Text rather than a number, so sorting by it as a String would place "9" after "10".
     */
    private String sale_num;
    private String imgUrl;

    public SearchData() {
    }

    /**
     * Seven String parameters in field order, with no checks, so misordered arguments compile and
     * store the wrong values.
     */
    public SearchData(String goods_id, String name, String market_price, String shop_price, String promote_price, String sale_num, String imgUrl) {
        this.goods_id = goods_id;
        this.name = name;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.promote_price = promote_price;
        this.sale_num = sale_num;
        this.imgUrl = imgUrl;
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

    /**
     * Every field prints quoted in declaration order.
     */
    @Override
    public String toString() {
        return "SearchData{" +
                "goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
