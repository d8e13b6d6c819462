// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout:
// title bar, the fork's pinned-message bar (hidden by default), MessageLayout and InputLayout, built in code.
// setChatInfo loads the chat's history from the IM, marks it read and shows new messages of this chat as they arrive.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final LinearLayout mTopLayout;
    private final ImageView mTopHead;
    private final TextView mTopName, mTopTime, mTopMsg;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;

    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isThisChat(msg)) {
                mMessageLayout.addMessageInfo(MessageInfoUtil.TIMMessage2MessageInfo(msg));
                markRead();
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 置顶消息条
        mTopLayout = new LinearLayout(context);
        mTopLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTopLayout.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        mTopLayout.setBackgroundColor(0xFFFFF3E0);
        mTopLayout.setVisibility(GONE);
        mTopHead = new ImageView(context);
        mTopLayout.addView(mTopHead, new LayoutParams(32 * dp, 32 * dp));
        LinearLayout topText = new LinearLayout(context);
        topText.setOrientation(VERTICAL);
        topText.setPadding(8 * dp, 0, 0, 0);
        LinearLayout nameRow = new LinearLayout(context);
        mTopName = new TextView(context);
        mTopName.setTextColor(Color.DKGRAY);
        mTopTime = new TextView(context);
        mTopTime.setTextColor(Color.GRAY);
        mTopTime.setPadding(8 * dp, 0, 0, 0);
        nameRow.addView(mTopName);
        nameRow.addView(mTopTime);
        mTopMsg = new TextView(context);
        mTopMsg.setTextColor(Color.BLACK);
        topText.addView(nameRow);
        topText.addView(mTopMsg);
        mTopLayout.addView(topText);
        addView(mTopLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 默认行为：左上角返回关闭页面 */
    public void initDefault() {
        mTitleBar.getLeftGroup().setVisibility(VISIBLE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        // Only the newest 20 messages are loaded, once, and a failed load is ignored; TUIKit's
        // chat fetches older pages as the user scrolls up, which this stub never does.
        V2TIMValueCallback<List<V2TIMMessage>> history = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> infos = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    infos.add(MessageInfoUtil.TIMMessage2MessageInfo(messages.get(i)));
                }
                mMessageLayout.setMessageInfos(infos);
            }
        };
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 20, null, history);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null, history);
        }
        markRead();
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /** 发到当前会话；retry 为重发已在列表中的消息 */
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (mChatInfo == null || msg == null) {
            return;
        }
        if (!retry) {
            mMessageLayout.addMessageInfo(msg);
        }
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        String id = mChatInfo.getId();
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : id, isGroup() ? id : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        mMessageLayout.updateMessageInfo(msg);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        msg.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
                        msg.setMsgTime(message.getTimestamp());
                        msg.setGroupNameCard(message.getNameCard());
                        mMessageLayout.updateMessageInfo(msg);
                    }
                });
    }

    private boolean isGroup() {
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isThisChat(V2TIMMessage msg) {
        if (mChatInfo == null || mChatInfo.getId() == null) {
            return false;
        }
        return isGroup() ? mChatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && mChatInfo.getId().equals(msg.getUserID());
    }

    private void markRead() {
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChatInfo != null) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
        super.onDetachedFromWindow();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public View getLinearLayoutToTop() {
        return mTopLayout;
    }

    public TextView getTopMsg() {
        return mTopMsg;
    }

    public TextView getTopName() {
        return mTopName;
    }

    public TextView getTopTime() {
        return mTopTime;
    }

    public ImageView getTopHeadwe() {
        return mTopHead;
    }
}
