/*
 * Carries a batch of search results as a list of SearchData, along with a status, a message, a
 * total and an unauthorized value. As with the order list wrapper, total is stored separately and
 * never computed from the list, so a page of 20 items may carry any total text.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class SearchInfo {

    private String status;
    private String msg;
    /**
     * Stored and returned without copying; it may be null or empty, and the two cases are
     * distinct.
     */
    private List<SearchData> data;
    private String total;
    private String unauthorized;

    public SearchInfo() {
    }

    /**
     * Parameters follow field order, with the list third and total fourth.
     */
    public SearchInfo(String status, String msg, List<SearchData> data, String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public List<SearchData> getData() {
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

    public void setData(List<SearchData> data) {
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

    /**
     * Each element prints through SearchData.toString inside List's brackets, or data=null when
     * unset.
     */
    @Override
    public String toString() {
        return "SearchInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
