package com.lj.app.shop.model.entity;

/**
 * An "OrderGoods" record (a dish). count is not stored: it is the number chosen while ordering,
 * and it travels inside an order's goodsExtras JSON.
 */
public class OrderGoods {
    private String objectId;
    private String name;
    private String categoryId;
    private String unit;
    private double price;
    private int count;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
