/*
 * Describes one line of a shopping cart as held by the app. It stores identifiers, a name, two
 * prices, a quantity, a nested ShopCartGoodAttrs with attribute details, a set of flag strings, a
 * subtotal, an image address and a category name. goods_attr is the only field that is not a
 * String, so quantities, prices and flags all arrive as text, and any arithmetic or comparison
 * must parse them first. The class only stores what it is given: the constructor and setters
 * assign fields directly, the getters return the same references, and toString lists all
 * twenty-five fields in declaration order.
 */
package com.calribex.moudle.bean;

/**
 * 购物车商品列表对象
 */

public class ShopCartGood {

    /**
     * Identifiers are kept as Strings, so matching two goods needs equals. For example, two
     * separately built strings that both read "12" give false under == and true under equals.
     */
    private String rec_id;
    private String goods_id;
    private String goods_sn;
    private String goods_name;
    /**
     * market_price, goods_price and subtotal are text such as "19.90" and must be parsed before
     * summing or comparing. Nothing here checks that subtotal equals goods_price times
     * goods_number.
     */
    private String market_price;
    private String goods_price;
    /**
     * The quantity is a String too, so incrementing it means parsing, adding and writing it back
     * through setGoods_number. A null or non-numeric value fails only at the caller's parse.
     */
    private String goods_number;
    /**
     * This is the single nested object in the class. It is null until it is passed in, and
     * toString prints it unquoted through ShopCartGoodAttrs.toString.
     */
    private ShopCartGoodAttrs goods_attr;
    private String is_real;
    private String extension_code;
    private String parent_id;
    private String rec_type;
    private String is_gift;
    private String can_handsel;
    private String goods_attr_id;
    private String is_shipping;
    private String pid;
    private String subtotal;
    private String imgUrl;
    private String catName;
    private String buyState;
    private String onlyGoodNumber;
    private String cutNumber;

    /**
     * is_promote and promote_classify follow the other fields. They are also the last two
     * constructor parameters and the last two entries in toString, so all three places must be
     * kept in step when fields are added.
     */
    private String is_promote;

    private String promote_classify;

    public ShopCartGood() {
    }

    /**
     * The twenty-five arguments are positional and, apart from goods_attr, all Strings, so
     * swapping any two of them still compiles and silently stores values in the wrong fields. The
     * order runs from rec_id to promote_classify, exactly as the fields are declared.
     */
    public ShopCartGood(String rec_id, String goods_id, String goods_sn, String goods_name,
                        String market_price, String goods_price, String goods_number, ShopCartGoodAttrs goods_attr,
                        String is_real, String extension_code, String parent_id, String rec_type,
                        String is_gift, String can_handsel, String goods_attr_id, String is_shipping,
                        String pid, String subtotal, String imgUrl, String catName, String buyState,
                        String onlyGoodNumber, String cutNumber, String is_promote, String promote_classify) {
        this.rec_id = rec_id;
        this.goods_id = goods_id;
        this.goods_sn = goods_sn;
        this.goods_name = goods_name;
        this.market_price = market_price;
        this.goods_price = goods_price;
        this.goods_number = goods_number;
        this.goods_attr = goods_attr;
        this.is_real = is_real;
        this.extension_code = extension_code;
        this.parent_id = parent_id;
        this.rec_type = rec_type;
        this.is_gift = is_gift;
        this.can_handsel = can_handsel;
        this.goods_attr_id = goods_attr_id;
        this.is_shipping = is_shipping;
        this.pid = pid;
        this.subtotal = subtotal;
        this.imgUrl = imgUrl;
        this.catName = catName;
        this.buyState = buyState;
        this.onlyGoodNumber = onlyGoodNumber;
        this.cutNumber = cutNumber;
        this.is_promote = is_promote;
        this.promote_classify = promote_classify;
    }

    /**
     * Each getter returns the stored value as is, with no default substituted, so a field never
     * set reads as null and callers must guard before parsing.
     */
    public String getBuyState() {
        return buyState;
    }

    public String getCan_handsel() {
        return can_handsel;
    }

    public String getCatName() {
        return catName;
    }

    public String getCutNumber() {
        return cutNumber;
    }

    public String getExtension_code() {
        return extension_code;
    }

    public ShopCartGoodAttrs getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_attr_id() {
        return goods_attr_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIs_gift() {
        return is_gift;
    }

    public String getIs_promote() {
        return is_promote;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getIs_shipping() {
        return is_shipping;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getOnlyGoodNumber() {
        return onlyGoodNumber;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getPid() {
        return pid;
    }

    public String getPromote_classify() {
        return promote_classify;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getRec_type() {
        return rec_type;
    }

    public String getSubtotal() {
        return subtotal;
    }

    /**
     * Setters accept any String, including null or empty, and do no parsing, so a malformed price
     * or count is only noticed by code that later reads it.
     */
    public void setBuyState(String buyState) {
        this.buyState = buyState;
    }

    public void setCan_handsel(String can_handsel) {
        this.can_handsel = can_handsel;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCutNumber(String cutNumber) {
        this.cutNumber = cutNumber;
    }

    public void setExtension_code(String extension_code) {
        this.extension_code = extension_code;
    }

    public void setGoods_attr(ShopCartGoodAttrs goods_attr) {
        this.goods_attr = goods_attr;
    }

    public void setGoods_attr_id(String goods_attr_id) {
        this.goods_attr_id = goods_attr_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIs_gift(String is_gift) {
        this.is_gift = is_gift;
    }

    public void setIs_promote(String is_promote) {
        this.is_promote = is_promote;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public void setIs_shipping(String is_shipping) {
        this.is_shipping = is_shipping;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setOnlyGoodNumber(String onlyGoodNumber) {
        this.onlyGoodNumber = onlyGoodNumber;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPromote_classify(String promote_classify) {
        this.promote_classify = promote_classify;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public void setRec_type(String rec_type) {
        this.rec_type = rec_type;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and goods_attr is not. For example, a line
        // with only goods_name "Tea" set prints goods_name='Tea', goods_attr=null and 'null' for
        // every other string field.
        return "ShopCartGood{" +
                "rec_id='" + rec_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_sn='" + goods_sn + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", market_price='" + market_price + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_number='" + goods_number + '\'' +
                ", goods_attr=" + goods_attr +
                ", is_real='" + is_real + '\'' +
                ", extension_code='" + extension_code + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", rec_type='" + rec_type + '\'' +
                ", is_gift='" + is_gift + '\'' +
                ", can_handsel='" + can_handsel + '\'' +
                ", goods_attr_id='" + goods_attr_id + '\'' +
                ", is_shipping='" + is_shipping + '\'' +
                ", pid='" + pid + '\'' +
                ", subtotal='" + subtotal + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", catName='" + catName + '\'' +
                ", buyState='" + buyState + '\'' +
                ", onlyGoodNumber='" + onlyGoodNumber + '\'' +
                ", cutNumber='" + cutNumber + '\'' +
                ", is_promote='" + is_promote + '\'' +
                ", promote_classify='" + promote_classify + '\'' +
                '}';
    }
}
