/*
 * Groups the data of a finished work order in public fields with no accessors: last maintenance
 * time, fault points, repair records, the related main order and the maintenance record.
 * Parcelling writes the two lists with writeTypedList and the two nested objects with
 * writeParcelable. The protected constructor reads them back in that same order. Each nested class
 * parcels its own fields in a fixed order that its constructor repeats exactly.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description: 工单完成页面主订单相关
 */
public class OrderFinishBean implements Parcelable {


    public LastMaintainInfo lastMaintainInfo;
    public List<FaultPoint> faultPointList;
    public List<RepairOrRenew> repairOrRenewList;//工单完成页面的维修记录
    public RelatedMainOrder relatedMainOrder;//关联的主订单信息
    public Maintain maintain;//关联的保养记录信息

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order is faultPointList, repairOrRenewList, relatedMainOrder, then maintain. A
        // null list is written as a -1 count and comes back null from createTypedArrayList.
        dest.writeTypedList(this.faultPointList);
        dest.writeTypedList(this.repairOrRenewList);
        dest.writeParcelable(this.relatedMainOrder, flags);
        dest.writeParcelable(this.maintain, flags);
    }

    /**
     * The public no-arg constructor lets callers build an instance and fill the public fields
     * directly.
     */
    public OrderFinishBean() {
    }

    protected OrderFinishBean(Parcel in) {

        // Each list element is rebuilt by its nested CREATOR. Reading in any order other than
        // writeToParcel's would misread every later item in the stream.
        this.faultPointList = in.createTypedArrayList(FaultPoint.CREATOR);
        this.repairOrRenewList = in.createTypedArrayList(RepairOrRenew.CREATOR);
        this.relatedMainOrder = in.readParcelable(RelatedMainOrder.class.getClassLoader());
        this.maintain = in.readParcelable(Maintain.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderFinishBean> CREATOR = new Parcelable.Creator<OrderFinishBean>() {
        @Override
        public OrderFinishBean createFromParcel(Parcel source) {
            return new OrderFinishBean(source);
        }

        @Override
        public OrderFinishBean[] newArray(int size) {
            return new OrderFinishBean[size];
        }
    };

    /**
     * The maintenance record linked to the order; its id may be null.
     */
    public static class Maintain implements Parcelable {

        public Long maintainId;
        public String maintainDate;
        public String endTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue stores a type tag before the data, so a null maintainId is kept as a null
            // tag and read back as null. writeLong, which needs a primitive, could not do this.
            dest.writeValue(this.maintainId);
            dest.writeString(this.maintainDate);
            dest.writeString(this.endTime);
        }

        public Maintain() {
        }

        protected Maintain(Parcel in) {
            // readValue returns Object, which is cast back to Long here; a value written as null
            // yields null.
            this.maintainId = (Long) in.readValue(Long.class.getClassLoader());
            this.maintainDate = in.readString();
            this.endTime = in.readString();
        }

        public static final Parcelable.Creator<Maintain> CREATOR = new Parcelable.Creator<Maintain>() {
            @Override
            public Maintain createFromParcel(Parcel source) {
                return new Maintain(source);
            }

            @Override
            public Maintain[] newArray(int size) {
                return new Maintain[size];
            }
        };
    }

    //故障点
    public static class FaultPoint implements Parcelable {


        /**
         * These fields are primitives or strings, so a read fills every number with exactly what
         * was written and never leaves one null.
         */
        public String faultTypeName;
        public String faultTypeNo;
        public int faultTotal;
        public long faultTypeId;

        public FaultPoint() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor below reads name, number, total and id in this same order.
            dest.writeString(this.faultTypeName);
            dest.writeString(this.faultTypeNo);
            dest.writeInt(this.faultTotal);
            dest.writeLong(this.faultTypeId);
        }

        protected FaultPoint(Parcel in) {
            this.faultTypeName = in.readString();
            this.faultTypeNo = in.readString();
            this.faultTotal = in.readInt();
            this.faultTypeId = in.readLong();
        }

        public static final Parcelable.Creator<FaultPoint> CREATOR = new Parcelable.Creator<FaultPoint>() {
            @Override
            public FaultPoint createFromParcel(Parcel source) {
                return new FaultPoint(source);
            }

            @Override
            public FaultPoint[] newArray(int size) {
                return new FaultPoint[size];
            }
        };

    }

    //上次保养时间
    public static class LastMaintainInfo implements Parcelable {

        /**
         * A single string; writeString and readString carry null through unchanged.
         */
        public String lastMaintainTime;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.lastMaintainTime);
        }

        public LastMaintainInfo() {
        }

        protected LastMaintainInfo(Parcel in) {
            this.lastMaintainTime = in.readString();
        }

        public static final Parcelable.Creator<LastMaintainInfo> CREATOR = new Parcelable.Creator<LastMaintainInfo>() {
            @Override
            public LastMaintainInfo createFromParcel(Parcel source) {
                return new LastMaintainInfo(source);
            }

            @Override
            public LastMaintainInfo[] newArray(int size) {
                return new LastMaintainInfo[size];
            }
        };
    }

    //维修记录
    public static class RepairOrRenew implements Parcelable {


        /**
         * Fields of one repair record. approvalStatus and applyId are plain ints whose values are
         * not interpreted here.
         */
        public String accessoryName;
        public int approvalStatus;
        public int applyId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor reads accessoryName, approvalStatus and applyId in this order.
            dest.writeString(this.accessoryName);
            dest.writeInt(this.approvalStatus);
            dest.writeInt(this.applyId);
        }

        public RepairOrRenew() {
        }

        protected RepairOrRenew(Parcel in) {
            this.accessoryName = in.readString();
            this.approvalStatus = in.readInt();
            this.applyId = in.readInt();
        }

        public static final Parcelable.Creator<RepairOrRenew> CREATOR = new Parcelable.Creator<RepairOrRenew>() {
            @Override
            public RepairOrRenew createFromParcel(Parcel source) {
                return new RepairOrRenew(source);
            }

            @Override
            public RepairOrRenew[] newArray(int size) {
                return new RepairOrRenew[size];
            }
        };
    }

    //关联的主订单
    public static class RelatedMainOrder implements Parcelable {

        /**
         * orderId is an int while fixOrderId is a long, so each side must use the matching
         * readInt/writeInt and readLong/writeLong call. Changing a type on one side only would
         * shift the stream.
         */
        public int orderId;
        public int orderType;
        public String createdDtm;
        public long fixOrderId;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.orderId);
            dest.writeInt(this.orderType);
            dest.writeString(this.createdDtm);
            dest.writeLong(this.fixOrderId);
        }

        public RelatedMainOrder() {
        }

        protected RelatedMainOrder(Parcel in) {
            this.orderId = in.readInt();
            this.orderType = in.readInt();
            this.createdDtm = in.readString();
            this.fixOrderId = in.readLong();
        }

        public static final Creator<RelatedMainOrder> CREATOR = new Creator<RelatedMainOrder>() {
            @Override
            public RelatedMainOrder createFromParcel(Parcel source) {
                return new RelatedMainOrder(source);
            }

            @Override
            public RelatedMainOrder[] newArray(int size) {
                return new RelatedMainOrder[size];
            }
        };

        @Override
        public String toString() {
            // Builds a debug string of all four fields, with createdDtm in single quotes.
            return "RelatedMainOrder{" +
                    "orderId=" + orderId +
                    ", orderType=" + orderType +
                    ", createdDtm='" + createdDtm + '\'' +
                    ", fixOrderId=" + fixOrderId +
                    '}';
        }
    }

}
