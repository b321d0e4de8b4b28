/*
 * Carries a community's id, name and address across an Intent as a Parcelable. The write and read
 * orders must match field for field: a null flag byte, the optional long, then name and address.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 维保人员负责的小区；Parcelable so the elevator list can receive it through an Intent.
 */
public class CommunityBean implements Parcelable {
    private Long communityId;//小区ID
    private String communityName;//小区名称
    private String address;//小区地址

    public CommunityBean() {
    }

    /**
     * Mirror of writeToParcel: a flag byte for the id first, then the fields in the same order.
     */
    protected CommunityBean(Parcel in) {
        // A flag of 0 means the id was null and no long follows. For example, a null id with name
        // "A" is written as byte 0 and then the two strings, so reading skips readLong and goes
        // straight to the name.
        if (in.readByte() == 0) {
            communityId = null;
        } else {
            communityId = in.readLong();
        }
        communityName = in.readString();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte is needed because writeLong takes a primitive, and unboxing a null Long
        // would throw NullPointerException.
        if (communityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(communityId);
        }
        dest.writeString(communityName);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract needs this static CREATOR to rebuild instances and arrays on
     * the receiving side.
     */
    public static final Creator<CommunityBean> CREATOR = new Creator<CommunityBean>() {
        @Override
        public CommunityBean createFromParcel(Parcel in) {
            return new CommunityBean(in);
        }

        @Override
        public CommunityBean[] newArray(int size) {
            return new CommunityBean[size];
        }
    };

    public Long getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getAddress() {
        return address;
    }
}
