/*
 * Parses the update rules document into two lists: each updateStep element becomes an UpdateStep
 * and each createVersion element a CreateVersion, both kept in document order.
 * getElementsByTagName searches the whole tree, so matching elements are collected at any depth.
 * UpdateManager reads these lists to pick the statements for one version pair.
 */
package com.talmedor.app.online.db.update;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateDbXml {
    private List<UpdateStep> updateSteps;
    private List<CreateVersion> createVersions;

    public UpdateDbXml(Document doc) {
        NodeList nodelUpdateSteps = doc.getElementsByTagName("updateStep");
        updateSteps = new ArrayList<UpdateStep>();
        // An absent tag gives an empty list, not null, so a list is only null after a setter
        // stores null.
        for (int i = 0; i < nodelUpdateSteps.getLength(); i++) {
            Element element = (Element) nodelUpdateSteps.item(i);
            UpdateStep updateStep = new UpdateStep(element);
            updateSteps.add(updateStep);
        }
        NodeList nodelCreateVersions = doc.getElementsByTagName("createVersion");
        createVersions = new ArrayList<>();
        for (int i = 0; i < nodelCreateVersions.getLength(); i++) {
            Element element = (Element) nodelCreateVersions.item(i);
            CreateVersion createVersion = new CreateVersion(element);
            createVersions.add(createVersion);
        }
    }

    public List<UpdateStep> getUpdateSteps() {
        return updateSteps;
    }

    public void setUpdateSteps(List<UpdateStep> updateSteps) {
        this.updateSteps = updateSteps;
    }

    public List<CreateVersion> getCreateVersions() {
        return createVersions;
    }

    public void setCreateVersions(List<CreateVersion> createVersions) {
        this.createVersions = createVersions;
    }
}
