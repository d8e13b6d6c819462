/*
 * Stores and reads single values in a named private SharedPreferences file. The typed accessor is
 * picked from the runtime type of the value in put, or of the default in get. Integer, Boolean,
 * Long and Float map to their own types; anything else, null included, goes through String.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取,fileName 为文件名
 */
public class SPUtil {

    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are saved by toString, e.g. a Double 1.5 is stored as "1.5" and must be
            // read back with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously and reports no result.
        editor.apply();
    }

    /**
     * 返回值的类型跟默认值一致
     */
    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any default not matched above reads as a String, with the default's toString or null as
        // the fallback.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putString(Context context, String fileName, String key, String value) {
        put(context, fileName, key, value);
    }

    public static String getString(Context context, String fileName, String key, String defaultValue) {
        // The cast holds because a String default routes get to getString.
        return (String) get(context, fileName, key, defaultValue);
    }
}
