/*
 * Converts between server timestamps, calendar dates and readable durations in the default time
 * zone, creating a fresh formatter on every call.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成 "yyyy-MM-dd HH:mm"，例如 "2020-01-02 03:04:05" 得到 "2020-01-02 03:04"。
     * Input that cannot be parsed is returned unchanged, and null or empty input gives "- -".
     */
    public static String time(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat minuteFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // A null time makes parse throw, and the catch turns that into "- -"; trailing text
            // after the seconds is ignored, so "2020-01-02 03:04:05.0" still gives "2020-01-02
            // 03:04".
            Date date = formatter.parse(time);
            return minuteFormatter.format(date);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(time)) {
                return time;
            } else {
                return "- -";
            }
        }
    }

    /**
     * 今天之前第days天的日期，格式yyyy-MM-dd，例如getDateBefore(1)是昨天
     */
    public static String getDateBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        // add rolls across months and years, so 1 day before 2020-03-01 gives 2020-02-29; a
        // negative days value gives a future date.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转成时间戳，单位秒
     */
    public static long dateToStamp(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = format.parse(time);
        // Local time is used, so the same text gives different stamps in different zones; dividing
        // by 1000 drops the milliseconds.
        return date.getTime() / 1000;
    }

    /**
     * 秒数转成时长文字，例如 90061 得到 "1天1小时1分钟"，59 得到 "0分钟"；前面为0的单位不显示
     */
    public static String secondToTime(long second) {
        long days = second / (24 * 3600);
        long hours = second % (24 * 3600) / 3600;
        long minutes = second % 3600 / 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Hours are shown whenever days are, so 86460 gives "1天0小时1分钟"; leftover seconds are
        // dropped.
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(minutes).append("分钟");
        return builder.toString();
    }
}
