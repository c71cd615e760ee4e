/*
 * Wraps a topic reply: a status, a message, an unauthorized marker, a total string and a TopicData
 * payload. The fields are only stored and returned. toString prints data nested, which in turn
 * prints the TopicUnit and each TopicListInfo in goodsList.
 */
package com.calribex.moudle.bean;

/**
 * 专题对象
 */

public class TopicInfo {

    private String status;
    private String msg;
    private TopicData data;
    /**
     * total is a String beside the payload, so it must be parsed before numeric use and is null
     * when absent.
     */
    private String total;
    private String unauthorized;

    public TopicInfo() {
    }

    public TopicInfo(String status, String msg, TopicData data, String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public TopicData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(TopicData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }

    @Override
    public String toString() {
        return "TopicInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
