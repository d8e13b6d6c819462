// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder.
// The stand-in kit has no emoji set, so the preview text is shown as it is.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

public class ConversationCommonHolder {
    public static String emojiJudge(String text) {
        return text == null ? "" : text;
    }
}
