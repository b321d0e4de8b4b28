/*
 * Formats and parses calendar dates in the device's default time zone and locale; every method
 * builds its own SimpleDateFormat or Calendar, so no formatter is shared between threads.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 毫秒时间戳按格式转成字符串，例如(System.currentTimeMillis(), "yyyy-MM-dd")
     */
    public static String getDate2String(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(time));
    }

    /**
     * 当前时间按格式转成字符串
     */
    public static String getCurrentDate(String pattern) {
        return getDate2String(System.currentTimeMillis(), pattern);
    }

    /**
     * 两个日期（yyyy-MM-dd开头）相差的天数，结束日期晚于开始日期时为正数，例如
     * ("2020-01-01", "2020-01-04") 得到 "3"。
     * Either date empty or not parsable gives "".
     */
    public static String getTimeExpend(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parse reads only the leading date and ignores trailing text, so "2020-01-04
            // 10:30:00" counts as that day; lenient parsing turns "2020-02-30" into 1 March.
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            // Both dates are midnights; rounding keeps a daylight-saving hour from cutting a day.
            long days = Math.round((end.getTime() - start.getTime()) / (24 * 60 * 60 * 1000.0));
            // Reversed dates give a negative count: ("2020-01-04", "2020-01-01") gives "-3".
            return String.valueOf(days);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 下个月，格式yyyy-MM
     */
    public static String getNextYearMonth() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 exists in every month, so the add never has to adjust the day; December rolls
        // over, so 2020-12 gives "2021-01".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(calendar.getTime());
    }

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getMonth() {
        // Calendar.MONTH counts January as 0.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 某年某月（1-12）有多少天。A month of 13 counts as January of the next year.
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so no part of the current moment carries over; leniency makes
        // month 0 December of the year before.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
