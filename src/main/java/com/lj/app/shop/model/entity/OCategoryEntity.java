package com.lj.app.shop.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A "category" record. type 0 is a table category, type 1 a goods category. Gson fills it from the
 * record's JSON; the two lists are not stored and start empty (Gson keeps these initial values
 * because the class has a no-arg constructor).
 */
public class OCategoryEntity {
    private String objectId;
    private String name;
    private int type;
    private String shopId;
    /**
     * Tables of this category, filled by OrderFragment.
     */
    private List<TableEntity> tableEntityList = new ArrayList<>();
    /**
     * Goods of this category, cached by OrderGoodsActivity.
     */
    private List<OrderGoods> orderGoodsList = new ArrayList<>();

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<TableEntity> getTableEntityList() {
        return tableEntityList;
    }

    public void setTableEntityList(List<TableEntity> tableEntityList) {
        this.tableEntityList = tableEntityList;
    }

    public List<OrderGoods> getOrderGoodsList() {
        return orderGoodsList;
    }

    public void setOrderGoodsList(List<OrderGoods> orderGoodsList) {
        this.orderGoodsList = orderGoodsList;
    }
}
