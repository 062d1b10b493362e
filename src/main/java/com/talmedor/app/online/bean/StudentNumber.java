/*
 * Holds one student entry, with name, student serial, school name and a consumption flag, as plain
 * fields with getters and setters; it does not implement Parcelable.
 */
package com.talmedor.app.online.bean;

public class StudentNumber{
    private String studentName;
    private String studentSn;
    private String schoolName;
    private int isUsed;//0是未消耗1是已消耗

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentSn() {
        return studentSn;
    }

    public void setStudentSn(String studentSn) {
        this.studentSn = studentSn;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returns 0, which means not consumed, when the value was never set.
     */
    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }
}
