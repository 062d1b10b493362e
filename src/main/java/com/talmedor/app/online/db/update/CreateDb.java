/*
 * Reads one createDb element, keeping its name attribute and the text of each sql_createTable
 * element below it in document order via UpdateDb.texts.
 */
package com.talmedor.app.online.db.update;

import org.w3c.dom.Element;

import java.util.List;

/**
 * 一个数据库（name）的建表语句 <sql_createTable>。
 */
public class CreateDb {
    private String name;
    private List<String> sqlCreates;

    public CreateDb(Element ele) {
        name = ele.getAttribute("name");
        sqlCreates = UpdateDb.texts(ele, "sql_createTable");
    }

    public String getName() {
        return name;
    }

    public List<String> getSqlCreates() {
        return sqlCreates;
    }
}
