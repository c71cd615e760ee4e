/*
 * Shapes a reply with status, msg and unauthorized strings and a list of CategoryData items as its
 * payload. Fields are stored as given, without checks.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class CategoryInfo {

    /**
     * status
     */
    private String status;
    /**
     * msg
     */
    private String msg;

    /**
     * data
     */
    private List<CategoryData> data;
    /**
     * unauthorized
     */
    private String unauthorized;

    public CategoryInfo() {
    }

    /**
     * Keeps the list reference passed in, so the caller and this object share one list and edits
     * on either side are seen by both.
     */
    public CategoryInfo(String status, String msg, List<CategoryData> data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }


    public List<CategoryData> getData() {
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

    public void setData(List<CategoryData> data) {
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
     * The data part prints through the List's own toString, which wraps each CategoryData's
     * toString in square brackets, as in data=[a, b]. It prints data=null when unset.
     */
    @Override
    public String toString() {
        return "CategoryInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
