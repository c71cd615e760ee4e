/*
 * Home-page category floor entry: an id and an image, read through getters.
 */
package com.calribex.moudle.bean;

/**
 * 首页分类楼层
 */
public class CategoryList {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
