/*
 * Holds the full record of one commodity as a mutable bean. Scalar values and HTML fragments are
 * kept as strings, alongside three nested lists of pictures, related goods and attributes. Values
 * enter through the no-argument constructor plus setters, or through the all-fields constructor,
 * and leave through getters or toString. No method parses, validates or derives one field from
 * another, so any numeric or date meaning is left to the caller. CommodityDetailInfo carries one
 * instance as its data, and relatedGoods reuses the CommodityListData item type.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * Each field has exactly one getter and one setter that read or replace it directly with no
 * checks, so an instance is only as consistent as the code that fills it.
 */
public class CommodityDetailData {
    /**
     * Kept as a String like every scalar here, so ids compare as text: "07" and "7" are unequal
     * under equals.
     */
    private String id;
    private String cat_id;
    private String goods_sn;
    private String goods_name;
    /**
     * isCollected and collected are separate fields with separate accessors; setting one leaves
     * the other unchanged, so code that updates one must update the other itself wherever both are
     * read.
     */
    private String isCollected;
    private String collected;
    /**
     * Prices are text, not numbers: any arithmetic needs parsing by the caller, and a value such
     * as "12.50" is kept exactly as given, formatting included.
     */
    private String market_price;
    private String shop_price;
    private String integral;
    private String click_count;
    private String brand_id;
    private String goods_number;
    private String sale_num;
    private String goods_weight;
    /**
     * promote_price and formated_promote_price are stored independently; nothing here computes the
     * formatted value from the raw one, so changing promote_price alone leaves
     * formated_promote_price as it was.
     */
    private String promote_price;
    private String formated_promote_price;
    /**
     * Start and end dates are unparsed text, and no method compares them with each other or with
     * the current time; whether a promotion applies is decided outside this class, as is the
     * meaning of is_promote.
     */
    private String promote_start_date;
    private String promote_end_date;
    private String is_shipping;
    /**
     * The three Html fields hold markup as plain strings; this class neither escapes nor checks
     * it, and toString prints it verbatim.
     */
    private String productDescriptionHtml;
    private String goodsAttrHtml;
    private String goodServiceHtml;
    private String imgUrl;
    /**
     * The list fields store whatever List reference they are given and the getters hand back that
     * same reference, so changes made through a getter's result change this object too; any list
     * is null until set.
     */
    private List<Pictures> pictures;
    private List<CommodityListData> relatedGoods;
    private List<GoodsAttrs> goodsAttrs;
    private String shareMainTitle;
    private String shareSubtitle;
    private String state;
    private String shareUrl;
    /**
     * Counts such as cartCount, sale_num, click_count and goods_number are strings as well, so "0"
     * and null are distinct states a reader has to handle separately.
     */
    private String cartCount;
    private String keywords;
    private String goods_brief;
    private String brand_name;
    private String is_brand_show;
    private String saller_phone;
    private String is_promote;
    private String promote_classify;
    private String promote_info;

    /**
     * Leaves every field null; instances built this way are filled through the setters, and any
     * getter called before its setter returns null.
     */
    public CommodityDetailData() {
    }

    /**
     * Assigns all 39 arguments in declaration order. Thirty-six of them are String, so passing
     * shop_price where market_price is expected still compiles and stores each value in the
     * other's field.
     */
    public CommodityDetailData(String id, String cat_id, String goods_sn, String goods_name,
                               String isCollected, String collected, String market_price,
                               String shop_price, String integral, String click_count,
                               String brand_id, String goods_number, String sale_num,
                               String goods_weight, String promote_price, String formated_promote_price,
                               String promote_start_date, String promote_end_date, String is_shipping,
                               String productDescriptionHtml, String goodsAttrHtml, String goodServiceHtml,
                               String imgUrl, List<Pictures> pictures, List<CommodityListData> relatedGoods,
                               List<GoodsAttrs> goodsAttrs, String shareMainTitle,
                               String shareSubtitle, String state, String shareUrl,
                               String cartCount, String keywords, String goods_brief,
                               String brand_name, String is_brand_show, String saller_phone,
                               String is_promote, String promote_classify, String promote_info) {
        this.id = id;
        this.cat_id = cat_id;
        this.goods_sn = goods_sn;
        this.goods_name = goods_name;
        this.isCollected = isCollected;
        this.collected = collected;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.integral = integral;
        this.click_count = click_count;
        this.brand_id = brand_id;
        this.goods_number = goods_number;
        this.sale_num = sale_num;
        this.goods_weight = goods_weight;
        this.promote_price = promote_price;
        this.formated_promote_price = formated_promote_price;
        this.promote_start_date = promote_start_date;
        this.promote_end_date = promote_end_date;
        this.is_shipping = is_shipping;
        this.productDescriptionHtml = productDescriptionHtml;
        this.goodsAttrHtml = goodsAttrHtml;
        this.goodServiceHtml = goodServiceHtml;
        this.imgUrl = imgUrl;
        // The lists are stored by reference, not copied, so the caller and this object share them
        // after construction.
        this.pictures = pictures;
        this.relatedGoods = relatedGoods;
        this.goodsAttrs = goodsAttrs;
        this.shareMainTitle = shareMainTitle;
        this.shareSubtitle = shareSubtitle;
        this.state = state;
        this.shareUrl = shareUrl;
        this.cartCount = cartCount;
        this.keywords = keywords;
        this.goods_brief = goods_brief;
        this.brand_name = brand_name;
        this.is_brand_show = is_brand_show;
        this.saller_phone = saller_phone;
        this.is_promote = is_promote;
        this.promote_classify = promote_classify;
        this.promote_info = promote_info;
    }

    /**
     * Getters return fields as they are, with no defaulting: a field never set, or set to null,
     * comes back as null.
     */
    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getCollected() {
        return collected;
    }

    public String getFormated_promote_price() {
        return formated_promote_price;
    }

    public String getGoodServiceHtml() {
        return goodServiceHtml;
    }

    public String getGoodsAttrHtml() {
        return goodsAttrHtml;
    }

    public List<GoodsAttrs> getGoodsAttrs() {
        return goodsAttrs;
    }

    public String getGoods_brief() {
        return goods_brief;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getIs_brand_show() {
        return is_brand_show;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<Pictures> getPictures() {
        return pictures;
    }

    public String getProductDescriptionHtml() {
        return productDescriptionHtml;
    }

    public String getPromote_classify() {
        return promote_classify;
    }

    public String getPromote_end_date() {
        return promote_end_date;
    }

    public String getPromote_info() {
        return promote_info;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public String getPromote_start_date() {
        return promote_start_date;
    }

    /**
     * Items are the summary type also used for plain commodity lists, so each related entry
     * carries only the fields of CommodityListData, not the detail fields of this class.
     */
    public List<CommodityListData> getRelatedGoods() {
        return relatedGoods;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getSaller_phone() {
        return saller_phone;
    }

    public String getShareMainTitle() {
        return shareMainTitle;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getState() {
        return state;
    }

    /**
     * Setters replace the field unconditionally, null included, and touch no other field.
     */
    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    public void setCollected(String collected) {
        this.collected = collected;
    }

    public void setFormated_promote_price(String formated_promote_price) {
        this.formated_promote_price = formated_promote_price;
    }

    public void setGoodServiceHtml(String goodServiceHtml) {
        this.goodServiceHtml = goodServiceHtml;
    }

    public void setGoodsAttrHtml(String goodsAttrHtml) {
        this.goodsAttrHtml = goodsAttrHtml;
    }

    public void setGoodsAttrs(List<GoodsAttrs> goodsAttrs) {
        this.goodsAttrs = goodsAttrs;
    }

    public void setGoods_brief(String goods_brief) {
        this.goods_brief = goods_brief;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public void setIs_brand_show(String is_brand_show) {
        this.is_brand_show = is_brand_show;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPictures(List<Pictures> pictures) {
        this.pictures = pictures;
    }

    public void setProductDescriptionHtml(String productDescriptionHtml) {
        this.productDescriptionHtml = productDescriptionHtml;
    }

    public void setPromote_classify(String promote_classify) {
        this.promote_classify = promote_classify;
    }

    public void setPromote_end_date(String promote_end_date) {
        this.promote_end_date = promote_end_date;
    }

    public void setPromote_info(String promote_info) {
        this.promote_info = promote_info;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public void setPromote_start_date(String promote_start_date) {
        this.promote_start_date = promote_start_date;
    }

    public void setRelatedGoods(List<CommodityListData> relatedGoods) {
        this.relatedGoods = relatedGoods;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public void setSaller_phone(String saller_phone) {
        this.saller_phone = saller_phone;
    }

    public void setShareMainTitle(String shareMainTitle) {
        this.shareMainTitle = shareMainTitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Lists all fields in declaration order. Each String value is wrapped in single quotes, so a
     * null one prints as 'null', the same as the text "null". The lists print through their own
     * toString: relatedGoods shows each entry via CommodityListData.toString, and the other two
     * lists depend on their element types.
     */
    @Override
    public String toString() {
        return "CommodityDetailData{" +
                "id='" + id + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", isCollected='" + isCollected + '\'' +
                ", collected='" + collected + '\'' +
                ", market_price='" + market_price + '\'' +
                ", shop_price='" + shop_price + '\'' +
                ", integral='" + integral + '\'' +
                ", click_count='" + click_count + '\'' +
                ", brand_id='" + brand_id + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", sale_num='" + sale_num + '\'' +
                ", goods_weight='" + goods_weight + '\'' +
                ", promote_price='" + promote_price + '\'' +
                ", formated_promote_price='" + formated_promote_price + '\'' +
                ", promote_start_date='" + promote_start_date + '\'' +
                ", promote_end_date='" + promote_end_date + '\'' +
                ", is_shipping='" + is_shipping + '\'' +
                ", productDescriptionHtml='" + productDescriptionHtml + '\'' +
                ", goodsAttrHtml='" + goodsAttrHtml + '\'' +
                ", goodServiceHtml='" + goodServiceHtml + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", pictures=" + pictures +
                ", relatedGoods=" + relatedGoods +
                ", goodsAttrs=" + goodsAttrs +
                ", shareMainTitle='" + shareMainTitle + '\'' +
                ", shareSubtitle='" + shareSubtitle + '\'' +
                ", state='" + state + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", cartCount='" + cartCount + '\'' +
                ", keywords='" + keywords + '\'' +
                ", goods_brief='" + goods_brief + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", is_brand_show='" + is_brand_show + '\'' +
                ", saller_phone='" + saller_phone + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", promote_classify='" + promote_classify + '\'' +
                ", promote_info='" + promote_info + '\'' +
                '}';
    }
}
