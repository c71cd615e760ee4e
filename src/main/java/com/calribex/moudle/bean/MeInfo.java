/*
 * Wraps a single MeData payload with a status, a message and an unauthorized value, all kept as
 * Strings. Callers reach the profile through getData, which returns null if the payload was never
 * supplied.
 */
package com.calribex.moudle.bean;

public class MeInfo {

    private String status;
    private String msg;
    private MeData data;
    private String unauthorized;

    public MeInfo() {
    }

    /**
     * Stores the given MeData reference directly, so later changes to that object show through
     * getData.
     */
    public MeInfo(String status, String msg, MeData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public MeData getData() {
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

    public void setData(MeData data) {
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
     * The output embeds the full MeData text, every nested field included.
     */
    @Override
    public String toString() {
        return "MeInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
