/*
 * Describes a brand listing reply: status, msg, total and unauthorized strings plus a
 * CommodityBrandsData payload. That payload pairs one CommodityBrandsHead, which holds the brand's
 * id, name and logo, with a list of CommodityListData goods. Both payload classes are non-static
 * inner classes. A complete object is therefore built from the outside in: first the reply, then a
 * data object through the reply, then a head through the data object.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * 根据品牌查商品列表
 *
 *
 */
public class CommodityBrandsInfo {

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
    private CommodityBrandsData data;
    /**
     * total
     */
    private String total;
    /**
     * unauthorized
     */
    private String unauthorized;



    public CommodityBrandsInfo() {
    }

    /**
     * Parameters run status, msg, data, total, unauthorized, with total sitting between data and
     * unauthorized. Four of them are Strings, so an ordering slip compiles unnoticed.
     */
    public CommodityBrandsInfo(String status, String msg, CommodityBrandsData data, String total, String unauthorized) {
        this.status = status;
        this.msg = msg;
        this.data = data;
        this.total = total;
        this.unauthorized = unauthorized;
    }

    public CommodityBrandsData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns total as text, so a caller wanting a count must parse it and handle null or
     * non-numeric values itself.
     */
    public String getTotal() {
        return total;
    }

    public String getUnauthorized() {
        return unauthorized;
    }

    public void setData(CommodityBrandsData data) {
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
     * Prints total quoted like the other strings. data expands through the nested toString chain
     * down to the brand head and each goods entry.
     */
    @Override
    public String toString() {
        return "CommodityBrandsInfo{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", total='" + total + '\'' +
                ", unauthorized='" + unauthorized + '\'' +
                '}';
    }

    /**
     * Being non-static, a CommodityBrandsData can only be made through an existing reply object,
     * for example info.new CommodityBrandsData(). It keeps a reference to that reply.
     */
    public class CommodityBrandsData {

        private CommodityBrandsHead brand;
        private List<CommodityListData> goodsListDto;

        public CommodityBrandsData() {
        }

        /**
         * Stores the head and goods list references as given. The list is not copied, so later
         * changes the caller makes appear here.
         */
        public CommodityBrandsData(CommodityBrandsHead brand, List<CommodityListData> goodsListDto) {
            this.brand = brand;
            this.goodsListDto = goodsListDto;
        }

        public CommodityBrandsHead getBrand() {
            return brand;
        }

        public List<CommodityListData> getGoodsListDto() {
            return goodsListDto;
        }

        public void setBrand(CommodityBrandsHead brand) {
            this.brand = brand;
        }

        public void setGoodsListDto(List<CommodityListData> goodsListDto) {
            this.goodsListDto = goodsListDto;
        }

        @Override
        public String toString() {
            return "CommodityBrandsData{" +
                    "brand=" + brand +
                    ", goodsListDto=" + goodsListDto +
                    '}';
        }

        /**
         * Nested one more level without static, so creating one needs a CommodityBrandsData
         * instance, for example data.new CommodityBrandsHead(id, name, logo).
         */
        public class CommodityBrandsHead {

            //品牌id
            private String brand_id;
            //品牌名
            private String brand_name;
            //品牌图片
            private String brand_logo;


            public CommodityBrandsHead() {
            }

            /**
             * Argument order is id, name, logo, matching the field order. All three are Strings,
             * so the compiler cannot catch them being swapped.
             */
            public CommodityBrandsHead(String brand_id, String brand_name, String brand_logo) {
                this.brand_id = brand_id;
                this.brand_name = brand_name;
                this.brand_logo = brand_logo;
            }

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_logo() {
                return brand_logo;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public void setBrand_logo(String brand_logo) {
                this.brand_logo = brand_logo;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            @Override
            public String toString() {
                return "CommodityBrandsHead{" +
                        "brand_id='" + brand_id + '\'' +
                        ", brand_name='" + brand_name + '\'' +
                        ", brand_logo='" + brand_logo + '\'' +
                        '}';
            }
        }

    }
}
