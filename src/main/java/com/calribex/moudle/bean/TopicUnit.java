/*
 * Holds one 主题列表项 as six plain String fields, with an empty constructor, an all-fields
 * constructor, getters, setters and toString. Nothing is checked or converted, so start_time,
 * end_time and islimit stay as whatever text was set.
 */
package com.calribex.moudle.bean;

/**
 * 主题列表项
 */
public class TopicUnit {

    private String topicId;

    private String title;

    private String topicImg;

    private String islimit;

    private String start_time;

    private String end_time;

    public TopicUnit() {
    }

    /**
     * Arguments come in the order end_time, topicId, title, topicImg, islimit, start_time, which
     * is not the field order. Callers passing values by position must put end_time first, or the
     * times and id land in the wrong fields.
     */
    public TopicUnit(String end_time, String topicId, String title, String topicImg, String islimit, String start_time) {
        this.end_time = end_time;
        this.topicId = topicId;
        this.title = title;
        this.topicImg = topicImg;
        this.islimit = islimit;
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIslimit() {
        return islimit;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicImg() {
        return topicImg;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIslimit(String islimit) {
        this.islimit = islimit;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicImg(String topicImg) {
        this.topicImg = topicImg;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset field as the text null inside the quotes, for
        // example title='null'.
        return "TopicUnit{" +
                "topicId='" + topicId + '\'' +
                ", title='" + title + '\'' +
                ", topicImg='" + topicImg + '\'' +
                ", islimit='" + islimit + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                "}";
    }

}
