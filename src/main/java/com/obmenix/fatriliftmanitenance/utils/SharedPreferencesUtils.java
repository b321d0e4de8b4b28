/*
 * Reads and writes app settings in one private SharedPreferences file by dispatching on the
 * runtime class of the value or of the default; callers cast the Object that getParam returns.
 */
package com.obmenix.fatriliftmanitenance.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 所有本地参数都存在同一个SharedPreferences文件里。
 * The type of a value follows the default (getParam) or the value itself (setParam): String,
 * Integer, Long, Float or Boolean. A key must be read with the same type it was written with.
 */
public class SharedPreferencesUtils {
    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据，按值的类型调用对应的put方法
     */
    public static void setParam(Context context, String key, Object object) {
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // Any other type, including null, puts nothing, so apply then changes nothing; apply
        // updates memory at once and writes the file in the background.
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型调用对应的get方法；没有保存过时返回默认值
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            // Reading a key stored with another type makes SharedPreferences throw
            // ClassCastException, for example getInt on a key saved as a String.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or an unsupported type such as Double gives null even when the key
        // exists.
        return null;
    }
}
