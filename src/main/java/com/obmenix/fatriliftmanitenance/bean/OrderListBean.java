package com.obmenix.fatriliftmanitenance.bean;

/**
 * 地图信息窗口里的订单列表项。Only named as a reply type so far; no screen reads its fields.
 */
public class OrderListBean {
}
