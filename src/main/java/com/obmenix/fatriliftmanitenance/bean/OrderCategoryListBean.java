/*
 * Read-only record of one unfinished order: community, building and elevator names, map position,
 * maintenance text and dates, several ids and short status codes. Every number is a boxed type, so
 * a field absent from the reply stays null instead of becoming zero. Unboxing such a value, as in
 * `short t = getOrderType();`, throws NullPointerException when the field was missing.
 */
package com.obmenix.fatriliftmanitenance.bean;

/**
 * 未完成订单列表（按类型查询/搜索）的一条订单。
 * Ids and codes are boxed, because the screens test them for null before using them.
 */
public class OrderCategoryListBean {
    private String communityName;//小区名称
    private String buildingName;//楼栋名称
    private String elevatorName;//电梯名称
    /**
     * Longitude and latitude are kept as text, so a map caller must parse them to numbers, and a
     * missing or malformed value fails there, not here.
     */
    private Long elevatorId;
    //经度
    private String longitude;
    //纬度
    private String latitude;
    /* 维保内容 */
    private String maintainContent;
    /* 维保日期 */
    private String maintainDate;
    private String orderCreatedDtm;
    /**
     * The order carries three separate ids. A screen has to pick the one that matches the order's
     * kind, and any of them may be null.
     */
    private Long fixOrderId;
    private Long maintainId;
    private Long orderId;
    /* 订单类型：1 按时维保，2 按需维保，3 应急，4 预警 */
    private Short orderType;
    //工单状态
    private Short orderStatus;
    private Short fixOrderStatusCode;

    public String getCommunityName() {
        return communityName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public Long getElevatorId() {
        return elevatorId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getMaintainContent() {
        return maintainContent;
    }

    public String getMaintainDate() {
        return maintainDate;
    }

    public String getOrderCreatedDtm() {
        return orderCreatedDtm;
    }

    public Long getFixOrderId() {
        return fixOrderId;
    }

    public Long getMaintainId() {
        return maintainId;
    }

    public Long getOrderId() {
        return orderId;
    }

    /**
     * The field comment above gives the codes: 1 on schedule, 2 on demand, 3 emergency, 4 warning.
     * Any other value, or null, has no meaning listed here.
     */
    public Short getOrderType() {
        return orderType;
    }

    public Short getOrderStatus() {
        return orderStatus;
    }

    public Short getFixOrderStatusCode() {
        return fixOrderStatusCode;
    }
}
