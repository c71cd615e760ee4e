/*
 * Describes one entry of a special topic: an activity id, name and image, a click_type, a
 * topic_id, a goods_id and an act_url. SpecialTopicList holds a list of these. All values are
 * Strings stored as given. Which of topic_id, goods_id or act_url matters for a given click_type
 * is not decided in this class, so callers reading it must choose themselves.
 */
package com.calribex.moudle.bean;

public class SpecialTopicDetail {

    private String act_id;
    private String act_name;
    private String act_img;
    private String click_type;
    private String topic_id;
    private String goods_id;
    private String act_url;

    public SpecialTopicDetail() {
    }

    /**
     * Seven positional Strings in field order, from act_id to act_url. Because all share a type,
     * passing topic_id and goods_id the wrong way round compiles and goes unnoticed.
     */
    public SpecialTopicDetail(String act_id, String act_name, String act_img, String click_type, String topic_id, String goods_id, String act_url) {
        this.act_id = act_id;
        this.act_name = act_name;
        this.act_img = act_img;
        this.click_type = click_type;
        this.topic_id = topic_id;
        this.goods_id = goods_id;
        this.act_url = act_url;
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

    public String getClick_type() {
        return click_type;
    }

    public String getGoods_id() {
        return goods_id;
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

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public String toString() {
        // Each field prints single-quoted in declaration order, so an entry with only act_name
        // "Sale" set shows act_name='Sale' and 'null' elsewhere.
        return "SpecialTopicDetail{" +
                "act_id='" + act_id + '\'' +
                ", act_name='" + act_name + '\'' +
                ", act_img='" + act_img + '\'' +
                ", click_type='" + click_type + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", act_url='" + act_url + '\'' +
                '}';
    }
}
