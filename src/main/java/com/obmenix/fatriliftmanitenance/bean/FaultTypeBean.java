package com.obmenix.fatriliftmanitenance.bean;

/**
 * 故障类型，也是电梯自检的一行。
 * faultTypeNo and faultTypeName come from the server; state is only the screen's row state and is
 * transient, so it is neither read from nor sent in JSON. status is the result sent back with the
 * detection result.
 */
public class FaultTypeBean {
    private String faultTypeNo;//故障类型编号
    private String faultTypeName;//故障类型名称
    /* 检测状态：1 通过，2 异常 */
    private Integer status;
    /* 界面状态：0 未检测，1 检测中，2 预警，3 通过 */
    private transient int state;

    public String getFaultTypeNo() {
        return faultTypeNo;
    }

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    /**
     * status stays null until the screen sets the result for this row.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Starts at 0 (not detected) for every row, because it never comes from JSON.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
