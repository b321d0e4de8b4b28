/*
 * Describes one task item, with four values: its name, its demand text, whether photos are
 * mandatory and how many photos are required. The whole item can be passed through a Parcel.
 * writeToParcel writes the name, the demand, the flag as a byte and the count, in that order. The
 * protected Parcel constructor, the only constructor, reads them back in the same order.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintenanceTaskBean implements Parcelable {

    /**
                   "itemName": "曳引机",
                   "itemDemand": "齿轮油,蜗杆,轴承,电机通风口,电刷,散热风扇",
                   "mandatoryPhoto": true,
                     "requiredPhotoNum": 3
     */

    private String itemName;
    private String itemDemand;
    private boolean mandatoryPhoto;
    private int requiredPhotoNum;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemDemand() {
        return itemDemand;
    }

    public void setItemDemand(String itemDemand) {
        this.itemDemand = itemDemand;
    }

    public boolean isMandatoryPhoto() {
        return mandatoryPhoto;
    }

    public void setMandatoryPhoto(boolean mandatoryPhoto) {
        this.mandatoryPhoto = mandatoryPhoto;
    }

    public int getRequiredPhotoNum() {
        return requiredPhotoNum;
    }

    public void setRequiredPhotoNum(int requiredPhotoNum) {
        this.requiredPhotoNum = requiredPhotoNum;
    }

    /**
     * Returns the same static CREATOR declared further down. That field is set when the class is
     * initialised, so any call that reaches this method already sees it assigned.
     */
    public static Creator<MaintenanceTaskBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads two strings, a byte and an int, in the order writeToParcel writes them; changing the
     * order in one place only would misread every later value.
     */
    protected MaintenanceTaskBean(Parcel in) {
        itemName = in.readString();
        itemDemand = in.readString();
        // Any nonzero byte counts as true; the writer stores true as 1 and false as 0.
        mandatoryPhoto = in.readByte() != 0;
        requiredPhotoNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(itemDemand);
        dest.writeByte((byte) (mandatoryPhoto ? 1 : 0));
        dest.writeInt(requiredPhotoNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel rebuilds an item through the protected constructor, and newArray allocates
     * an empty array of the requested size.
     */
    public static final Creator<MaintenanceTaskBean> CREATOR = new Creator<MaintenanceTaskBean>() {
        @Override
        public MaintenanceTaskBean createFromParcel(Parcel in) {
            return new MaintenanceTaskBean(in);
        }

        @Override
        public MaintenanceTaskBean[] newArray(int size) {
            return new MaintenanceTaskBean[size];
        }
    };
}
