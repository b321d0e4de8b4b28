/*
 * Pairs a maintenance item type code with a list of MaintenanceTaskBean entries. Only the type
 * code goes through a Parcel: writeToParcel writes that one string and the Parcel constructor
 * reads one string back.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MaintenaeTypeBean implements Parcelable {

    /**
     * maintainItemType : 1
     * itemList : [{"itemName":"曳引机","itemDemand":"齿轮油,蜗杆,轴承,电机通风口,电刷,散热风扇","mandatoryPhoto":true,"requiredPhotoNum":3}]
     */

    private String maintainItemType;
    // not written to the parcel
    private List<MaintenanceTaskBean> itemList;

    /**
     * Leaves both fields null until their setters are called.
     */
    public MaintenaeTypeBean() {
    }

    /**
     * Because only maintainItemType is read here, an instance rebuilt from a parcel has a null
     * itemList until setItemList is called, even if the sender's instance had one.
     */
    protected MaintenaeTypeBean(Parcel in) {
        maintainItemType = in.readString();
    }

    public static final Creator<MaintenaeTypeBean> CREATOR = new Creator<MaintenaeTypeBean>() {
        @Override
        public MaintenaeTypeBean createFromParcel(Parcel in) {
            return new MaintenaeTypeBean(in);
        }

        @Override
        public MaintenaeTypeBean[] newArray(int size) {
            return new MaintenaeTypeBean[size];
        }
    };

    public String getMaintainItemType() {
        return maintainItemType;
    }

    public void setMaintainItemType(String maintainItemType) {
        this.maintainItemType = maintainItemType;
    }

    /**
     * Returns the stored list itself, or null if none was set, such as after unparcelling.
     */
    public List<MaintenanceTaskBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<MaintenanceTaskBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes exactly one string, so the constructor must read exactly one string to stay
        // aligned.
        parcel.writeString(maintainItemType);
    }
}
