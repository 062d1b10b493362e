/*
 * Parses one updateDb element into the database name and two ordered lists of SQL text, the
 * sql_before and the sql_after statements.
 */
package com.talmedor.app.online.db.update;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级时对一个数据库（name="logic" 或 "studentUser"）执行的语句：建表前 <sql_before>，建表后 <sql_after>。
 */
public class UpdateDb {
    private String dbName;
    private List<String> sqlBefores;
    private List<String> sqlAfters;

    public UpdateDb(Element ele) {
        dbName = ele.getAttribute("name");
        sqlBefores = texts(ele, "sql_before");
        sqlAfters = texts(ele, "sql_after");
    }

    /** 元素下所有 tag 的文本 */
    static List<String> texts(Element ele, String tag) {
        List<String> list = new ArrayList<>();
        NodeList nodes = ele.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(nodes.item(i).getTextContent());
        }
        return list;
    }

    public String getDbName() {
        return dbName;
    }

    public List<String> getSqlBefores() {
        return sqlBefores;
    }

    public List<String> getSqlAfters() {
        return sqlAfters;
    }
}
