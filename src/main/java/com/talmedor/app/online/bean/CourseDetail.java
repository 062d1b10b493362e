/*
 * Carries one lesson row of a course list; every value, including the lesson number, material
 * count and status code, is held as a String, so callers needing numbers must parse them and an
 * unset value stays null.
 */
package com.talmedor.app.online.bean;

/**
 * 课程列表中的一课：第几课、地点、时间、资料数、状态（"1" 行课中，"2" 未行课，"3" 看回放，其他 已过期）。
 */
public class CourseDetail {
    private String lesson;
    private String address;
    private String courseTime;
    private String courseDataCount;
    private String courseStatus;

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getCourseDataCount() {
        return courseDataCount;
    }

    public void setCourseDataCount(String courseDataCount) {
        this.courseDataCount = courseDataCount;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }
}
