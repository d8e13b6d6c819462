// Stand-in for MobTools com.mob.tools.utils.DeviceHelper: getApplication() returns the app set by MobSDK.init, else the process's Application.
package com.mob.tools.utils;

import android.content.Context;

import com.mob.MobSDK;

public class DeviceHelper {

    public static Context getApplication() {
        if (MobSDK.getContext() != null) return MobSDK.getContext();
        // 未调用 MobSDK.init 时取当前进程的 Application
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
