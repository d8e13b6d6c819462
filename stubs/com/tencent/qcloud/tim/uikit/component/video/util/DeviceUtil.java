// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.component.video.util.DeviceUtil.
package com.tencent.qcloud.tim.uikit.component.video.util;

import android.os.Build;

public class DeviceUtil {
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
