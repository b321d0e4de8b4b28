/*
 * Formats map distances and durations as short display strings; all methods are static and keep no
 * state.
 */
package com.obmenix.fatriliftmanitenance.utils;

import java.text.DecimalFormat;

/**
 * 地图相关的距离、时间显示
 */
public class AMapUtil {

    /**
     * 距离（米）转成公里显示，保留一位小数，例如 1234 得到 "1.2km"
     */
    public static String distanceToKm(float distance) {
        DecimalFormat format = new DecimalFormat("0.0");
        // The float division keeps the fraction, and DecimalFormat rounds half-even using the
        // default locale's decimal separator, so 1250 gives "1.2km".
        return format.format(distance / 1000) + "km";
    }

    /**
     * 时长（秒）转成文字：不足一小时为 "y分钟"，否则为 "x小时y分钟"
     */
    public static String getFriendlyTime(int second) {
        int hours = second / 3600;
        // Leftover seconds are dropped: 3725 gives "1小时2分钟" and 59 gives "0分钟".
        int minutes = second % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        return minutes + "分钟";
    }

    /**
     * 距离（米）转成文字：不足一公里为 "y米"，否则为 "x公里"，保留一位小数
     */
    public static String getFriendlyLength(int length) {
        if (length < 1000) {
            return length + "米";
        }
        DecimalFormat format = new DecimalFormat("0.0");
        return format.format(length / 1000.0) + "公里";
    }
}
