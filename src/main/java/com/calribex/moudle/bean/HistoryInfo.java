/*
 * Describes one row of the xUtils-mapped table history: each field carries a @Column annotation
 * naming its database column, and the id field is flagged as the table's id. The annotation
 * strings, not the Java field names, decide which column is read or written. Renaming a field
 * alone leaves storage unchanged, while editing a name string points the field at a different
 * column. Prices and the sale count are stored as text.
 */
package com.calribex.moudle.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 历史记录
 */
@Table(name = "history")
public class HistoryInfo {

    /**
     * Marked isId = true, so this int is the row's key for the library; it is 0 on objects built
     * with the no-arg constructor.
     */
    @Column(isId = true, name = "id")
    private int id;
    //商品ID
    @Column(name = "goods_id")
    private String goods_id;
    //商品名称
    @Column(name = "name")
    private String name;
    //市场价
    @Column(name = "market_price")
    private String market_price;
    //本店价
    @Column(name = "shop_price")
    private String shop_price;
    //促销价格
    @Column(name = "promote_price")
    private String promote_price;
    //商品总销售量
    @Column(name = "sale_num")
    private String sale_num;
    //商品图片的URL
    @Column(name = "imgUrl")
    private String imgUrl;

    public HistoryInfo() {
    }

    /**
     * Takes id first, then the remaining values in field order; all seven after id are Strings, so
     * the compiler does not check their order.
     */
    public HistoryInfo(int id, String goods_id, String name, String market_price, String shop_price, String promote_price, String sale_num, String imgUrl) {
        this.id = id;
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

    public int getId() {
        return id;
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

    public void setId(int id) {
        this.id = id;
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
     * Prints id without quotes and the String columns inside quotes; null values print as null.
     */
    @Override
    public String toString() {
        return "HistoryInfo{" +
                "id=" + id +
                ", goods_id='" + goods_id + '\'' +
                ", name='" + name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
