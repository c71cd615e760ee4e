/*
 * Entry point of the address tree, holding only the list of AddressProvince objects. Its getter
 * and setter pass that list reference through without copying.
 */
package com.calribex.moudle.bean;

import java.util.List;

public class AddressRoot {
    private List<AddressProvince> root;

    public AddressRoot() {
    }

    public AddressRoot(List<AddressProvince> root) {
        this.root = root;
    }

    public List<AddressProvince> getRoot() {
        return root;
    }


    public void setRoot(List<AddressProvince> root) {
        this.root = root;
    }

    @Override
    public String toString() {
        return "AddressRoot{" +
                "root=" + root +
                '}';
    }
}
