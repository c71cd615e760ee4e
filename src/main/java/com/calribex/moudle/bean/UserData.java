/*
 * Holds a user's details as fifteen String fields plus one OrderNum, with an empty constructor, a
 * sixteen-argument constructor that assigns each parameter to the field of the same name, and a
 * getter and setter per field. Values are kept exactly as set: count-like fields such as
 * collection_num, user_points and cart_number are stored as text and never parsed, and nothing
 * here validates or defaults them. UserInfo carries one of these in its data field.
 */
package com.calribex.moudle.bean;

/**
 * 用户详情
 */
public class UserData {
    /**
     * Stored and returned unchanged, and toString includes it in full, so any string built by
     * toString carries the token text.
     */
    private String token;

    private String id;

    private String name;

    private String rank_name;

    private String rank_level;

    /**
     * Kept as a String, so a count such as 3 is held as the text "3"; any arithmetic needs the
     * caller to parse it first.
     */
    private String collection_num;

    private String email;

    private String mobile_phone;

    private String avatar_img;

    /**
     * This is the only non-String field, and its getter and setter pass the same reference
     * through, so changes made through getOrder_num() are visible in this object.
     */
    private OrderNum order_num;

    private String show_price;

    private String formated_user_money;

    private String user_points;

    private String cart_number;

    private String payment_MethodUrl;

    private String consumerHotline;

    public UserData() {
    }

    /**
     * Parameters follow field declaration order, token first and consumerHotline last. With
     * sixteen positional arguments, fifteen of them String, swapped arguments still compile, so
     * callers must match this order exactly.
     */
    public UserData(String token, String id, String name, String rank_name, String rank_level, String collection_num, String email, String mobile_phone, String avatar_img, OrderNum order_num, String show_price, String formated_user_money, String user_points, String cart_number, String payment_MethodUrl, String consumerHotline) {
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

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, while order_num is appended unquoted
        // through its own toString, or as null when unset. The whole record, including token,
        // email and mobile_phone, ends up in one string.
        return "UserData{" +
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
                "}";
    }
}
