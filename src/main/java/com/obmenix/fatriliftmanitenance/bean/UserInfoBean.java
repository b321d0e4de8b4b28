/*
 * Carries a user's profile and work figures, such as mobile number, holiday string, counts of jobs
 * by kind, scores and call figures, and parcels them field by field. The only constructor reads a
 * Parcel, and CREATOR rebuilds instances through it, so writeToParcel and that constructor must
 * agree on order and types. The nullable userId is sent as a presence byte, followed by the long
 * only when the id is present. Every other field is a plain int or string.
 */
package com.obmenix.fatriliftmanitenance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {
    /**
     * Boxed so it can be null, which is why it alone needs a presence byte in the parcel.
     */
    private Long    userId;
    private String  userMobile;            //手机号
    private String  holidays;              //维修员维修日
    private int holidayCount;                 //本月请假天数
    private int regularCount;         //定期保养
    private int ondemandCount;                //随叫随到
    private int emergencyCount;           //急修
    private int deviceWarnCount;           //设备预警
    private int elevatorCount;                   //电梯数量
    private int communityCount;         //小区数量
    private int maintainScore;    //保养评分
    private int systemScore;    //系统满意度


    private int maintainCountPerDay; //平均每天台数
    /**
     * These three call figures are strings, not ints, and are parcelled with writeString and
     * readString to match.
     */
    private String answerCount;  //接听电话数
    private String callCount;             //致电
    private String callCompletionRate;//致电完成率
    private String realName;


    /**
     * Reads fields in the exact order writeToParcel wrote them; a change to one method must be
     * copied to the other, or all later reads shift.
     */
    protected UserInfoBean(Parcel in) {
        // Presence flag: 0 means userId was null and no long follows, and any other byte means a
        // long comes next. For example, userId 42 is written as byte 1 then 42L, and null as byte
        // 0 alone, so either way the next read is userMobile.
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        userMobile = in.readString();
        holidays = in.readString();
        // Ten ints follow in a fixed sequence, from holidayCount to maintainCountPerDay, then the
        // four strings.
        holidayCount = in.readInt();
        regularCount = in.readInt();
        ondemandCount = in.readInt();
        emergencyCount = in.readInt();
        deviceWarnCount = in.readInt();
        elevatorCount = in.readInt();
        communityCount = in.readInt();
        maintainScore = in.readInt();
        systemScore = in.readInt();
        maintainCountPerDay = in.readInt();
        answerCount = in.readString();
        callCount = in.readString();
        callCompletionRate = in.readString();
        realName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The branch is needed because writeLong takes a primitive, and unboxing a null Long
        // throws NullPointerException.
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        dest.writeString(userMobile);
        dest.writeString(holidays);
        dest.writeInt(holidayCount);
        dest.writeInt(regularCount);
        dest.writeInt(ondemandCount);
        dest.writeInt(emergencyCount);
        dest.writeInt(deviceWarnCount);
        dest.writeInt(elevatorCount);
        dest.writeInt(communityCount);
        dest.writeInt(maintainScore);
        dest.writeInt(systemScore);
        dest.writeInt(maintainCountPerDay);
        dest.writeString(answerCount);
        dest.writeString(callCount);
        dest.writeString(callCompletionRate);
        dest.writeString(realName);
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a UserInfoBean from a Parcel, and
     * newArray backs parcelled arrays.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel in) {
            return new UserInfoBean(in);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * May return null, both when the id was never set and after unparcelling an instance written
     * with a null id.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getHolidays() {
        return holidays;
    }

    public void setHolidays(String holidays) {
        this.holidays = holidays;
    }

    public int getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(int holidayCount) {
        this.holidayCount = holidayCount;
    }

    public int getRegularCount() {
        return regularCount;
    }

    public void setRegularCount(int regularCount) {
        this.regularCount = regularCount;
    }

    public int getOndemandCount() {
        return ondemandCount;
    }

    public void setOndemandCount(int ondemandCount) {
        this.ondemandCount = ondemandCount;
    }

    public int getEmergencyCount() {
        return emergencyCount;
    }

    public void setEmergencyCount(int emergencyCount) {
        this.emergencyCount = emergencyCount;
    }

    public int getDeviceWarnCount() {
        return deviceWarnCount;
    }

    public void setDeviceWarnCount(int deviceWarnCount) {
        this.deviceWarnCount = deviceWarnCount;
    }

    public int getElevatorCount() {
        return elevatorCount;
    }

    public void setElevatorCount(int elevatorCount) {
        this.elevatorCount = elevatorCount;
    }

    public int getCommunityCount() {
        return communityCount;
    }

    public void setCommunityCount(int communityCount) {
        this.communityCount = communityCount;
    }

    public int getMaintainScore() {
        return maintainScore;
    }

    public void setMaintainScore(int maintainScore) {
        this.maintainScore = maintainScore;
    }

    public int getSystemScore() {
        return systemScore;
    }

    public void setSystemScore(int systemScore) {
        this.systemScore = systemScore;
    }

    public int getMaintainCountPerDay() {
        return maintainCountPerDay;
    }

    public void setMaintainCountPerDay(int maintainCountPerDay) {
        this.maintainCountPerDay = maintainCountPerDay;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getCallCount() {
        return callCount;
    }

    public void setCallCount(String callCount) {
        this.callCount = callCount;
    }

    public String getCallCompletionRate() {
        return callCompletionRate;
    }

    public void setCallCompletionRate(String callCompletionRate) {
        this.callCompletionRate = callCompletionRate;
    }
}
