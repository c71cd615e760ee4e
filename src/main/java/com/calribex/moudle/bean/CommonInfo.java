/*
 * Carries just the status, msg and unauthorized strings, as a mutable bean with two constructors,
 * getters and setters.
 */
package com.calribex.moudle.bean;

/**
 * Without a toString override, printing an instance shows the class name and hash code rather than
 * its fields, unlike the other beans here.
 */
public class CommonInfo {
    private String status;
    private String msg;
    private String unauthorized;

    public CommonInfo() {
    }

    public CommonInfo(String status, String msg, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.unauthorized = unauthorized;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnauthorized(String unauthorized) {
        this.unauthorized = unauthorized;
    }
}
