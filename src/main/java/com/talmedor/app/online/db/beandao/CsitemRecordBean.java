/*
 * Row bean for csitem_record: public fields for classCode, csItem and count, with getters and
 * setters. The DBTable annotation ties the class to that table name.
 */
package com.talmedor.app.online.db.beandao;

import com.talmedor.app.online.db.core.DBTable;

/**
 * Must match the table name in CsItemRecordDao.createTable, or rows would go to a table that was
 * never created.
 */
@DBTable("csitem_record")
public class CsitemRecordBean {
    public Integer count;
    public String classCode;
    public Integer csItem;

    public CsitemRecordBean() {
    }

    /**
     * count is left null here; only setCount fills it.
     */
    public CsitemRecordBean(String classCode, Integer csItem) {
        this.classCode = classCode;
        this.csItem = csItem;
    }

    /**
     * Both classCode and count stay null, so the bean carries csItem alone.
     */
    public CsitemRecordBean(Integer csItem) {
        this.csItem = csItem;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public Integer getCsItem() {
        return csItem;
    }

    public void setCsItem(Integer csItem) {
        this.csItem = csItem;
    }
}
