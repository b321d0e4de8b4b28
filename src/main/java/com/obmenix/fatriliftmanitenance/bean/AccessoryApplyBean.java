/*
 * Carries one accessory repair application through both Java serialization and an Android Parcel:
 * ids, fee and labour as text, approval details, pictures and the accessory's life. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. CREATOR rebuilds
 * instances through that constructor.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AccessoryApplyBean implements Serializable, Parcelable {
    /**
     * Id fields are primitive longs, so an id the data lacks reads as 0, not null.
     */
    long applyId;
    long accessoryId;
    long elevatorId;
    int applyFixType;
    /**
     * Fee and man-hours are kept as strings, so they must be parsed before any arithmetic.
     */
    String fee;
    String manhour;
    long approverId;
    /**
     * Times are stored as text in whatever format they arrive in; nothing here parses them.
     */
    String approvalTime;
    int approvalStatus;//审核状态
    long fixOrderId;
    long deleteFlag;
    String comments;
    String createdDtm;
    long lastUserId;
    String lastDtm;
    /**
     * Picture fields are plain strings; this class neither loads nor checks them.
     */
    String livePicture;
    String processedPicture;
    String approverName;
    String accessoryName; //配件名称
    String preFixTime;
    /**
     * Boxed Float rather than float, so a missing life can be told apart from a life of 0.
     */
    Float life; //申请时配件的寿命

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public long getAccessoryId() {
        return accessoryId;
    }

    public void setAccessoryId(long accessoryId) {
        this.accessoryId = accessoryId;
    }

    public long getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(long elevatorId) {
        this.elevatorId = elevatorId;
    }

    public int getApplyFixType() {
        return applyFixType;
    }

    public void setApplyFixType(int applyFixType) {
        this.applyFixType = applyFixType;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getManhour() {
        return manhour;
    }

    public void setManhour(String manhour) {
        this.manhour = manhour;
    }

    public long getApproverId() {
        return approverId;
    }

    public void setApproverId(long approverId) {
        this.approverId = approverId;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    /**
     * May return null when no life was set; unboxing that null into a float throws
     * NullPointerException.
     */
    public Float getLife() {
        return life;
    }

    /**
     * Takes a primitive, which is autoboxed, so this setter can never put null back.
     */
    public void setLife(float life) {
        this.life = life;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public int getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(int approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public long getFixOrderId() {
        return fixOrderId;
    }

    public void setFixOrderId(long fixOrderId) {
        this.fixOrderId = fixOrderId;
    }

    public long getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(long deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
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

    public String getLivePicture() {
        return livePicture;
    }

    public void setLivePicture(String livePicture) {
        this.livePicture = livePicture;
    }

    public String getProcessedPicture() {
        return processedPicture;
    }

    public void setProcessedPicture(String processedPicture) {
        this.processedPicture = processedPicture;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getAccessoryName() {
        return accessoryName;
    }

    public void setAccessoryName(String accessoryName) {
        this.accessoryName = accessoryName;
    }

    public String getPreFixTime() {
        return preFixTime;
    }

    public void setPreFixTime(String preFixTime) {
        this.preFixTime = preFixTime;
    }

    @Override
    public int describeContents() {
        // Zero, because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format. Adding, removing or reordering a field means
        // changing the Parcel constructor the same way, or every later field is read from the
        // wrong position. For example, a long written before an int and read back as an int shifts
        // every read that follows.
        dest.writeLong(this.applyId);
        dest.writeLong(this.accessoryId);
        dest.writeLong(this.elevatorId);
        dest.writeInt(this.applyFixType);
        dest.writeString(this.fee);
        dest.writeString(this.manhour);
        dest.writeLong(this.approverId);
        dest.writeString(this.approvalTime);
        dest.writeInt(this.approvalStatus);
        dest.writeLong(this.fixOrderId);
        dest.writeLong(this.deleteFlag);
        dest.writeString(this.comments);
        dest.writeString(this.createdDtm);
        dest.writeLong(this.lastUserId);
        dest.writeString(this.lastDtm);
        dest.writeString(this.livePicture);
        dest.writeString(this.processedPicture);
        dest.writeString(this.approverName);
        dest.writeString(this.accessoryName);
        dest.writeString(this.preFixTime);
        // Written as a value, so a life the server left out stays null.
        dest.writeValue(life);
    }

    /**
     * Builds an empty instance whose fields keep their defaults until the setters fill them.
     */
    public AccessoryApplyBean() {
    }

    /**
     * Called by CREATOR; reads each field in the same sequence writeToParcel wrote it.
     */
    protected AccessoryApplyBean(Parcel in) {
        this.applyId = in.readLong();
        this.accessoryId = in.readLong();
        this.elevatorId = in.readLong();
        this.applyFixType = in.readInt();
        this.fee = in.readString();
        this.manhour = in.readString();
        this.approverId = in.readLong();
        this.approvalTime = in.readString();
        this.approvalStatus = in.readInt();
        this.fixOrderId = in.readLong();
        this.deleteFlag = in.readLong();
        this.comments = in.readString();
        this.createdDtm = in.readString();
        this.lastUserId = in.readLong();
        this.lastDtm = in.readString();
        this.livePicture = in.readString();
        this.processedPicture = in.readString();
        this.approverName = in.readString();
        this.accessoryName = in.readString();
        this.preFixTime = in.readString();
        // Null when the written life was null.
        this.life=(Float) in.readValue(Float.class.getClassLoader());
    }

    /**
     * Android requires this public static field to rebuild the object when it is unparceled, for
     * example from an Intent extra.
     */
    public static final Creator<AccessoryApplyBean> CREATOR = new Creator<AccessoryApplyBean>() {
        @Override
        public AccessoryApplyBean createFromParcel(Parcel source) {
            return new AccessoryApplyBean(source);
        }

        @Override
        public AccessoryApplyBean[] newArray(int size) {
            // Returns an array of nulls of the given size, for the framework to fill.
            return new AccessoryApplyBean[size];
        }
    };
}
