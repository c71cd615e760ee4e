/*
 * Wraps a list of favorites with status, msg, total and unauthorized strings. The FavoritesData
 * list sits directly in data, unlike CommodityListInfo, which nests its list inside an extra
 * object.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class FavoritesInfo {

   private String status;
   private String msg;
   /**
    * The list is stored and returned by reference, so adding to the result of getData changes this
    * object, and it stays null until set.
    */
   private List<FavoritesData> data;
   /**
    * total is text kept apart from data; nothing here checks that it matches data.size().
    */
   private String total;
   private String unauthorized;

    public FavoritesInfo() {
    }

    public FavoritesInfo(String status, String msg, List<FavoritesData> data,String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public List<FavoritesData> getData() {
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

    public void setData(List<FavoritesData> data) {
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
        return "FavoritesInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }
}
