/*
 * DAO for db_version, a one-column table keyed by version. Its insert first deletes with a blank
 * bean, then stores the new version.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.bean.DBVersion;
import com.talmedor.app.online.db.core.BaseDao;

import java.util.List;

public class DBVersionDao extends BaseDao<DBVersion> {

    /**
     * The version string this build of the schema is labelled with.
     */
    public static final String VERSION = "1.0.1";
    @Override
    public String createTable() {
        return "create table if not exists db_version( version varchar(20) PRIMARY KEY );";
    }

    @Override
    public int clean() {
        return 0;
    }

    @Override
    public Long insert(DBVersion bean) {
        // A DBVersion with no fields set is passed to delete before the insert, so stored versions
        // are cleared first whenever delete matches on set fields only.
        delete(new DBVersion());
        return super.insert(bean);
    }

    @Override
    public List<DBVersion> query(String where) {
        return null;
    }
}
