/*
 * Wraps one CommodityDetailData together with the status, msg and unauthorized strings that
 * accompany it, as a mutable bean whose toString nests the data's own toString.
 */
package com.calribex.moudle.bean;

public class CommodityDetailInfo {

    private String status;
    private String msg;
    private String unauthorized;
    /**
     * May be null, for instance when built with the no-argument constructor and never set; getData
     * then returns null and toString prints data=null.
     */
    private CommodityDetailData data;

    public CommodityDetailInfo() {
    }

    public CommodityDetailInfo(String status, String msg, String unauthorized, CommodityDetailData data) {

        this.status = status;
        this.msg = msg;
        this.unauthorized = unauthorized;
        this.data = data;
    }

    public CommodityDetailData getData() {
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

    public void setData(CommodityDetailData data) {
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
        return "CommodityDetailInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                ", data=" + data +
                '}';
    }
}
