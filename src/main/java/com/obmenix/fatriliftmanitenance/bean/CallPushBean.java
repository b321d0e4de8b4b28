/*
 * Holds only display_type from the push parameters, as a String, so a value such as 200 arrives as
 * text.
 */
package com.obmenix.fatriliftmanitenance.bean;

public class CallPushBean {
    ///auid=1&cid=3&display_zh=%E6%9F%A5%E8%A8%AD%E5%A4%87
    // &display_type=200
    // &display_zh_ZH=%E6%9F%A5%E8%A8%AD%E5%A4%87
    // &display_zh_CH_HK=%E6%9F%A5%E8%A8%AD%E5%A4%87
    // &display_zh_CH_MO=%E6%9F%A5%E8%A8%AD%E5%A4%87
    // &link_type=200
    // &link_url=th_carlift_init%2Fcome_carlift_init

    // display_type = 200
    public String display_type;
}
