// Stand-in for the Tencent IM cloud: the in-memory IM service behind the com.tencent.imsdk.v2 stand-in.
// One store per JVM. The backend stand-in calls the server methods (groups, members, roles, profiles, messages sent
// as the server would); V2TIMManager & co. call the client methods for the logged-in app user of this JVM.
// Whatever reaches the logged-in user is delivered to the V2TIM listeners on the main looper.
package standin.im;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps groups with member roles, user profiles, each conversation's message log and each user's
 * conversation entries in static maps, guarded by the class lock. Server sends and the logged-in
 * user's send both go through deliver. It appends the message to one shared log, keyed by the
 * group or by the two user ids in sorted order. It then gives each receiver a fresh global order
 * value and adds unread to every receiver but the sender, posting callbacks only if the logged-in
 * user is among the receivers. Group changes are reported only to a logged-in member, conversation
 * names are re-read from the group or profile on each snapshot, and reset clears all state between
 * tests.
 */
public final class ImHub {
    public static final int ROLE_MEMBER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    public static final int ROLE_ADMIN = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
    public static final int ROLE_OWNER = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_OWNER;
    // error codes of the real SDK
    public static final int ERR_INVALID_CONVERSATION = 6004;
    public static final int ERR_CONVERSATION_NOT_FOUND = ERR_INVALID_CONVERSATION;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NO_PERMISSION = 10007;
    public static final int ERR_OWNER_CANNOT_QUIT = 10009;
    public static final int ERR_GROUP_NOT_FOUND = 10010;

    // the app client of this JVM (its V2TIM listeners)
    public static final List<V2TIMSimpleMsgListener> sSimpleListeners = new CopyOnWriteArrayList<>();
    public static final List<V2TIMAdvancedMsgListener> sAdvancedListeners = new CopyOnWriteArrayList<>();
    public static volatile V2TIMGroupListener sGroupListener;
    public static volatile V2TIMConversationListener sConversationListener;
    public static volatile V2TIMSDKListener sSdkListener;
    private static volatile String sLoginUser;

    private static class Group {
        String id, name, owner, type = V2TIMManager.GROUP_TYPE_PUBLIC, notice = "", face = "";
        final LinkedHashMap<String, Integer> members = new LinkedHashMap<>();
    }

    private static class Conv {
        int type;
        String target;
        String name;
        int unread;
        long order;
        V2TIMMessage last;
    }

    private static final Map<String, Group> sGroups = new HashMap<>();
    private static final Map<String, String[]> sProfiles = new HashMap<>();
    private static final Map<String, List<V2TIMMessage>> sMessages = new HashMap<>();
    private static final Map<String, Map<String, Conv>> sConvs = new HashMap<>();
    private static long sOrder;

    private ImHub() {
    }

    // ---------------------------------------------------------------- server side (backend stand-in)

    public static synchronized void createGroup(String groupId, String name, String ownerUserId) {
        Group g = sGroups.get(groupId);
        if (g == null) {
            g = new Group();
            g.id = groupId;
            sGroups.put(groupId, g);
        }
        g.name = name;
        if (ownerUserId != null) {
            setRole(groupId, ownerUserId, ROLE_OWNER);
        }
    }

    public static synchronized void addMember(String groupId, String userId, int role) {
        Group g = group(groupId);
        boolean isNew = !g.members.containsKey(userId);
        if (role == ROLE_OWNER) {
            setRole(groupId, userId, role);
        } else {
            g.members.put(userId, role);
        }
        String me = sLoginUser;
        if (isNew && me != null && g.members.containsKey(me)) {
            final List<V2TIMGroupMemberInfo> list = Collections.singletonList((V2TIMGroupMemberInfo) member(g, userId));
            post(() -> {
                V2TIMGroupListener l = sGroupListener;
                if (l != null) {
                    l.onMemberEnter(groupId, list);
                }
            });
        }
    }

    public static synchronized void removeMember(String groupId, String userId) {
        Group g = group(groupId);
        if (!g.members.containsKey(userId)) {
            return;
        }
        final V2TIMGroupMemberInfo op = g.owner == null ? null : member(g, g.owner);
        final List<V2TIMGroupMemberInfo> list = Collections.singletonList((V2TIMGroupMemberInfo) member(g, userId));
        String me = sLoginUser;
        boolean tell = me != null && g.members.containsKey(me);
        g.members.remove(userId);
        if (userId.equals(g.owner)) {
            g.owner = null;
        }
        if (tell) {
            post(() -> {
                V2TIMGroupListener l = sGroupListener;
                if (l != null) {
                    l.onMemberKicked(groupId, op, list);
                }
            });
        }
    }

    /** ROLE_OWNER 转让群主，原群主变为普通成员 */
    public static synchronized void setRole(String groupId, String userId, int role) {
        Group g = group(groupId);
        if (role == ROLE_OWNER) {
            if (g.owner != null && !g.owner.equals(userId) && g.members.containsKey(g.owner)) {
                g.members.put(g.owner, ROLE_MEMBER);
            }
            g.owner = userId;
        } else if (userId.equals(g.owner)) {
            g.owner = null;
        }
        g.members.put(userId, role);
    }

    public static synchronized void dismissGroup(String groupId) {
        Group g = sGroups.remove(groupId);
        if (g == null) {
            return;
        }
        for (Map<String, Conv> m : sConvs.values()) {
            m.remove("group_" + groupId);
        }
        String me = sLoginUser;
        if (me != null && g.members.containsKey(me)) {
            final V2TIMGroupMemberInfo op = g.owner == null ? null : member(g, g.owner);
            post(() -> {
                V2TIMGroupListener l = sGroupListener;
                if (l != null) {
                    l.onGroupDismissed(groupId, op);
                }
            });
        }
    }

    public static synchronized String sendC2CCustom(String fromUserId, String toUserId, byte[] data) {
        return serverSend(V2TIMManager.getMessageManager().createCustomMessage(data), fromUserId, toUserId, null);
    }

    public static synchronized String sendC2CText(String fromUserId, String toUserId, String text) {
        return serverSend(V2TIMManager.getMessageManager().createTextMessage(text), fromUserId, toUserId, null);
    }

    public static synchronized String sendGroupCustom(String groupId, String fromUserId, byte[] data) {
        group(groupId);
        return serverSend(V2TIMManager.getMessageManager().createCustomMessage(data), fromUserId, null, groupId);
    }

    public static synchronized String sendGroupText(String groupId, String fromUserId, String text) {
        group(groupId);
        return serverSend(V2TIMManager.getMessageManager().createTextMessage(text), fromUserId, null, groupId);
    }

    public static synchronized void setUserProfile(String userId, String nick, String faceUrl) {
        sProfiles.put(userId, new String[]{nick, faceUrl});
    }

    /** 某用户全部单聊会话的未读数之和（服务端查询） */
    public static synchronized int c2cUnread(String userId) {
        int n = 0;
        Map<String, Conv> m = sConvs.get(userId);
        if (m != null) {
            for (Conv c : m.values()) {
                n += c.type == V2TIMConversation.V2TIM_C2C ? c.unread : 0;
            }
        }
        return n;
    }

    private static String serverSend(V2TIMMessage msg, String from, String to, String groupId) {
        msg.setRoute(from, to, groupId, nick(from), face(from), V2TIMMessage.V2TIM_PRIORITY_DEFAULT);
        deliver(msg, from, to, groupId, true);
        return msg.getMsgID();
    }

    // ---------------------------------------------------------------- for tests

    /** 清空整个 IM（服务端数据与本 JVM 客户端的登录态、监听器） */
    public static synchronized void reset() {
        sGroups.clear();
        sProfiles.clear();
        sMessages.clear();
        sConvs.clear();
        sLoginUser = null;
        sSimpleListeners.clear();
        sAdvancedListeners.clear();
        sGroupListener = null;
        sConversationListener = null;
        sSdkListener = null;
    }

    /** 会话的全部消息（由旧到新）。key：群 "group_" + groupId，单聊 c2cKey(a, b) */
    public static synchronized List<V2TIMMessage> messages(String conversationKey) {
        List<V2TIMMessage> l = sMessages.get(conversationKey);
        return l == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(l);
    }

    public static String c2cKey(String userA, String userB) {
        return userA.compareTo(userB) <= 0 ? "c2c_" + userA + "_" + userB : "c2c_" + userB + "_" + userA;
    }

    /** 某用户某会话（"c2c_" + 对方 id / "group_" + groupId）的未读数 */
    public static synchronized int unread(String userId, String conversationID) {
        Map<String, Conv> m = sConvs.get(userId);
        Conv c = m == null ? null : m.get(conversationID);
        return c == null ? 0 : c.unread;
    }

    /** 群成员（加入顺序），群不存在时为空 */
    public static synchronized List<V2TIMGroupMemberFullInfo> members(String groupId) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        Group g = sGroups.get(groupId);
        if (g != null) {
            for (String u : g.members.keySet()) {
                list.add(member(g, u));
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- client side (V2TIM stand-in)

    public static String loginUser() {
        return sLoginUser;
    }

    public static synchronized void login(String userId) {
        sLoginUser = userId;
    }

    public static synchronized void logout() {
        sLoginUser = null;
    }

    /** 0：已登录且是群成员 */
    public static synchronized int memberCheck(String groupId) {
        if (sLoginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        Group g = sGroups.get(groupId);
        if (g == null) {
            return ERR_GROUP_NOT_FOUND;
        }
        return g.members.containsKey(sLoginUser) ? 0 : ERR_NO_PERMISSION;
    }

    public static synchronized int joinGroup(String groupId) {
        int code = memberCheck(groupId);
        if (code == ERR_NO_PERMISSION) {
            sGroups.get(groupId).members.put(sLoginUser, ROLE_MEMBER);
            return 0;
        }
        return code;
    }

    public static synchronized int quitGroup(String groupId) {
        int code = memberCheck(groupId);
        if (code != 0) {
            return code;
        }
        Group g = sGroups.get(groupId);
        if (sLoginUser.equals(g.owner)) {
            return ERR_OWNER_CANNOT_QUIT;
        }
        g.members.remove(sLoginUser);
        return 0;
    }

    public static synchronized V2TIMGroupInfo groupInfo(String groupId) {
        Group g = sGroups.get(groupId);
        if (g == null) {
            return null;
        }
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(g.id);
        info.setGroupType(g.type);
        info.setGroupName(g.name);
        info.setNotification(g.notice);
        info.setFaceUrl(g.face);
        info.setGroupAddOpt(V2TIMGroupInfo.V2TIM_GROUP_ADD_ANY);
        Integer role = sLoginUser == null ? null : g.members.get(sLoginUser);
        info.setServerInfo(g.owner, g.members.size(), role == null ? 0 : role);
        return info;
    }

    /** 登录用户发消息：userId（单聊）或 groupId（群聊） */
    public static synchronized int send(V2TIMMessage msg, String userId, String groupId, int priority) {
        if (sLoginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        if (groupId != null) {
            int code = memberCheck(groupId);
            if (code != 0) {
                return code;
            }
        } else if (userId == null || userId.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        String me = sLoginUser;
        msg.setRoute(me, groupId == null ? userId : null, groupId, nick(me), face(me), priority);
        deliver(msg, me, userId, groupId, false);
        return 0;
    }

    /** 登录用户的会话，最近的在前 */
    public static synchronized List<V2TIMConversation> conversations() {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, Conv> m = sLoginUser == null ? null : sConvs.get(sLoginUser);
        if (m != null) {
            List<Conv> cs = new ArrayList<>(m.values());
            Collections.sort(cs, (a, b) -> Long.compare(b.order, a.order));
            for (Conv c : cs) {
                list.add(snapshot(c));
            }
        }
        return list;
    }

    public static synchronized V2TIMConversation conversation(String conversationID) {
        Map<String, Conv> m = sLoginUser == null ? null : sConvs.get(sLoginUser);
        Conv c = m == null ? null : m.get(conversationID);
        return c == null ? null : snapshot(c);
    }

    public static synchronized void deleteConversation(String conversationID) {
        Map<String, Conv> m = sLoginUser == null ? null : sConvs.get(sLoginUser);
        if (m != null) {
            m.remove(conversationID);
        }
    }

    public static synchronized void markRead(String conversationID) {
        Map<String, Conv> m = sLoginUser == null ? null : sConvs.get(sLoginUser);
        Conv c = m == null ? null : m.get(conversationID);
        if (c != null && c.unread > 0) {
            c.unread = 0;
            notifyConversation(snapshot(c), false);
        }
    }

    /** 登录用户某会话的消息（由旧到新） */
    public static synchronized List<V2TIMMessage> history(String conversationID) {
        if (sLoginUser == null) {
            return new ArrayList<>();
        }
        String key = conversationID.startsWith("group_") ? conversationID : c2cKey(sLoginUser, conversationID.substring(4));
        return messages(key);
    }

    public static String errorText(int code) {
        switch (code) {
            case ERR_INVALID_CONVERSATION:
                return "conversation not found";
            case ERR_NOT_LOGGED_IN:
                return "not logged in";
            case ERR_INVALID_PARAMETERS:
                return "invalid parameters";
            case ERR_NO_PERMISSION:
                return "not a group member";
            case ERR_OWNER_CANNOT_QUIT:
                return "group owner cannot quit";
            case ERR_GROUP_NOT_FOUND:
                return "group not found";
            default:
                return "error " + code;
        }
    }

    /** 在主线程执行（真实 SDK 的回调都在主线程） */
    public static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }

    // ---------------------------------------------------------------- internals

    private static Group group(String groupId) {
        Group g = sGroups.get(groupId);
        if (g == null) {
            throw new IllegalArgumentException("IM group not found: " + groupId);
        }
        return g;
    }

    private static String nick(String userId) {
        String[] p = sProfiles.get(userId);
        return p == null || p[0] == null ? "" : p[0];
    }

    private static String face(String userId) {
        String[] p = sProfiles.get(userId);
        return p == null || p[1] == null ? "" : p[1];
    }

    private static V2TIMGroupMemberFullInfo member(Group g, String userId) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.setUserID(userId);
        info.setProfile(nick(userId), face(userId));
        Integer role = g.members.get(userId);
        info.setRole(role == null ? 0 : role);
        return info;
    }

    private static V2TIMConversation snapshot(Conv c) {
        String face;
        String type = null;
        if (c.type == V2TIMConversation.V2TIM_GROUP) {
            Group g = sGroups.get(c.target);
            face = g == null ? "" : g.face;
            type = g == null ? V2TIMManager.GROUP_TYPE_PUBLIC : g.type;
            if (g != null) {
                c.name = g.name;
            }
        } else {
            c.name = nick(c.target).isEmpty() ? c.target : nick(c.target);
            face = face(c.target);
        }
        return new V2TIMConversation(c.type, c.target, c.name, face, type, c.unread, c.last);
    }

    /** fromServer：服务端代发的群消息也送达发送者本人的客户端 */
    private static void deliver(final V2TIMMessage msg, final String from, String to, final String groupId, boolean fromServer) {
        String key = groupId != null ? "group_" + groupId : c2cKey(from, to);
        List<V2TIMMessage> list = sMessages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sMessages.put(key, list);
        }
        list.add(msg);
        Set<String> receivers = new LinkedHashSet<>();
        if (groupId != null) {
            receivers.addAll(sGroups.get(groupId).members.keySet());
        } else {
            receivers.add(from);
            receivers.add(to);
        }
        final String me = sLoginUser;
        Conv mine = null;
        boolean isNew = false;
        for (String u : receivers) {
            String convId = groupId != null ? "group_" + groupId : "c2c_" + (u.equals(from) ? to : from);
            Map<String, Conv> m = sConvs.get(u);
            if (m == null) {
                m = new HashMap<>();
                sConvs.put(u, m);
            }
            Conv c = m.get(convId);
            if (c == null) {
                c = new Conv();
                c.type = groupId != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
                c.target = groupId != null ? groupId : (u.equals(from) ? to : from);
                m.put(convId, c);
                isNew = u.equals(me);
            }
            c.last = msg;
            c.order = ++sOrder;
            if (!u.equals(from)) {
                c.unread++;
            }
            if (u.equals(me)) {
                mine = c;
            }
        }
        if (mine == null) {
            return;
        }
        if ((fromServer && groupId != null) || !from.equals(me)) {
            final V2TIMUserInfo user = new V2TIMUserInfo(from, nick(from), face(from));
            final V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo();
            member.setUserID(from);
            member.setProfile(nick(from), face(from));
            post(() -> {
                for (V2TIMAdvancedMsgListener l : sAdvancedListeners) {
                    l.onRecvNewMessage(msg);
                }
                boolean text = msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
                boolean custom = msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
                for (V2TIMSimpleMsgListener l : sSimpleListeners) {
                    if (groupId == null && text) {
                        l.onRecvC2CTextMessage(msg.getMsgID(), user, msg.getTextElem().getText());
                    } else if (groupId == null && custom) {
                        l.onRecvC2CCustomMessage(msg.getMsgID(), user, msg.getCustomElem().getData());
                    } else if (text) {
                        l.onRecvGroupTextMessage(msg.getMsgID(), groupId, member, msg.getTextElem().getText());
                    } else if (custom) {
                        l.onRecvGroupCustomMessage(msg.getMsgID(), groupId, member, msg.getCustomElem().getData());
                    }
                }
            });
        }
        notifyConversation(snapshot(mine), isNew);
    }

    private static void notifyConversation(V2TIMConversation snap, final boolean isNew) {
        final List<V2TIMConversation> list = new ArrayList<>(Collections.singletonList(snap));
        post(() -> {
            V2TIMConversationListener l = sConversationListener;
            if (l != null) {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
            }
        });
    }
}
