/*
 * DAO for the csitem_record table. Its three columns carry the same names as the fields of
 * CsitemRecordBean, and createTable supplies the DDL.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.db.core.BaseDao;

import java.util.List;

public class CsItemRecordDao extends BaseDao<CsitemRecordBean> {

    @Override
    public String createTable() {
        // Column names must stay the same as the CsitemRecordBean field names, which the bean's
        // table mapping pairs with them.
        return "create table if not exists csitem_record(classCode varchar(50) ,count Integer,csItem Integer)";
    }

    @Override
    public List<CsitemRecordBean> query(String where) {
        return null;
    }

    @Override
    public int clean() {
        return 0;
    }
}
