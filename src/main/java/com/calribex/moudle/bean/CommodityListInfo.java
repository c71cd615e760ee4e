/*
 * Models a commodity list response: status, msg, total and unauthorized strings, plus a nested
 * data object holding a category name and a list of CommodityListData items. The outer class has
 * only the implicit no-argument constructor, so every field starts null and is filled through
 * setters. CommodityListDatas is a non-static inner class, which ties each of its instances to an
 * enclosing CommodityListInfo.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class CommodityListInfo {
    private CommodityListDatas data;
    private String msg;
    private String status;
    /**
     * total is stored separately from data.goodsList; nothing keeps it equal to that list's size.
     */
    private String total;
    private String unauthorized;

    public CommodityListDatas getData() {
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

    public void setData(CommodityListDatas data) {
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
        return "CommodityListInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                '}';
    }

    /**
     * As an inner class it can only be constructed with an enclosing instance, as in info.new
     * CommodityListDatas(name, list); a plain new from a static context or another class does not
     * compile.
     */
    public class CommodityListDatas{
        private String categoryName;
        private List<CommodityListData> goodsList;

        public CommodityListDatas() {
        }

        /**
         * goodsList is stored by reference, not copied, so the caller's list and this object stay
         * shared.
         */
        public CommodityListDatas(String categoryName, List<CommodityListData> goodsList) {
            this.categoryName = categoryName;
            this.goodsList = goodsList;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<CommodityListData> getGoodsList() {
            return goodsList;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setGoodsList(List<CommodityListData> goodsList) {
            this.goodsList = goodsList;
        }

        @Override
        public String toString() {
            return "CommodityListDatas{" +
                    "categoryName='" + categoryName + '\'' +
                    ", goodsList=" + goodsList +
                    '}';
        }
    }
}
