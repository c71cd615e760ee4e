/*
 * Carries the attribute details of one cart good, as reached through ShopCartGood's goods_attr
 * field. It holds an attribute value, two price strings, a product number, a sale count and
 * attr_sn. It is a plain holder: values enter through the six-argument constructor or the setters
 * and come back unchanged, all as Strings.
 */
package com.calribex.moudle.bean;

/**
 * 购物车数据的商品的属性内容
 */

public class ShopCartGoodAttrs {

    private String attrValue;
    /**
     * shopPrice and shopPriceValue are stored separately, and nothing here keeps them consistent,
     * so code that updates one must set the other itself.
     */
    private String shopPrice;
    private String productNumber;
    private String shopPriceValue;
    private String sale_num;
    private String attr_sn;

    public ShopCartGoodAttrs() {
    }

    /**
     * The order is attrValue, shopPrice, productNumber, shopPriceValue, sale_num, attr_sn. All six
     * are Strings, so a misordered call still compiles.
     */
    public ShopCartGoodAttrs(String attrValue, String shopPrice, String productNumber,
                             String shopPriceValue, String sale_num, String attr_sn) {
        this.attrValue = attrValue;
        this.shopPrice = shopPrice;
        this.productNumber = productNumber;
        this.shopPriceValue = shopPriceValue;
        this.sale_num = sale_num;
        this.attr_sn = attr_sn;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getAttr_sn() {
        return attr_sn;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getShopPriceValue() {
        return shopPriceValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setAttr_sn(String attr_sn) {
        this.attr_sn = attr_sn;
    }

    public void setProductNumber(String productNumber) {
        this.productNumber = productNumber;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setShopPriceValue(String shopPriceValue) {
        this.shopPriceValue = shopPriceValue;
    }

    @Override
    public String toString() {
        // Each value is single-quoted, and an unset one prints as 'null'.
        return "ShopCartGoodAttrs{" +
                "attrValue='" + attrValue + '\'' +
                ", shopPrice='" + shopPrice + '\'' +
                ", productNumber='" + productNumber + '\'' +
                ", shopPriceValue='" + shopPriceValue + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", attr_sn='" + attr_sn + '\'' +
                '}';
    }
}
