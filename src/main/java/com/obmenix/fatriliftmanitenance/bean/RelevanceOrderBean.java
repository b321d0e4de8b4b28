/*
 * Serializable holder for an order id, type and status, a fix order id and status code, and a
 * maintenance id, date and content, with only getters and setters and no logic.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.io.Serializable;

/**
 * Being Serializable means every field type here must serialize too; Long, Short and String all
 * do.
 */
public class RelevanceOrderBean implements Serializable{
    /**
     * Ids and codes use boxed Long and Short, so any of them can be null when unset, and a caller
     * that unboxes one into long or short then gets a NullPointerException.
     */
    private Long                                             orderId;
    private Short                                            orderType;                    //0-年保养，1-新维
    private String                                           createdDtm;
    private Short                                            orderStatus;                  //0-"已生成
    // "，1-未响应，2-未处理，3-待维修,4-处理中，5-完成
    private Long                                             fixOrderId;
    private Short                                            fixOrderStatusCode;           //0-"叫修中"，1
    // "-普通维修中"，4"维修中"，5"待验收"0，6"待评价"0，5,"已完成"
    private Long                                             maintainId;
    /**
     * The dates, including createdDtm, stay plain strings; this class does no parsing or format
     * check.
     */
    private String maintainDate;
    private String maintainContent; //描述

    public String getMaintainContent() {
        return maintainContent;
    }

    public void setMaintainContent(String maintainContent) {
        this.maintainContent = maintainContent;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Short getOrderType() {
        return orderType;
    }

    public void setOrderType(Short orderType) {
        this.orderType = orderType;
    }

    public String getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(String createdDtm) {
        this.createdDtm = createdDtm;
    }

    public Short getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Short orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getFixOrderId() {
        return fixOrderId;
    }

    public void setFixOrderId(Long fixOrderId) {
        this.fixOrderId = fixOrderId;
    }

    public Short getFixOrderStatusCode() {
        return fixOrderStatusCode;
    }

    public void setFixOrderStatusCode(Short fixOrderStatusCode) {
        this.fixOrderStatusCode = fixOrderStatusCode;
    }

    public Long getMaintainId() {
        return maintainId;
    }

    public void setMaintainId(Long maintainId) {
        this.maintainId = maintainId;
    }

    public String getMaintainDate() {
        return maintainDate;
    }

    public void setMaintainDate(String maintainDate) {
        this.maintainDate = maintainDate;
    }
}
