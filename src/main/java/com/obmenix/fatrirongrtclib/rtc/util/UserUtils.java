package com.obmenix.fatrirongrtclib.rtc.util;

/**
 * 视频呼叫的参数名：来电推送和MQTT消息用这些键把呼叫信息放进Bundle，接听界面按同样的键读取。
 */
public class UserUtils {
    /* 呼叫ID，long */
    public static final String KEY_CALLID = "key_call_id";
    /* 房间号，String */
    public static final String KEY_ROOM = "key_room";
    /* 呼叫方名称，String */
    public static final String KEY_FROMNAME = "key_from_name";
    /* 呼叫时间戳（毫秒），long */
    public static final String KEY_TIMESTAMP = "key_timestamp";
    /* 电梯地址，String */
    public static final String KEY_ADDRESS = "key_address";
}
