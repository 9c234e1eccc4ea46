package com.lj.app.shop.model.entity;

/**
 * A "remark" record. selected is not stored: it marks the remarks ticked on the order screen.
 */
public class RemarkEntity {
    private String objectId;
    private String name;
    private boolean selected;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
