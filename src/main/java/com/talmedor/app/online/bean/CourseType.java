/*
 * Pairs an int id with a display name for the course-type filter; TypeListViewAdapter shows the
 * name and uses the id as the row id.
 */
package com.talmedor.app.online.bean;

/**
 * 历史课程筛选的课程类型：id 即在列表中的位置（0 全部）。
 */
public class CourseType {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
