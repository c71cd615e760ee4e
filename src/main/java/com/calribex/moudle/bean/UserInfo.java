/*
 * Wraps one response about a user: status, msg and unauthorized as text, and the user's details as
 * a UserData in data, which stays null until set. toString nests data's own toString inside its
 * output.
 */
package com.calribex.moudle.bean;

/**
 * 用户信息
 */
public class UserInfo {
    private String status;

    private String msg;

    private UserData data;

    private String unauthorized;

    public UserInfo() {
    }

    /**
     * Arguments follow field order, and data keeps the given reference rather than a copy.
     */
    public UserInfo(String status, String msg, UserData data, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.unauthorized = unauthorized;
    }

    public UserData getData() {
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

    public void setData(UserData data) {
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
        // data is appended without quotes, so a missing UserData prints as data=null.
        return "UserInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", unauthorized='" + unauthorized + '\'' +
                "}";
    }
}
