/*
 * Summary of one elevator: names, brand and model, install date, age, creator, and call, fault,
 * repair and health figures. All of them sit in private fields behind plain getters and setters,
 * with no checks.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class ElevatorBean {
    /**
     * Date kept as text; it is not parsed here.
     */
    private String installationDate;//安装日期
    private String buildingName;//楼栋名称
    private String elevatorName;//电梯名称
    private String brandName;//品牌
    private String typeName;//型号
    /**
     * Whole number of years. Nothing here derives it from installationDate, so the two can
     * disagree.
     */
    private int elevatorUsedYear;//电梯龄
            private String createdUser;//创建人
    /**
     * Primitive int counters read as 0 when unset.
     */
    private int callCount;//呼梯次数
    /**
     * A string, not a number, so it keeps whatever formatting it came with; parse it before
     * comparing rates.
     */
    private String callCompletionRate;//呼梯应答率
            private int faultCount;//故障次数

    private int maintainCount;//维修次数
    /**
     * No range is enforced; any int can be stored.
     */
    private int heathScore;//健康度



    public String getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(String installationDate) {
        this.installationDate = installationDate;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public void setElevatorName(String elevatorName) {
        this.elevatorName = elevatorName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getElevatorUsedYear() {
        return elevatorUsedYear;
    }

    public void setElevatorUsedYear(int elevatorUsedYear) {
        this.elevatorUsedYear = elevatorUsedYear;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }

    public String getCallCompletionRate() {
        return callCompletionRate;
    }

    public void setCallCompletionRate(String callCompletionRate) {
        this.callCompletionRate = callCompletionRate;
    }

    public int getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(int faultCount) {
        this.faultCount = faultCount;
    }

    public int getMaintainCount() {
        return maintainCount;
    }

    public void setMaintainCount(int maintainCount) {
        this.maintainCount = maintainCount;
    }

    public int getHeathScore() {
        return heathScore;
    }

    public void setHeathScore(int heathScore) {
        this.heathScore = heathScore;
    }
}
