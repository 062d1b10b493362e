/*
 * Holds one online assessment record, with the fields listed in the header note, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move 11
 * values in the same order, with paperTestTime as the only int and the rest as strings. CREATOR
 * uses that constructor to rebuild an instance, so the two methods must always change together.
 */
package com.talmedor.app.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc   : "id"//考试编号
 "name"//作业名称
 "grade"//所属年级
 "subject"//所属学科
 "status"//作业完成状态 0表示未完成 1表示已完成
 "paperTestTime"//作业时长
 "paperTotalScore"//试卷总分
 "testBeginTime"//考试开始时间
 "testScore"//考试分数
 "useTime"//答题用时
 "questionNum"//题目数量
 */

public class OnlineEvaluation implements Parcelable {
    private String id;
    private String name;
    private String grade;
    private String subject;
    /**
     * Stored as a String, so completion checks compare against "0" or "1" as text, and the value
     * may be null.
     */
    private String status;
    /**
     * The only numeric field; an unset value reads as 0.
     */
    private int paperTestTime;
    private String paperTotalScore;
    private String testBeginTime;
    private String testScore;
    private String useTime;
    private String questionNum;

    public OnlineEvaluation() {
    }

    /**
     * Reads the 11 values in write order; paperTestTime is the sixth value and is read with
     * readInt to match its writeInt.
     */
    protected OnlineEvaluation(Parcel in) {
        id = in.readString();
        name = in.readString();
        grade = in.readString();
        subject = in.readString();
        status = in.readString();
        paperTestTime = in.readInt();
        paperTotalScore = in.readString();
        testBeginTime = in.readString();
        testScore = in.readString();
        useTime = in.readString();
        questionNum = in.readString();
    }

    /**
     * Android finds this field by its name to rebuild instances; newArray returns an array whose
     * elements are null.
     */
    public static final Creator<OnlineEvaluation> CREATOR = new Creator<OnlineEvaluation>() {
        @Override
        public OnlineEvaluation createFromParcel(Parcel in) {
            return new OnlineEvaluation(in);
        }

        @Override
        public OnlineEvaluation[] newArray(int size) {
            return new OnlineEvaluation[size];
        }
    };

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPaperTestTime() {
        return paperTestTime;
    }

    public void setPaperTestTime(int paperTestTime) {
        this.paperTestTime = paperTestTime;
    }

    public String getPaperTotalScore() {
        return paperTotalScore;
    }

    public void setPaperTotalScore(String paperTotalScore) {
        this.paperTotalScore = paperTotalScore;
    }

    public String getTestBeginTime() {
        return testBeginTime;
    }

    public void setTestBeginTime(String testBeginTime) {
        this.testBeginTime = testBeginTime;
    }

    public String getTestScore() {
        return testScore;
    }

    public void setTestScore(String testScore) {
        this.testScore = testScore;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the layout the Parcel constructor expects; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(grade);
        dest.writeString(subject);
        dest.writeString(status);
        dest.writeInt(paperTestTime);
        dest.writeString(paperTotalScore);
        dest.writeString(testBeginTime);
        dest.writeString(testScore);
        dest.writeString(useTime);
        dest.writeString(questionNum);
    }
}
