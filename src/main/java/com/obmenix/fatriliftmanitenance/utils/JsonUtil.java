/*
 * Parses JSON array text with Gson, using an anonymous TypeToken so the List<String> element type
 * survives to runtime.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Json工具类
 */
public class JsonUtil {

    /**
     * JSON数组字符串转成字符串列表，例如 "[\"a\",\"b\"]"。
     * Empty or malformed text gives an empty list, never null.
     */
    public static List<String> strToList(String json) {
        List<String> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson returns null for the text "null", and the check below also turns that into
                // an empty list; a number element such as 1 is read as "1".
                list = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
