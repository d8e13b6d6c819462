/*
 * Returns the system ANDROID_ID when it is present. Otherwise it falls back to a random id kept in
 * the deviceFile preferences under deviceId, so the fallback stays the same across calls until
 * that storage is cleared.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdUtil {

    /**
     * 设备唯一标识:ANDROID_ID,取不到时生成一个并保存
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String saved = (String) SPUtil.get(context, "deviceFile", "deviceId", "");
        if (TextUtils.isEmpty(saved)) {
            // Removing the dashes turns the 36-character UUID text into 32 hex characters.
            saved = UUID.randomUUID().toString().replace("-", "");
            SPUtil.put(context, "deviceFile", "deviceId", saved);
        }
        return saved;
    }
}
