// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.utils.TUIKitConstants.
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitConstants {
    /** 用于 Html.fromHtml 的带颜色文本 */
    public static String covert2HTMLString(String original) {
        return "\"<font color=\"#5B6B92\">" + original + "</font>\"";
    }
}
