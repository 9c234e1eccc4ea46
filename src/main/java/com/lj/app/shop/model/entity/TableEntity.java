package com.lj.app.shop.model.entity;

/**
 * A "table" record. The field is named isOpen because Gson maps the stored key "isOpen" by field
 * name; it is read through getOpen().
 */
public class TableEntity {
    private String objectId;
    private String name;
    private String categoryId;
    /**
     * Local time the table was opened, "yyyy-MM-dd HH:mm:ss"; empty or absent when free.
     */
    private String openTime;
    private boolean isOpen;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public boolean getOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
