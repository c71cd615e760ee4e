package com.calribex.moudle.bean;

/**
 * 区县
 */
public class AddressDistrict {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
