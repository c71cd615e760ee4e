/*
 * Holds one recipient record as strings: an id, a name, an address split into address and
 * addressDetail, and a mobile number. It implements Serializable, so instances can be written and
 * read back with Java serialization.
 */
package com.calribex.moudle.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape; adding or
 * removing a field changes it, and previously serialized instances then fail to deserialize with
 * InvalidClassException.
 */
public class Consignee implements Serializable {
    private String id;
    private String consignee;
    /**
     * address and addressDetail are two independent strings; nothing joins them, so a full address
     * for display has to be assembled by the caller.
     */
    private String addressDetail;
    private String address;
    private String mobile;

    public Consignee() {
    }

    public Consignee(String id, String consignee, String addressDetail, String address, String mobile) {
        this.id = id;
        this.consignee = consignee;
        this.addressDetail = addressDetail;
        this.address = address;
        this.mobile = mobile;
    }


    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        return "Consignee{" +
                "id='" + id + '\'' +
                ", consignee='" + consignee + '\'' +
                ", addressDetail='" + addressDetail + '\'' +
                ", address='" + address + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
