/*
 * Maps one row of the db_version table through @DBTable and holds the version as text; the
 * no-argument constructor lets reflective readers create it.
 */
package com.talmedor.app.online.bean;

import com.talmedor.app.online.db.core.DBTable;

/**
 * 数据库最后升级到的版本（studentUser.db 的 db_version 表）。
 */
@DBTable("db_version")
public class DBVersion {
    private String version;

    public DBVersion() {
    }

    public DBVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
