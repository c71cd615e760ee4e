/*
 * Forms the middle level of an address tree: each city has a name and a list of AddressDistrict
 * entries, and AddressProvince holds lists of these cities.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 *三级地址--地级以上城市
 *
 *
 */
public class AddressCity {
    private String name;
    private List<AddressDistrict> mAddressDistrict;

    public AddressCity() {
    }

    public AddressCity(String name, List<AddressDistrict> mAddressDistrict) {
        this.name = name;
        this.mAddressDistrict = mAddressDistrict;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * city. The getter and setter names drop the field's m prefix.
     */
    public List<AddressDistrict> getAddressDistrict() {
        return mAddressDistrict;
    }

    public String getName() {
        return name;
    }

    public void setAddressDistrict(List<AddressDistrict> mAddressDistrict) {
        this.mAddressDistrict = mAddressDistrict;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AddressCity{" +
                "name='" + name + '\'' +
                ", mAddressDistrict=" + mAddressDistrict +
                '}';
    }
}
