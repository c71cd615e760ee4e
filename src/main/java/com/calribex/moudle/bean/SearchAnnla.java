/*
 * Search-history row stored by the xUtils database in table searchannla; the id is generated on
 * insert, so callers only set the name.
 */
package com.calribex.moudle.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 搜索记录
 */
@Table(name = "searchannla")
public class SearchAnnla {

    @Column(name = "id", isId = true, autoGen = true)
    private int id;

    @Column(name = "name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
