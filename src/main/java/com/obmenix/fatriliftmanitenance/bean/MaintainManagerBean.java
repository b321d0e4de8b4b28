/*
 * Holds one user record of fourteen fields and moves it through a Parcel. The fields are ids,
 * type, gender, mobile, name, company and merchant ids, contact details, status, delete flag,
 * creation time and a last user id. writeToParcel writes the fields in declaration order, longs
 * with writeLong and strings with writeString. The protected Parcel constructor reads them back in
 * exactly that order. CREATOR builds instances through that constructor, which is the only one the
 * class declares.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintainManagerBean implements Parcelable {

    /**
     * The fields have package access with no modifier, so code in the same package can touch them
     * directly besides using the getters and setters below.
     */
    long userId;
    long userType;
    String userMobile;
    long userGender;
    String realName;
    long companyId;
    long merchantId;
    String contactId;
    String contactName;
    String contactToken;
    String statusCode;
    long deleteFlag;
    String createdDtm;
    long lastUserId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserType() {
        return userType;
    }

    public void setUserType(long userType) {
        this.userType = userType;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public long getUserGender() {
        return userGender;
    }

    public void setUserGender(long userGender) {
        this.userGender = userGender;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactToken() {
        return contactToken;
    }

    public void setContactToken(String contactToken) {
        this.contactToken = contactToken;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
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

    /**
     * Every read here must match the write at the same position in writeToParcel, both in type and
     * in order. For example, reading userMobile before userType would reinterpret bytes meant for
     * a long as a string, and every later field would be shifted.
     */
    protected MaintainManagerBean(Parcel in) {
        userId = in.readLong();
        userType = in.readLong();
        userMobile = in.readString();
        userGender = in.readLong();
        realName = in.readString();
        companyId = in.readLong();
        merchantId = in.readLong();
        contactId = in.readString();
        contactName = in.readString();
        contactToken = in.readString();
        statusCode = in.readString();
        deleteFlag = in.readLong();
        createdDtm = in.readString();
        lastUserId = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the record holds only longs and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here runs from userId to lastUserId. Adding a field means inserting a write
        // here and a read at the same position in the constructor.
        dest.writeLong(userId);
        dest.writeLong(userType);
        dest.writeString(userMobile);
        dest.writeLong(userGender);
        dest.writeString(realName);
        dest.writeLong(companyId);
        dest.writeLong(merchantId);
        dest.writeString(contactId);
        dest.writeString(contactName);
        dest.writeString(contactToken);
        dest.writeString(statusCode);
        dest.writeLong(deleteFlag);
        dest.writeString(createdDtm);
        dest.writeLong(lastUserId);
    }

    /**
     * Android calls createFromParcel when it unparcels the record; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<MaintainManagerBean> CREATOR = new Creator<MaintainManagerBean>() {
        @Override
        public MaintainManagerBean createFromParcel(Parcel in) {
            return new MaintainManagerBean(in);
        }

        @Override
        public MaintainManagerBean[] newArray(int size) {
            return new MaintainManagerBean[size];
        }
    };
}
