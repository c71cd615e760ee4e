package com.calribex.moudle.bean;

import java.util.List;

/**
 * 一级分类
 */
public class CategoryData {
    private String id;
    private String name;
    private List<CategoryChildren> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoryChildren> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryChildren> children) {
        this.children = children;
    }
}
