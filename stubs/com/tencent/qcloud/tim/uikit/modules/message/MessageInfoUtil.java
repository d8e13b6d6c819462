// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil.
// The fork's builders take "date": the sender's privilege JSON, carried as the message's cloud custom data.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

public class MessageInfoUtil {
    public static final String CUSTOM_EXTRA = "[自定义消息]";

    public static MessageInfo buildTextMessage(String text, String date) {
        MessageInfo info = build(V2TIMManager.getMessageManager().createTextMessage(text), date);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data, String date) {
        return build(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes()), date);
    }

    public static MessageInfo buildImageMessage(Uri uri, boolean compressed, String date) {
        String path = FileUtil.getPathFromUri(uri);
        MessageInfo info = build(V2TIMManager.getMessageManager().createImageMessage(path), date);
        info.setDataUri(uri);
        return info;
    }

    public static MessageInfo buildVideoMessage(String imgPath, String videoPath, int width, int height, long duration, String date) {
        String type = videoPath.contains(".") ? videoPath.substring(videoPath.lastIndexOf('.') + 1) : "mp4";
        return build(V2TIMManager.getMessageManager().createVideoMessage(videoPath, type, (int) (duration / 1000), imgPath), date);
    }

    public static MessageInfo buildAudioMessage(String recordPath, int duration, String date) {
        return build(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000), date);
    }

    private static MessageInfo build(V2TIMMessage msg, String date) {
        if (!TextUtils.isEmpty(date)) {
            msg.setCloudCustomData(date);
        }
        MessageInfo info = TIMMessage2MessageInfo(msg);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setSelf(true);
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        return info;
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        if (msg == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setId(msg.getMsgID());
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        info.setGroup(msg.getGroupID() != null);
        info.setGroupNameCard(msg.getNameCard());
        info.setMsgTime(msg.getTimestamp());
        info.setDataPath(msg.getFilePath());
        info.setStatus(msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL ? MessageInfo.MSG_STATUS_SEND_FAIL
                : msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ? MessageInfo.MSG_STATUS_REVOKE
                : msg.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SENDING ? MessageInfo.MSG_STATUS_SENDING
                : MessageInfo.MSG_STATUS_SEND_SUCCESS);
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
                info.setExtra(msg.getTextElem().getText());
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
                info.setExtra("[图片]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                info.setMsgType(MessageInfo.MSG_TYPE_AUDIO);
                info.setExtra("[语音]");
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                info.setMsgType(MessageInfo.MSG_TYPE_VIDEO);
                info.setExtra("[视频]");
                break;
            // In this stub every other element type, file and group-tips elements included, falls
            // through to the custom type with the custom placeholder text, whereas TUIKit gives
            // file and group-tips elements message types of their own.
            default:
                info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
                info.setExtra(CUSTOM_EXTRA);
                break;
        }
        return info;
    }
}
