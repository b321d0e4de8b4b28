/*
 * Checks passwords against a fixed pattern and masks phone numbers for display; null input gives
 * false or null, never an exception.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.text.TextUtils;

/**
 * 正则校验工具类
 */
public class RegexUtil {
    /**
     * 密码：6-16位，数字和字母组合（不能全是数字或全是字母）
     */
    private static final String REGEX_PASSWORD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static boolean isPassword(String password) {
        return !TextUtils.isEmpty(password) && password.matches(REGEX_PASSWORD);
    }

    /**
     * 手机号中间四位用*代替，例如 13812345678 显示为 138****5678；不足11位的原样返回
     */
    public static String phoneNoHide(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        // Everything from index 7 on is kept, so "+8613812345678" gives "+86****2345678".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
