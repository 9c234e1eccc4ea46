package com.lj.app.shop.model.entity;

/**
 * An "order" record. goodsExtras is a JSON array of OrderGoods and remarks a JSON array of remark
 * names, both kept as text. An order saved without "finish" reads as not finished.
 */
public class OrderEntity {
    private String objectId;
    private String tableId;
    private String tableName;
    private String goodsExtras;
    private String remarks;
    private double totalMoney;
    /**
     * ISO-8601 UTC text, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
     */
    private String createdAt;
    /**
     * Name of the pay channel, set when the table is closed.
     */
    private String payType;
    private boolean finish;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getGoodsExtras() {
        return goodsExtras;
    }

    public void setGoodsExtras(String goodsExtras) {
        this.goodsExtras = goodsExtras;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean getFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
