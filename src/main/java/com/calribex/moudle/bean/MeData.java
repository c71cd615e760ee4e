/*
 * Holds a user's profile and account summary as a flat set of mutable properties: token, identity,
 * rank, contact details, several counters, two link-like strings, and three nested objects.
 * OrderNum holds per-state order counts, and VersionInfo holds one instance per platform. Every
 * scalar value is kept as a String, even those whose names suggest counts or amounts, so any
 * arithmetic or comparison needs parsing by the caller. Instances are filled either through the
 * no-argument constructor and then setters, or all at once through the full constructor. Nothing
 * requires any field to be set, so each getter may return null.
 */
package com.calribex.moudle.bean;

public class MeData {

    /**
     * Copied verbatim into the toString output along with every other field.
     */
    private String token;
    private String id;
    private String name;
    private String rank_name;
    private String rank_level;
    private String collection_num;
    private String email;
    private String mobile_phone;
    private String avatar_img;
    /**
     * The only nested order-count object; it stays null unless passed to the constructor or set,
     * so callers of getOrder_num must check for null before reading counts.
     */
    private OrderNum order_num;
    private String show_price;
    private String formated_user_money;
    private String user_points;
    private String cart_number;
    private String payment_MethodUrl;
    private String consumerHotline;
    /**
     * The Android and iOS entries are independent references; setting one never touches the other.
     */
    private VersionInfo androidVersion;
    private VersionInfo iosVersion;

    /**
     * Leaves every field null, including the nested OrderNum and VersionInfo references.
     */
    public MeData() {
    }

    /**
     * The 18 parameters follow field declaration order. Most are Strings, so swapping two String
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public MeData(String token, String id, String name, String rank_name, String rank_level, String collection_num, String email, String mobile_phone, String avatar_img, OrderNum order_num, String show_price, String formated_user_money, String user_points, String cart_number, String payment_MethodUrl, String consumerHotline, VersionInfo androidVersion, VersionInfo iosVersion) {
        this.token = token;
        this.id = id;
        this.name = name;
        this.rank_name = rank_name;
        this.rank_level = rank_level;
        this.collection_num = collection_num;
        this.email = email;
        this.mobile_phone = mobile_phone;
        this.avatar_img = avatar_img;
        this.order_num = order_num;
        this.show_price = show_price;
        this.formated_user_money = formated_user_money;
        this.user_points = user_points;
        this.cart_number = cart_number;
        this.payment_MethodUrl = payment_MethodUrl;
        this.consumerHotline = consumerHotline;
        this.androidVersion = androidVersion;
        this.iosVersion = iosVersion;
    }

    /**
     * Getters hand back the stored reference itself, so changing a returned OrderNum or
     * VersionInfo changes this object too.
     */
    public VersionInfo getAndroidVersion() {
        return androidVersion;
    }

    public String getAvatar_img() {
        return avatar_img;
    }

    public String getCart_number() {
        return cart_number;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getConsumerHotline() {
        return consumerHotline;
    }

    public String getEmail() {
        return email;
    }

    public String getFormated_user_money() {
        return formated_user_money;
    }

    public String getId() {
        return id;
    }

    public VersionInfo getIosVersion() {
        return iosVersion;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getName() {
        return name;
    }

    public OrderNum getOrder_num() {
        return order_num;
    }

    public String getPayment_MethodUrl() {
        return payment_MethodUrl;
    }

    public String getRank_level() {
        return rank_level;
    }

    public String getRank_name() {
        return rank_name;
    }

    public String getShow_price() {
        return show_price;
    }

    public String getToken() {
        return token;
    }

    public String getUser_points() {
        return user_points;
    }

    /**
     * Setters assign without checks; null, empty or malformed values are stored as given.
     */
    public void setAndroidVersion(VersionInfo androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAvatar_img(String avatar_img) {
        this.avatar_img = avatar_img;
    }

    public void setCart_number(String cart_number) {
        this.cart_number = cart_number;
    }

    public void setCollection_num(String collection_num) {
        this.collection_num = collection_num;
    }

    public void setConsumerHotline(String consumerHotline) {
        this.consumerHotline = consumerHotline;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFormated_user_money(String formated_user_money) {
        this.formated_user_money = formated_user_money;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIosVersion(VersionInfo iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_num(OrderNum order_num) {
        this.order_num = order_num;
    }

    public void setPayment_MethodUrl(String payment_MethodUrl) {
        this.payment_MethodUrl = payment_MethodUrl;
    }

    public void setRank_level(String rank_level) {
        this.rank_level = rank_level;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_points(String user_points) {
        this.user_points = user_points;
    }

    /**
     * String fields are wrapped in single quotes, while nested objects use their own toString
     * without quotes. A null name therefore prints as name='null', and a null order_num prints as
     * order_num=null.
     */
    @Override
    public String toString() {
        return "MeData{" +
                "token='" + token + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rank_name='" + rank_name + '\'' +
                ", rank_level='" + rank_level + '\'' +
                ", collection_num='" + collection_num + '\'' +
                ", email='" + email + '\'' +
                ", mobile_phone='" + mobile_phone + '\'' +
                ", avatar_img='" + avatar_img + '\'' +
                ", order_num=" + order_num +
                ", show_price='" + show_price + '\'' +
                ", formated_user_money='" + formated_user_money + '\'' +
                ", user_points='" + user_points + '\'' +
                ", cart_number='" + cart_number + '\'' +
                ", payment_MethodUrl='" + payment_MethodUrl + '\'' +
                ", consumerHotline='" + consumerHotline + '\'' +
                ", androidVersion=" + androidVersion +
                ", iosVersion=" + iosVersion +
                '}';
    }
}
