/*
 * DAO for the user table; it also tracks which stored user is current through status. insert marks
 * every stored user as 0, replaces the given user's row and stores it with status 1.
 * getCurrentUser later reads back the first row with status 1.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.bean.User;
import com.talmedor.app.online.db.core.BaseDao;

import java.util.List;

public class UserDao extends BaseDao<User> {

    @Override
    public String createTable() {
        return "create table if not exists user( academies varchar(20),awards varchar(200), details varchar(200),email varchar(20),grade varchar(20),jobCategory varchar(20),lastLoginIp varchar(20),lastLoginTime varchar(20),loginName varchar(20),logoUrl varchar(20),mobile varchar(20),name varchar(20),address varchar(20),nickName varchar(20),schoolCode varchar(20),studentCode varchar(20),summary varchar(20),birthday varchar(20),wechat varchar(20),qq varchar(20),id Integer,sex Integer,roleId Integer,managerInfoId Integer,isLock Integer,isOnjob Integer,isBinding Integer,isEdit Integer,status Integer);";
    }

    @Override
    public int clean() {
        return 0;
    }

    @Override
    public Long insert(User bean) {
        // An empty User as the where-bean is meant to fetch every stored user.
        List<User> query = query(new User());
        for (User old : query) {
            // Each old row is matched by its own mobile and id, then rewritten with status 0.
            User where = new User();
            where.setMobile(old.getMobile());
            where.setId(old.getId());
            old.setStatus(0);
            update(old, where);
        }
        // Removes any earlier row equal to the incoming bean, so the new row is the only copy.
        delete(bean);
        // Status 1 marks the current user that getCurrentUser looks up.
        bean.setStatus(1);
        return super.insert(bean);
    }

    @Override
    public List<User> query(String where) {
        return null;
    }

    /**
     * Returns the first row whose status is 1, or null when none is stored.
     */
    public User getCurrentUser() {
        User where = new User();
        where.setStatus(1);
        List<User> query = query(where);
        if (query.size() > 0) return query.get(0);
        return null;
    }
}
