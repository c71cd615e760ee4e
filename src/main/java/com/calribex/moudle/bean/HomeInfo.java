/*
 * Wraps one HomeData with status, msg and unauthorized strings, the same outer shape FindListInfo
 * has around its list; values are stored and returned as given, with no checks.
 */
package com.calribex.moudle.bean;

/**
 * 首页信息
 */
public class HomeInfo {

    private String status;
    private String msg;
    /**
     * Null until it is set by the constructor or setData, so readers should check it before
     * calling getters on it.
     */
    private HomeData data;
    private String unauthorized;

    public HomeInfo() {
    }

    public HomeInfo(String status, String msg, HomeData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public HomeData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(HomeData data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }


    @Override
    public String toString() {
        return "HomeInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }

}
