/*
 * Holds a fault type name, a creation time string and a nullable fault level, and parcels them as
 * two strings and an int. Because the level is a boxed Short, the int slot uses Integer.MAX_VALUE
 * for null, which no short value can equal.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WarningBean implements Parcelable {
    private String faultTypeName;
    private String createdDtm;
    private Short  faultLevel; //故障等级 0-低 1-重 2-高

    protected WarningBean(Parcel in) {
        faultTypeName = in.readString();
        createdDtm = in.readString();
        int tmpFaultLevel = in.readInt();
        // Reverses the sentinel: 2 is read back as the Short 2, and Integer.MAX_VALUE as null. Any
        // other int is cast to short, so only values from -32768 to 32767 come back unchanged, and
        // every Short falls in that range.
        faultLevel = tmpFaultLevel != Integer.MAX_VALUE ? (short) tmpFaultLevel : null;
    }

    public static final Creator<WarningBean> CREATOR = new Creator<WarningBean>() {
        @Override
        public WarningBean createFromParcel(Parcel in) {
            return new WarningBean(in);
        }

        @Override
        public WarningBean[] newArray(int size) {
            return new WarningBean[size];
        }
    };

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    public String getCreatedDtm() {
        return createdDtm;
    }

    public void setCreatedDtm(String createdDtm) {
        this.createdDtm = createdDtm;
    }

    public Short getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(Short faultLevel) {
        this.faultLevel = faultLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(faultTypeName);
        parcel.writeString(createdDtm);
        // Integer.MAX_VALUE marks a missing fault level
        parcel.writeInt(faultLevel != null ? faultLevel : Integer.MAX_VALUE);
    }
}
