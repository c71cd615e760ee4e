/*
 * Second-level category entry: an id, a name and an image, each read through its getter.
 */
package com.calribex.moudle.bean;

/**
 * 二级分类
 */
public class CategoryChildren {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
