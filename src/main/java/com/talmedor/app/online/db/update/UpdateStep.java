/*
 * Parses one updateStep element: versionFrom and versionTo are kept as raw attribute text, leaving
 * any comma-separated list for the caller to split, and each updateDb element beneath becomes an
 * UpdateDb in document order.
 */
package com.talmedor.app.online.db.update;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次升级：<updateStep versionFrom="1.0.0,1.0.2" versionTo="1.0.3">，含若干 <updateDb>。
 */
public class UpdateStep {
    private String versionFrom;
    private String versionTo;
    private List<UpdateDb> updateDbs = new ArrayList<>();

    public UpdateStep(Element ele) {
        versionFrom = ele.getAttribute("versionFrom");
        versionTo = ele.getAttribute("versionTo");
        NodeList dbs = ele.getElementsByTagName("updateDb");
        for (int i = 0; i < dbs.getLength(); i++) {
            updateDbs.add(new UpdateDb((Element) dbs.item(i)));
        }
    }

    public String getVersionFrom() {
        return versionFrom;
    }

    public String getVersionTo() {
        return versionTo;
    }

    public List<UpdateDb> getUpdateDbs() {
        return updateDbs;
    }
}
