/*
 * DAO for the file table, which holds time, path and decription columns. It extends the raw
 * BaseDao, so it carries no bean type.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.db.core.BaseDao;

import java.util.List;

public class FileDao extends BaseDao {
    @Override
    public String createTable() {
        // path is limited to varchar(10) and decription to varchar(20).
        return "create table if not exists file(time varchar(20),path varchar(10),decription varchar(20))";
    }

    @Override
    public int clean() {
        return 0;
    }

    @Override
    public List<String> query(String where) {
        return null;
    }
}
