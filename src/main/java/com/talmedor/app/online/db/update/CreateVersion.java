/*
 * Parses one createVersion element into its version attribute and one CreateDb for each createDb
 * element beneath it.
 */
package com.talmedor.app.online.db.update;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 某些版本的建表语句：<createVersion version="1.0.1">，含若干 <createDb>。
 */
public class CreateVersion {
    private String version;
    private List<CreateDb> createDbs = new ArrayList<>();

    public CreateVersion(Element ele) {
        version = ele.getAttribute("version");
        // getElementsByTagName searches all descendants, not just children, so a createDb nested
        // at any depth is also picked up, in document order.
        NodeList dbs = ele.getElementsByTagName("createDb");
        for (int i = 0; i < dbs.getLength(); i++) {
            createDbs.add(new CreateDb((Element) dbs.item(i)));
        }
    }

    public String getVersion() {
        return version;
    }

    public List<CreateDb> getCreateDbs() {
        return createDbs;
    }
}
