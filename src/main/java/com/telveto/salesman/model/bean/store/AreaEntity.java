package com.telveto.salesman.model.bean.store;

import java.io.Serializable;

/**
 * 行政区域: level 1 province, 2 city, 3 county, 4 district (street). An empty entity (id 0) stands
 * for a level not chosen.
 */
public class AreaEntity implements Serializable {

    private long id;
    private String name;
    private int level;
    private long parentId;

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getParentId() {
        return parentId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
}
