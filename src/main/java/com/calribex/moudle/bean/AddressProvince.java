/*
 * Sits directly under AddressRoot in the address tree. It holds a province name plus its list of
 * AddressCity objects, and each of those cities in turn lists districts.
 */
package com.calribex.moudle.bean;

import java.util.List;

/**
 * 三级地址省份
 *
 *
 */
public class AddressProvince {
    private String name;
    private List<AddressCity> city;

    public AddressProvince() {
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show up here.
     */
    public AddressProvince(String name, List<AddressCity> city) {
        this.name = name;

        this.city = city;
    }

    public List<AddressCity> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }


    public void setCity(List<AddressCity> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AddressProvince{" +
                "name='" + name + '\'' +
                ", city=" + city +
                '}';
    }
}
