package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

// 设备sApp
public class DeviceBean implements MultiItemEntity, Parcelable {
    /*

    accessoryId	integer	    否	-	-
    accessoryType	string	否	-	配件类型

    accessoryName	string	否	-	配件名称
    installationDate	string	否	-	安装时间
    life	float	否	-	配件寿命（月，带小数点）

    statusCode	integer	否	-	配件状态（1：正常 0：故障 2：正在维修）
    preFixTime	string	否	-	上次维护时间
    scrapCondition	string	否	-	报废条件

    lastUserId	integer	否	-	最后修改人
    createdDtm	string	否	-	创建时间
    deleteFlag	integer	否	-	删除标志
    elevatorId	string	否	-	所属电梯Id*/

    public Long accessoryId;

    public String accessoryType;

    public String accessoryName;
    public String installationDate;
    public float life;

    public int statusCode;
    public String preFixTime;
    public String scrapCondition;

    public Long lastUserId;
    public String createdDtm;
    public int deleteFlag;
    public String elevatorId;

    public DeviceBean() {
    }

    /**
     * Every device row uses item type 1 for the multi-type adapter; adding other types needs new
     * values.
     */
    @Override
    public int getItemType() {
        return 1;
    } //自定义类型


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is kept in step with the Parcel constructor, with elevatorId written after
     * statusCode rather than in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for boxed Long fields so that null survives the trip; writeLong would
        // fail on null.
        dest.writeValue(this.accessoryId);
        dest.writeString(this.accessoryType);
        dest.writeString(this.accessoryName);
        dest.writeString(this.installationDate);
        dest.writeFloat(this.life);
        dest.writeInt(this.statusCode);
        dest.writeString(this.elevatorId);
        dest.writeString(this.preFixTime);
        dest.writeString(this.scrapCondition);
        dest.writeValue(this.lastUserId);
        dest.writeString(this.createdDtm);
        dest.writeInt(this.deleteFlag);
    }

    protected DeviceBean(Parcel in) {
        // readValue returns null when null was written, and the cast keeps the boxed type.
        this.accessoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.accessoryType = in.readString();
        this.accessoryName = in.readString();
        this.installationDate = in.readString();
        this.life = in.readFloat();
        this.statusCode = in.readInt();
        this.elevatorId = in.readString();
        this.preFixTime = in.readString();
        this.scrapCondition = in.readString();
        this.lastUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.createdDtm = in.readString();
        this.deleteFlag = in.readInt();
    }

    public static final Parcelable.Creator<DeviceBean> CREATOR = new Parcelable.Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel source) {
            return new DeviceBean(source);
        }

        @Override
        public DeviceBean[] newArray(int size) {
            return new DeviceBean[size];
        }
    };
}
