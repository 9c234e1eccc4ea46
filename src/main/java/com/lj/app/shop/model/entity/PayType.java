package com.lj.app.shop.model.entity;

/**
 * A "payType" record: one of the shop's pay channels.
 */
public class PayType {
    private String objectId;
    private String name;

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
}
