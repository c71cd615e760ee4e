package com.calribex.moudle.bean;

/**
 * 区县
 */
public class AddressDistrict {
}
