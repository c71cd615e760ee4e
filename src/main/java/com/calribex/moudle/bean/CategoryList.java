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

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
