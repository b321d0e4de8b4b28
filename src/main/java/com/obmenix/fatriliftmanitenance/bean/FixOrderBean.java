/*
 * One repair order as a Serializable record: order and elevator ids, status, location names,
 * maintainer, elevator specs and statistics, and the accessory repair applications made under it.
 * Every field is private behind a plain getter and setter with no checks. Serializing an order
 * also serializes each AccessoryApplyBean in its list, which works because that class is
 * Serializable too.
 */
package com.obmenix.fatriliftmanitenance.bean;

import java.io.Serializable;
import java.util.List;

public class FixOrderBean implements Serializable {
    /**
     * Ids and flags are primitive longs, so a missing value reads as 0.
     */
    private long fixOrderId;
    private String orderNo;
    private long elevatorId;
    /**
     * Only stored; this class never resolves the id.
     */
    private long maintainOrderId;
    private long statusCode;
    private long deleteFlag;
    /**
     * Times and dates are strings; this class does not parse or compare them.
     */
    private String createdDtm;
    private long lastUserId;
    private String lastDtm;
    private String buildingName;
    private String roomName;
    private String elevatorName;
    private String communityName;
    private String maintainerName;
    private String productionDate;
    /**
     * Primitive int, 0 when unset; this class gives its values no meaning.
     */
    private int dispatchType;

    /**
     * Text, not a number, so it must be parsed before any floor arithmetic.
     */
    private String floorMax;//最高层
    private String brandName;//品牌
    private String typeName;//型号
    private String usageType ;//用途类别
    /**
     * Long counters that read 0 when the data lacks them.
     */
    private long statDistance; //行程
    private long statCount; //启动次数

    /**
     * May be null when no applications were set, which is distinct from an empty list.
     */
    private List<AccessoryApplyBean> accessoryApplyList; //配件维修记录

    public long getFixOrderId() {
        return fixOrderId;
    }

    public void setFixOrderId(long fixOrderId) {
        this.fixOrderId = fixOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(long elevatorId) {
        this.elevatorId = elevatorId;
    }

    public long getMaintainOrderId() {
        return maintainOrderId;
    }

    public void setMaintainOrderId(long maintainOrderId) {
        this.maintainOrderId = maintainOrderId;
    }

    public long getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(long statusCode) {
        this.statusCode = statusCode;
    }

    public long getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(long deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(String createdDtm) {
        this.createdDtm = createdDtm;
    }

    public long getLastUserId() {
        return lastUserId;
    }

    public void setLastUserId(long lastUserId) {
        this.lastUserId = lastUserId;
    }

    public String getLastDtm() {
        return lastDtm;
    }

    public void setLastDtm(String lastDtm) {
        this.lastDtm = lastDtm;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public void setElevatorName(String elevatorName) {
        this.elevatorName = elevatorName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getMaintainerName() {
        return maintainerName;
    }

    public void setMaintainerName(String maintainerName) {
        this.maintainerName = maintainerName;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    public String getFloorMax() {
        return floorMax;
    }

    public void setFloorMax(String floorMax) {
        this.floorMax = floorMax;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public long getStatDistance() {
        return statDistance;
    }

    public void setStatDistance(long statDistance) {
        this.statDistance = statDistance;
    }

    public long getStatCount() {
        return statCount;
    }

    public void setStatCount(long statCount) {
        this.statCount = statCount;
    }

    public List<AccessoryApplyBean> getAccessoryApplyList() {
        // Returns the stored list itself, so changes made through it alter this order.
        return accessoryApplyList;
    }

    public void setAccessoryApplyList(List<AccessoryApplyBean> accessoryApplyList) {
        // Keeps the caller's list reference rather than a copy.
        this.accessoryApplyList = accessoryApplyList;
    }
}
