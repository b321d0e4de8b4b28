package com.obmenix.fatriliftmanitenance.bean;

/**
 * 电梯自检结果的一项：故障类型名称和检测状态（1 通过，2 异常），
 * the same pair the self-check submits as detectionResult.
 */
public class DetectionResultBean {
    private String faultTypeName;
    /**
     * Boxed: an absent status stays null, which is neither 1 nor 2.
     */
    private Integer status;

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public Integer getStatus() {
        return status;
    }
}
