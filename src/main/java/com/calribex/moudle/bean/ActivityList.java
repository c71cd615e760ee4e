/*
 * Holds ten String values describing one activity entry: ids for the activity, topic, goods,
 * category and brand, plus its name, image, click type, URL and keywords. Beyond storing and
 * returning these references there is no logic. Under the no-argument constructor every field
 * starts null and stays null until its setter runs.
 */
package com.calribex.moudle.bean;

public class ActivityList {

    /**
     * Every field is a String, the ids included, so any numeric use needs parsing by the caller.
     * Such parsing fails on null or non-numeric text.
     */
    private String  act_id;
    private String  act_name;
    private String  act_img;
    private String  click_type;
    private String  topic_id;
    private String  goods_id;
    private String  act_url;
    private String  keywords;
    private String  catId;
    private String  brand_id;


    public ActivityList() {
    }

    /**
     * Takes ten Strings in field declaration order, from act_id to brand_id. Because every
     * parameter has the same type, a misordered call compiles and silently puts values into the
     * wrong fields.
     */
    public ActivityList(String act_id, String act_name, String act_img, String click_type, String topic_id, String goods_id, String act_url, String keywords, String catId, String brand_id) {
        this.act_id = act_id;
        this.act_name = act_name;
        this.act_img = act_img;
        this.click_type = click_type;
        this.topic_id = topic_id;
        this.goods_id = goods_id;
        this.act_url = act_url;
        this.keywords = keywords;
        this.catId = catId;
        this.brand_id = brand_id;
    }

    public String getAct_id() {
        return act_id;
    }

    public String getAct_img() {
        return act_img;
    }

    public String getAct_name() {
        return act_name;
    }

    public String getAct_url() {
        return act_url;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getCatId() {
        return catId;
    }

    public String getClick_type() {
        return click_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public void setAct_img(String act_img) {
        this.act_img = act_img;
    }

    public void setAct_name(String act_name) {
        this.act_name = act_name;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    /**
     * Lists the fields in declaration order with single quotes around each value, so an unset
     * field shows as 'null'.
     */
    @Override
    public String toString() {
        return "ActivityList{" +
                "act_id='" + act_id + '\'' +
                ", act_name='" + act_name + '\'' +
                ", act_img='" + act_img + '\'' +
                ", click_type='" + click_type + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", act_url='" + act_url + '\'' +
                ", keywords='" + keywords + '\'' +
                ", catId='" + catId + '\'' +
                ", brand_id='" + brand_id + '\'' +
                '}';
    }
}
