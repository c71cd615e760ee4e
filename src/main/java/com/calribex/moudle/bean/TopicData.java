/*
 * Pairs a TopicUnit with the list of TopicListInfo goods shown for it; TopicInfo carries one of
 * these as its data.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * 专题数据对象
 */

public class TopicData {

    private TopicUnit topic;
    private List<TopicListInfo> goodsList;

    public TopicData() {
    }

    public TopicData(TopicUnit topic, List<TopicListInfo> goodsList) {
        this.topic = topic;
        this.goodsList = goodsList;
    }

    /**
     * Returns the stored list itself, not a copy, and null when unset.
     */
    public List<TopicListInfo> getGoodsList() {
        return goodsList;
    }

    public TopicUnit getTopic() {
        return topic;
    }

    public void setGoodsList(List<TopicListInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public void setTopic(TopicUnit topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "TopicData{" +
                "topic=" + topic +
                ", goodsList=" + goodsList +
                '}';
    }
}
