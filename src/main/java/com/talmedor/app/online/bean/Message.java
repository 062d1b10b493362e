/*
 * Holds the text content of one message, with a plain getter and setter.
 */
package com.talmedor.app.online.bean;

/**
 * 消息（课程提醒）
 */
public class Message {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
