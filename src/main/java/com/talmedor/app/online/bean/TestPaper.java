/*
 * Holds one exam question and lets it pass between screens as a Parcelable: writeToParcel and the
 * Parcel constructor move the six data fields, while the nested options class describes one choice
 * with its own selected flag. The question's selected flag is not written, so it arrives as false
 * on the receiving side.
 */
package com.talmedor.app.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 试卷中的一道题："id"题目编号, "seq"题号（从1开始）, "body"题干HTML, "options"选项（JSON数组文本）,
 * "rightAnswer"正确答案, "testAnswer"学生的答案（未答为null）; selected 表示答题时已选过答案（不入Parcel）。
 */
public class TestPaper implements Parcelable {
    private int id;
    private int seq;
    private String body;
    private String options;
    private String rightAnswer;
    private String testAnswer;
    private boolean selected;

    public TestPaper() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (id, seq, body, options,
     * rightAnswer, testAnswer); changing one side without the other shifts every later value.
     */
    protected TestPaper(Parcel in) {
        id = in.readInt();
        seq = in.readInt();
        body = in.readString();
        options = in.readString();
        rightAnswer = in.readString();
        testAnswer = in.readString();
    }

    /**
     * The Parcelable contract needs this static CREATOR field; the platform uses it to rebuild
     * single TestPaper objects and arrays.
     */
    public static final Creator<TestPaper> CREATOR = new Creator<TestPaper>() {
        @Override
        public TestPaper createFromParcel(Parcel in) {
            return new TestPaper(in);
        }

        @Override
        public TestPaper[] newArray(int size) {
            return new TestPaper[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getTestAnswer() {
        return testAnswer;
    }

    public void setTestAnswer(String testAnswer) {
        this.testAnswer = testAnswer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; writeString and readString carry
        // null through, so an unanswered testAnswer stays null.
        dest.writeInt(id);
        dest.writeInt(seq);
        dest.writeString(body);
        dest.writeString(options);
        dest.writeString(rightAnswer);
        dest.writeString(testAnswer);
    }

    /**
     * 选项："name"选项字母（A、B…）, "content"选项HTML; selected 为答题时当前选中的选项。
     */
    public static class options {
        private String name;
        private String content;
        /**
         * Kept per option object, separate from the outer question's selected flag.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
