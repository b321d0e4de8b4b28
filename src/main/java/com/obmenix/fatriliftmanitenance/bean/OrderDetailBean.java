/*
 * Carries the extra details of a work order as four nested objects and lets Android pass the whole
 * tree between components as a Parcel. The outer class writes each nested object with
 * writeParcelable, and its constructor reads them back in the same sequence. Each nested class
 * parcels its own fields the same way. Reads and writes must stay in lockstep at every level,
 * because a Parcel is a flat stream with no field names. No public constructor is shown for the
 * outer class, so within this code its instances come only from CREATOR.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * detail: 工单详情中，其他基本信息对应的javabean
 */

public class OrderDetailBean implements Parcelable{
    /**
     * Previous and next maintenance dates, kept as plain strings; nothing here parses them.
     */
    private LastMaintainInfoBean lastMaintainInfo;

    /**
     * Fault summary: a day-count string plus one entry per fault type.
     */
    private FaultPointInfoBean faultPointInfo;

    /**
     * Two run counters, each of which may be null.
     */
    private RunInfoAfterLastMaintainBean runInfoAfterLastMaintain;

    /**
     * Its parcel format is defined by its own class; it is read back here through the class loader
     * passed to readParcelable.
     */
    private MaintainContentBean maintainInfo;

    /**
     * Reads the four objects in the order writeToParcel writes them. Passing each class's loader
     * lets readParcelable resolve the class name stored in the parcel. A field that was null when
     * written comes back as null.
     */
    protected OrderDetailBean(Parcel in) {
        lastMaintainInfo = in.readParcelable(LastMaintainInfoBean.class.getClassLoader());
        faultPointInfo = in.readParcelable(FaultPointInfoBean.class.getClassLoader());
        runInfoAfterLastMaintain = in.readParcelable(RunInfoAfterLastMaintainBean.class.getClassLoader());
        maintainInfo = in.readParcelable(MaintainContentBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild objects and
     * to size arrays, so its name and modifiers must stay as they are.
     */
    public static final Creator<OrderDetailBean> CREATOR = new Creator<OrderDetailBean>() {
        @Override
        public OrderDetailBean createFromParcel(Parcel in) {
            return new OrderDetailBean(in);
        }

        @Override
        public OrderDetailBean[] newArray(int size) {
            return new OrderDetailBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is lastMaintainInfo, faultPointInfo, runInfoAfterLastMaintain, then
        // maintainInfo, and the constructor depends on exactly this sequence. flags is passed
        // through so the nested objects see the same write context.
        dest.writeParcelable(lastMaintainInfo, flags);
        dest.writeParcelable(faultPointInfo, flags);
        dest.writeParcelable(runInfoAfterLastMaintain, flags);
        dest.writeParcelable(maintainInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 declares that the content holds no file descriptors.
        return 0;
    }

    public LastMaintainInfoBean getLastMaintainInfo() {
        return lastMaintainInfo;
    }

    public void setLastMaintainInfo(LastMaintainInfoBean lastMaintainInfo) {
        this.lastMaintainInfo = lastMaintainInfo;
    }

    public FaultPointInfoBean getFaultPointInfo() {
        return faultPointInfo;
    }

    public void setFaultPointInfo(FaultPointInfoBean faultPointInfo) {
        this.faultPointInfo = faultPointInfo;
    }

    public RunInfoAfterLastMaintainBean getRunInfoAfterLastMaintain() {
        return runInfoAfterLastMaintain;
    }

    public void setRunInfoAfterLastMaintain(RunInfoAfterLastMaintainBean runInfoAfterLastMaintain) {
        this.runInfoAfterLastMaintain = runInfoAfterLastMaintain;
    }

    public MaintainContentBean getMaintainInfo() {
        return maintainInfo;
    }

    public void setMaintainInfo(MaintainContentBean maintainInfo) {
        this.maintainInfo = maintainInfo;
    }

    /**
     * Two date strings parcelled with writeString and readString, which carry null through, so
     * either field may be unset.
     */
    public static class LastMaintainInfoBean implements Parcelable{
        private String lastMaintainTime;
        private String nextMaintainTime;

        /**
         * Reads lastMaintainTime first, then nextMaintainTime, mirroring writeToParcel below.
         */
        protected LastMaintainInfoBean(Parcel in) {
            lastMaintainTime = in.readString();
            nextMaintainTime = in.readString();
        }

        public static final Creator<LastMaintainInfoBean> CREATOR = new Creator<LastMaintainInfoBean>() {
            @Override
            public LastMaintainInfoBean createFromParcel(Parcel in) {
                return new LastMaintainInfoBean(in);
            }

            @Override
            public LastMaintainInfoBean[] newArray(int size) {
                return new LastMaintainInfoBean[size];
            }
        };

        public String getLastMaintainTime() {
            return lastMaintainTime;
        }

        public void setLastMaintainTime(String lastMaintainTime) {
            this.lastMaintainTime = lastMaintainTime;
        }

        public String getNextMaintainTime() {
            return nextMaintainTime;
        }

        public void setNextMaintainTime(String nextMaintainTime) {
            this.nextMaintainTime = nextMaintainTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(lastMaintainTime);
            parcel.writeString(nextMaintainTime);
        }
    }

    /**
     * faultDaysBeforeNextMaintain, then faultList, are parcelled.
     */
    public static class FaultPointInfoBean implements Parcelable{
        private String faultDaysBeforeNextMaintain;
        private List<FaultListBean> faultList;

        /**
         * Reads the string and the list in the order writeToParcel wrote them; changing only one
         * side would break decoding.
         */
        protected FaultPointInfoBean(Parcel in) {
            faultDaysBeforeNextMaintain = in.readString();
            // createTypedArrayList rebuilds each element through FaultListBean.CREATOR. A list
            // written as null comes back null, and an empty list comes back as an empty list.
            faultList = in.createTypedArrayList(FaultListBean.CREATOR);
        }

        public static final Creator<FaultPointInfoBean> CREATOR = new Creator<FaultPointInfoBean>() {
            @Override
            public FaultPointInfoBean createFromParcel(Parcel in) {
                return new FaultPointInfoBean(in);
            }

            @Override
            public FaultPointInfoBean[] newArray(int size) {
                return new FaultPointInfoBean[size];
            }
        };

        public String getFaultDaysBeforeNextMaintain() {
            return faultDaysBeforeNextMaintain;
        }

        public void setFaultDaysBeforeNextMaintain(String faultDaysBeforeNextMaintain) {
            this.faultDaysBeforeNextMaintain = faultDaysBeforeNextMaintain;
        }

        public List<FaultListBean> getFaultList() {
            return faultList;
        }

        public void setFaultList(List<FaultListBean> faultList) {
            this.faultList = faultList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(faultDaysBeforeNextMaintain);
            // writeTypedList writes the element count and then each element's own writeToParcel
            // output, which createTypedArrayList in the constructor consumes.
            parcel.writeTypedList(faultList);
        }

        /**
         * One fault type with its name, number, total and id. Unlike the other classes here, it
         * has a public no-arg constructor, so entries can be built directly and filled through
         * setters.
         */
        public static class FaultListBean implements Parcelable{
            private String faultTypeName;
            private String faultTypeNo;
            private Integer faultTotal;
            private Long faultTypeId;

            public FaultListBean() {
            }

            /**
             * Reads the fields in the same order writeToParcel writes them. readInt and readLong
             * return primitives that are boxed here, so a deserialized entry never has a null
             * faultTotal or faultTypeId.
             */
            public FaultListBean(Parcel in) {
                faultTypeName = in.readString();
                faultTypeNo = in.readString();
                faultTotal = in.readInt();
                faultTypeId = in.readLong();
            }

            public static final Creator<FaultListBean> CREATOR = new Creator<FaultListBean>() {
                @Override
                public FaultListBean createFromParcel(Parcel in) {
                    return new FaultListBean(in);
                }

                @Override
                public FaultListBean[] newArray(int size) {
                    return new FaultListBean[size];
                }
            };

            public String getFaultTypeName() {
                return faultTypeName;
            }

            public void setFaultTypeName(String faultTypeName) {
                this.faultTypeName = faultTypeName;
            }

            public String getFaultTypeNo() {
                return faultTypeNo;
            }

            public void setFaultTypeNo(String faultTypeNo) {
                this.faultTypeNo = faultTypeNo;
            }

            public Integer getFaultTotal() {
                return faultTotal;
            }

            public void setFaultTotal(Integer faultTotal) {
                this.faultTotal = faultTotal;
            }

            public Long getFaultTypeId() {
                return faultTypeId;
            }

            public void setFaultTypeId(Long faultTypeId) {
                this.faultTypeId = faultTypeId;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(faultTypeName);
                parcel.writeString(faultTypeNo);
                // writeInt and writeLong take primitives, so faultTotal and faultTypeId are
                // unboxed here and must both be set before the entry is parcelled.
                parcel.writeInt(faultTotal);
                parcel.writeLong(faultTypeId);
            }
        }
    }
    /**
     * Holds two nullable counters, each parcelled as a presence byte followed by the int only when
     * a value exists.
     */
    public static class RunInfoAfterLastMaintainBean implements Parcelable{
        private Integer runTotal;
        private Integer runDistance;

        protected RunInfoAfterLastMaintainBean(Parcel in) {
            // A 0 byte means the writer saw null and wrote no int, so nothing more is read for
            // this field. Any other byte means an int follows.
            if (in.readByte() == 0) {
                runTotal = null;
            } else {
                runTotal = in.readInt();
            }
            if (in.readByte() == 0) {
                runDistance = null;
            } else {
                runDistance = in.readInt();
            }
        }

        public static final Creator<RunInfoAfterLastMaintainBean> CREATOR = new Creator<RunInfoAfterLastMaintainBean>() {
            @Override
            public RunInfoAfterLastMaintainBean createFromParcel(Parcel in) {
                return new RunInfoAfterLastMaintainBean(in);
            }

            @Override
            public RunInfoAfterLastMaintainBean[] newArray(int size) {
                return new RunInfoAfterLastMaintainBean[size];
            }
        };

        public Integer getRunTotal() {
            return runTotal;
        }

        public void setRunTotal(Integer runTotal) {
            this.runTotal = runTotal;
        }

        public Integer getRunDistance() {
            return runDistance;
        }

        public void setRunDistance(Integer runDistance) {
            this.runDistance = runDistance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Example: runTotal null and runDistance 12 give byte 0, then byte 1 followed by int
            // 12. The reader sees 0 and sets runTotal to null, then sees 1 and reads 12.
            if (runTotal == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(runTotal);
            }
            if (runDistance == null) {
                parcel.writeByte((byte) 0);
            } else {
                parcel.writeByte((byte) 1);
                parcel.writeInt(runDistance);
            }
        }
    }
}
