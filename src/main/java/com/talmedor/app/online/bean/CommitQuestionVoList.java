/*
 * Holds one submitted answer, the question id and the chosen option, both as strings with plain
 * getters and setters.
 */
package com.talmedor.app.online.bean;

/**
 * 提交的一道题的答案："id"题目编号, "answerOption"所选选项。
 */
public class CommitQuestionVoList {
    private String id;
    private String answerOption;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswerOption() {
        return answerOption;
    }

    public void setAnswerOption(String answerOption) {
        this.answerOption = answerOption;
    }
}
