package com.lj.app.shop.model.entity;

/**
 * A "_User" record as the staff list shows it. username is the phone number.
 */
public class UserEntity {
    private String objectId;
    private String username;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
