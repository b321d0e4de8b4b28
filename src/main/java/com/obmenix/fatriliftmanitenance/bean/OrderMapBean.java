/*
 * Holds an elevator's id, its coordinates as strings and an order type, parcelled so they can be
 * passed between components. writeToParcel and the protected constructor share one field order.
 * The two boxed numbers are encoded differently: elevatorId with a presence byte, and orderType
 * with a sentinel int.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderMapBean implements Parcelable{

    private Long elevatorId;
    private String longitude;
    private String latitude;
    private Short orderType;

    public Long getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(Long elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Short getOrderType() {
        return orderType;
    }

    public void setOrderType(Short orderType) {
        this.orderType = orderType;
    }

    /**
     * Static accessor returning the same CREATOR instance as the field below.
     */
    public static Creator<OrderMapBean> getCREATOR() {
        return CREATOR;
    }

    protected OrderMapBean(Parcel in) {
        if (in.readByte() == 0) {
            elevatorId = null;
        } else {
            elevatorId = in.readLong();
        }
        longitude = in.readString();
        latitude = in.readString();
        // Integer.MAX_VALUE marks a null orderType
        int tmpOrderType = in.readInt();
        // Every short lies within -32768..32767, so Integer.MAX_VALUE never collides with a real
        // value, and the cast back to short loses nothing. Example: orderType 3 is written as int
        // 3 and read back as (short) 3.
        orderType = tmpOrderType == Integer.MAX_VALUE? null: (short)tmpOrderType;
    }

    public static final Creator<OrderMapBean> CREATOR = new Creator<OrderMapBean>() {
        @Override
        public OrderMapBean createFromParcel(Parcel in) {
            return new OrderMapBean(in);
        }

        @Override
        public OrderMapBean[] newArray(int size) {
            return new OrderMapBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null elevatorId writes only a 0 byte; otherwise a 1 byte is followed by the long,
        // which the constructor checks before reading.
        if (elevatorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(elevatorId);
        }
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeInt(orderType == null? Integer.MAX_VALUE : (int)orderType);
    }
}
