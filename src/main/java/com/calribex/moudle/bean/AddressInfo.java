/*
 * Groups a reply's status, msg and unauthorized strings with one Consignee payload. The four
 * values are set either through the four-argument constructor or one setter at a time, and none of
 * them is checked for null.
 */
package com.calribex.moudle.bean;

public class AddressInfo {

    private String status;
    private String msg;
    private Consignee data;
    private String unauthorized;

    public AddressInfo() {
    }

    public AddressInfo(String status, String msg, Consignee data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public Consignee getData() {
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

    public void setData(Consignee data) {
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

    /**
     * Concatenates the fields, so an unset payload prints as data=null and a present one prints
     * through Consignee's own toString.
     */
    @Override
    public String toString() {
        return "AddressInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
