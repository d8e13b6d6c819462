// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit.
// Keeps the unread count of every conversation it has seen (from loads and from the IM's change events).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();
    private final Map<String, Integer> mUnread = new HashMap<>();
    private long mUnreadTotal;
    private ConversationListAdapter mAdapter;

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** 拉取全部会话（不含直播群），刷新未读总数和列表 */
    public void loadConversation(final IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError("ConversationManagerKit", code, desc);
                }
            }

            @Override
            public void onSuccess(V2TIMConversationResult result) {
                mUnread.clear();
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    mUnread.put(c.getConversationID(), c.getUnreadCount());
                    if (!V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(c.getGroupType())) {
                        infos.add(TIMConversation2ConversationInfo(c));
                    }
                }
                updateTotal();
                if (mAdapter != null) {
                    mAdapter.setDataSource(infos);
                }
                if (callBack != null) {
                    callBack.onSuccess(infos);
                }
            }
        });
    }

    /** IM 会话变化（TUIKitImpl 调用） */
    public void onRefreshConversation(List<V2TIMConversation> conversations) {
        for (V2TIMConversation c : conversations) {
            mUnread.put(c.getConversationID(), c.getUnreadCount());
        }
        updateTotal();
        if (mAdapter != null) {
            loadConversation(null);
        }
    }

    private void updateTotal() {
        long total = 0;
        for (int n : mUnread.values()) {
            total += n;
        }
        updateUnreadTotal(total);
    }

    public ConversationInfo TIMConversation2ConversationInfo(V2TIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        ConversationInfo info = new ConversationInfo();
        boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        info.setType(conversation.getType());
        info.setGroup(group);
        info.setId(group ? conversation.getGroupID() : conversation.getUserID());
        info.setConversationId(conversation.getConversationID());
        info.setTitle(conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(conversation.getLastMessage()));
        if (conversation.getLastMessage() != null) {
            info.setLastMessageTime(conversation.getLastMessage().getTimestamp());
        }
        return info;
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        if (conversation == null) {
            return;
        }
        V2TIMManager.getConversationManager().deleteConversation(conversation.getConversationId(), null);
        mUnread.remove(conversation.getConversationId());
        updateTotal();
        if (mAdapter != null) {
            mAdapter.removeItem(conversation.getConversationId());
        }
    }

    public long getUnreadTotal() {
        return mUnreadTotal;
    }

    public void updateUnreadTotal(long unreadTotal) {
        mUnreadTotal = unreadTotal;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    /** 退出登录 / 重新初始化时清空 */
    public void destroyConversation() {
        mUnread.clear();
        mUnreadTotal = 0;
        mAdapter = null;
    }
}
