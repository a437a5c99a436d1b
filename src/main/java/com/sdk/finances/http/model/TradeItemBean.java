/*
 * Describes one trade record in a position's trade list: product name, amount, icon, operation
 * text and status, a status tip and a color. Every field has a getter and a setter, and the class
 * is final.
 */
package com.sdk.finances.http.model;

import com.lanrovan.android.financelib.http.vo.BaseBean;

public final class TradeItemBean extends BaseBean {
    private String productName;
    /**
     * amountValue and color are Strings, so any number or color formatting stays with the caller.
     */
    private String amountValue;
    /**
     * icon is a boxed Integer that may be null, so unboxing getIcon into an int without a null
     * check throws NullPointerException.
     */
    private Integer icon;
    private String operationDesc;
    private String operationStatus;
    private String statusTips;
    private String color;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAmountValue() {
        return amountValue;
    }

    public void setAmountValue(String amountValue) {
        this.amountValue = amountValue;
    }

    public Integer getIcon() {
        return icon;
    }

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc = operationDesc;
    }

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStatusTips() {
        return statusTips;
    }

    public void setStatusTips(String statusTips) {
        this.statusTips = statusTips;
    }
}
