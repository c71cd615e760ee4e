/*
 * Carries one page or batch of order entries as a list of MyOrderData, together with a status, a
 * message, a total and an unauthorized value. The total is a separate String and is never computed
 * from the list, so it may differ from the number of entries held.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class MyOrderInfo {

    private String status;
    private String msg;
    /**
     * The list reference is stored and returned as is, so a caller may get null, an empty list or
     * a list shared with whoever set it.
     */
    private List<MyOrderData> data;
    /**
     * Independent of data.size(); with three entries loaded, this can still hold any text.
     */
    private String total;
    private String unauthorized;

    public MyOrderInfo() {
    }

    public MyOrderInfo(String status, String msg, List<MyOrderData> data, String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public List<MyOrderData> getData() {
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

    public void setData(List<MyOrderData> data) {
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
     * Elements print through List.toString, giving data=[MyOrderData{...}, ...] for a filled list,
     * data=[] for an empty one, and data=null when the list is unset.
     */
    @Override
    public String toString() {
        return "MyOrderInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
