/*
 * First-level category: an id, a name and its CategoryChildren; getChildren returns the field
 * itself, so callers see and can change that same list.
 */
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

    public String getName() {
        return name;
    }

    public List<CategoryChildren> getChildren() {
        return children;
    }
}
