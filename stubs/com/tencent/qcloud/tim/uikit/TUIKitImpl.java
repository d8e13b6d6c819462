// Stand-in for the (customised) TUIKit module: com.tencent.qcloud.tim.uikit.TUIKitImpl.
// Like the real kit it owns the V2TIM conversation listener and forwards changes to ConversationManagerKit
// and to the IMEventListeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import standin.im.ImHub;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitImpl {
    private static Context sAppContext;
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMConversationListener sConversationListener = new V2TIMConversationListener() {
        @Override
        public void onNewConversation(List<V2TIMConversation> conversationList) {
            refresh(conversationList);
        }

        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            refresh(conversationList);
        }
    };

    private static final V2TIMAdvancedMsgListener sMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener l : sIMEventListeners) {
                l.onNewMessage(msg);
            }
        }
    };

    private static void refresh(List<V2TIMConversation> conversations) {
        ConversationManagerKit.getInstance().onRefreshConversation(conversations);
        for (IMEventListener l : sIMEventListeners) {
            l.onRefreshConversation(conversations);
        }
    }

    private static void hook() {
        if (ImHub.sConversationListener != sConversationListener) {
            // IM 重新初始化过（新进程）：之前注册的监听属于旧页面
            sIMEventListeners.clear();
            ConversationManagerKit.getInstance().destroyConversation();
        }
        V2TIMManager.getConversationManager().setConversationListener(sConversationListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(sMsgListener);
    }

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        sAppContext = context.getApplicationContext();
        sIMEventListeners.clear();
        ConversationManagerKit.getInstance().destroyConversation();
        V2TIMManager.getInstance().initSDK(context, sdkAppID, configs == null ? null : configs.getSdkConfig(), new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
                for (IMEventListener l : sIMEventListeners) {
                    l.onForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                for (IMEventListener l : sIMEventListeners) {
                    l.onUserSigExpired();
                }
            }
        });
        hook();
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                hook();
                ConversationManagerKit.getInstance().loadConversation(null);
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    public static void logout(final IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError("TUIKit", code, desc);
                }
            }

            @Override
            public void onSuccess() {
                ConversationManagerKit.getInstance().destroyConversation();
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    /**
     * Unlike the public TUIKit, where adding a listener only appends it to the list, this also
     * re-registers the conversation and message listeners through hook() and, when a user is
     * logged in, reloads the conversation list before adding the listener.
     */
    public static void addIMEventListener(IMEventListener listener) {
        hook();
        if (V2TIMManager.getInstance().getLoginUser() != null) {
            ConversationManagerKit.getInstance().loadConversation(null);
        }
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    /** 当前进程的 Application（未 init 时也可用） */
    public static Context getAppContext() {
        // Unlike the public TUIKit, which returns the context that init saved, this asks
        // ActivityThread for the current Application by reflection. It falls back to the saved
        // context only when that call fails or gives null.
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (Exception ignored) {
        }
        return sAppContext;
    }
}
