/*
 * Holds the count of unfinished work orders as a nullable Integer. It parcels the count behind a
 * leading presence byte so that null survives the trip.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderToalBean implements Parcelable {

    private Integer unfinishedOrderTotal;

    public Integer getUnfinishedOrderTotal() {
        return unfinishedOrderTotal;
    }

    public void setUnfinishedOrderTotal(Integer unfinishedOrderTotal) {
        this.unfinishedOrderTotal = unfinishedOrderTotal;
    }

    protected OrderToalBean(Parcel in) {
        // Byte 0 means null and no int follows; any other byte means the int is read. Example: a
        // count of 5 is stored as byte 1 followed by int 5.
        if (in.readByte() == 0) {
            unfinishedOrderTotal = null;
        } else {
            unfinishedOrderTotal = in.readInt();
        }
    }

    public static final Creator<OrderToalBean> CREATOR = new Creator<OrderToalBean>() {
        @Override
        public OrderToalBean createFromParcel(Parcel in) {
            return new OrderToalBean(in);
        }

        @Override
        public OrderToalBean[] newArray(int size) {
            return new OrderToalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the constructor: a null count writes only byte 0, while any value writes byte 1
        // followed by the int.
        if (unfinishedOrderTotal == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(unfinishedOrderTotal);
        }
    }
}
