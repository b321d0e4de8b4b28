/*
 * Describes one work-order record in public fields: ids, type, status, times, scores, place names,
 * coordinates and day counts. writeToParcel and the protected constructor move all 18 fields
 * through a Parcel in one identical order, and toString prints them for debugging. Every field is
 * a primitive or a string, so no presence flags are needed.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderRecordBean implements Parcelable {

    /**
     * When an instance comes from the no-arg constructor and is not filled, numeric fields are 0
     * and string fields are null.
     */
    public long orderId;//工单号
    public int orderType;//工单类型
    public String createdDtm;//创建时间
    public short orderStatus;
    public long maintainId;
    public String endTime;//实际完成时间
    public int systemScore;//系统评分
    public String consumingTime;//维保时长
    public int maintainItemTotal;
    public String communityName;
    public String buildingName;
    public String elevatorName;//电梯名称
    public long elevatorId;
    public String longitude;
    public String latitude;
    public String faultDaysBeforeNextMaintain;
    public int remainingDays;
    public int complexScore;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.orderId);
        dest.writeInt(this.orderType);
        dest.writeString(this.createdDtm);
        // orderStatus is widened from short to int for writeInt; the constructor narrows it back
        // with a cast.
        dest.writeInt(this.orderStatus);
        dest.writeLong(this.maintainId);
        dest.writeString(this.endTime);
        dest.writeInt(this.systemScore);
        dest.writeString(this.consumingTime);
        dest.writeInt(this.maintainItemTotal);
        dest.writeString(this.communityName);
        dest.writeString(this.buildingName);
        dest.writeString(this.elevatorName);
        dest.writeLong(this.elevatorId);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.faultDaysBeforeNextMaintain);
        dest.writeInt(this.remainingDays);
        dest.writeInt(this.complexScore);
    }

    public OrderRecordBean() {
    }

    /**
     * Reads the fields in exactly the write order above. Adding, removing or retyping a field on
     * one side only shifts every later read; for example, a missing string before elevatorId would
     * make readLong consume string data.
     */
    protected OrderRecordBean(Parcel in) {
        this.orderId = in.readLong();
        this.orderType = in.readInt();
        this.createdDtm = in.readString();
        // The cast is lossless because the int was widened from a short when written.
        this.orderStatus = (short)in.readInt();
        this.maintainId = in.readLong();
        this.endTime = in.readString();
        this.systemScore = in.readInt();
        this.consumingTime = in.readString();
        this.maintainItemTotal = in.readInt();
        this.communityName = in.readString();
        this.buildingName = in.readString();
        this.elevatorName = in.readString();
        this.elevatorId = in.readLong();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.faultDaysBeforeNextMaintain = in.readString();
        this.remainingDays = in.readInt();
        this.complexScore = in.readInt();
    }

    public static final Creator<OrderRecordBean> CREATOR = new Creator<OrderRecordBean>() {
        @Override
        public OrderRecordBean createFromParcel(Parcel source) {
            return new OrderRecordBean(source);
        }

        @Override
        public OrderRecordBean[] newArray(int size) {
            return new OrderRecordBean[size];
        }
    };

    @Override
    public String toString() {
        // Prints all 18 fields, with strings wrapped in single quotes and numbers shown bare.
        return "OrderRecordBean{" +
                "orderId=" + orderId +
                ", orderType=" + orderType +
                ", createdDtm='" + createdDtm + '\'' +
                ", orderStatus=" + orderStatus +
                ", maintainId=" + maintainId +
                ", endTime='" + endTime + '\'' +
                ", systemScore=" + systemScore +
                ", consumingTime='" + consumingTime + '\'' +
                ", maintainItemTotal=" + maintainItemTotal +
                ", communityName='" + communityName + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", elevatorName='" + elevatorName + '\'' +
                ", elevatorId=" + elevatorId +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", faultDaysBeforeNextMaintain='" + faultDaysBeforeNextMaintain + '\'' +
                ", remainingDays=" + remainingDays +
                ", complexScore=" + complexScore +
                '}';
    }
}
