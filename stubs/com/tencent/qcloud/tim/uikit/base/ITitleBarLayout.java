// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.base.ITitleBarLayout.
package com.tencent.qcloud.tim.uikit.base;

public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}
