/*
 * Holds a stored user's id, mobile number and status as boxed values, so a field that was never
 * set stays null rather than 0.
 */
package com.talmedor.app.online.bean;

/**
 * 登录过的用户（studentUser.db 的 user 表）：id 是用户的 ucId，status 为1的是当前用户。
 */
public class User {
    private Integer id;
    private String mobile;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
