/*
 * Holds one goods attribute option: eight String values for ids, the attribute value, prices and
 * counts, plus one int shopNumber. Every member is a plain store-and-return accessor with no
 * checks, so prices stay text and any arithmetic on them needs parsing by the caller.
 */
package com.calribex.moudle.bean;

/**
 * 商品属性
 */
public class GoodsAttrs {

        private String goodsAttrId;
        private String productId;
        private String attrValue;
        private String shopPrice;
        private String productNumber;
        private String shopPriceValue;
        private String sale_num;
        private String attr_sn;
        /**
         * The only numeric field; it starts at 0 when the no-arg constructor is used, while the
         * String fields start as null.
         */
        private int shopNumber;

    public GoodsAttrs() {
    }


    /**
     * Takes nine arguments in field order, eight Strings then the int; two swapped String
     * arguments still compile, so positions must be checked by hand.
     */
    public GoodsAttrs(String goodsAttrId, String productId, String attrValue,
                      String shopPrice, String productNumber, String shopPriceValue,
                      String sale_num, String attr_sn, int shopNumber) {
        this.goodsAttrId = goodsAttrId;
        this.productId = productId;
        this.attrValue = attrValue;
        this.shopPrice = shopPrice;
        this.productNumber = productNumber;
        this.shopPriceValue = shopPriceValue;
        this.sale_num = sale_num;
        this.attr_sn = attr_sn;
        this.shopNumber = shopNumber;
    }

    public String getAttrValue() {

            return attrValue;
        }

        public String getAttr_sn() {
            return attr_sn;
        }

        public String getGoodsAttrId() {
            return goodsAttrId;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getSale_num() {
            return sale_num;
        }

        public int getShopNumber() {
            return shopNumber;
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

        public void setGoodsAttrId(String goodsAttrId) {
            this.goodsAttrId = goodsAttrId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductNumber(String productNumber) {
            this.productNumber = productNumber;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public void setShopNumber(int shopNumber) {
            this.shopNumber = shopNumber;
        }

        public void setShopPrice(String shopPrice) {
            this.shopPrice = shopPrice;
        }

        public void setShopPriceValue(String shopPriceValue) {
            this.shopPriceValue = shopPriceValue;
        }

        /**
         * shopNumber is printed inside quotes like the String fields even though it is an int, so
         * an unset value shows as '0', while unset Strings show as 'null'.
         */
        @Override
        public String toString() {
            return "GoodsAttrs{" +
                    "goodsAttrId='" + goodsAttrId + '\'' +
                    ", productId='" + productId + '\'' +
                    ", attrValue='" + attrValue + '\'' +
                    ", shopPrice='" + shopPrice + '\'' +
                    ", productNumber='" + productNumber + '\'' +
                    ", shopPriceValue='" + shopPriceValue + '\'' +
                    ", sale_num='" + sale_num + '\'' +
                    ", attr_sn='" + attr_sn + '\'' +
                    ", shopNumber='" + shopNumber + '\'' +
                    '}';
        }
    }
