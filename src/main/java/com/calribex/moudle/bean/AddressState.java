/*
 * Holds one String, userAddressState, with no default and no check on its value. A fresh
 * no-argument instance therefore reports null until the setter or the constructor fills it.
 */
package com.calribex.moudle.bean;

/**
 * 返回状态
 *
 */
public class AddressState {

private String userAddressState;

    public AddressState() {
    }

    public AddressState(String userAddressState) {
        this.userAddressState = userAddressState;
    }

    public String getUserAddressState() {
        return userAddressState;
    }


    public void setUserAddressState(String userAddressState) {
        this.userAddressState = userAddressState;
    }

    @Override
    public String toString() {
        return "AddressState{" +
                "userAddressState='" + userAddressState + '\'' +
                '}';
    }
}
