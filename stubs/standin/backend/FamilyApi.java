// Stand-in backend: families (clans) — create, detail, edit, apply and audit, sign-in, roles, members,
// quit, dissolve, rankings; each family has an IM group kept in step through standin.im.ImHub.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.Clan;
import standin.backend.Db.ClanApply;
import standin.backend.Db.User;

import static standin.backend.Db.m;

/**
 * Serves the family endpoints from the in-memory Db on the request, checks permissions against
 * each clan's roles map, and copies membership and role changes into the group that ImHub keeps
 * under the clan's room id.
 */
class FamilyApi {
    static final String SHAIKH = "SHAIKH", SECOND = "SECOND_SHAIKH", USER = "USER";

    static void register(BackendServer s) {
        s.on("POST /grow-application/clan/audit/", r -> {
            User me = r.me();
            Db db = r.db();
            String name = r.need("name");
            if (db.clanOf(me.id) != null) throw new ApiError(400, "您已加入家族");
            for (Clan c : db.clans.values()) if (c.name.equals(name)) throw new ApiError(400, "家族名称已存在");
            Clan c = new Clan();
            c.id = db.id();
            c.name = name;
            c.avatarUrl = r.s("avatarUrl");
            c.roomId = "" + (700000 + c.id);
            c.roles.put(me.id, SHAIKH);
            db.clans.put(c.id, c);
            Db.group(c.roomId, c.name, "" + me.id);
            return m("clanId", c.id, "clanRoomId", c.roomId);
        });
        s.on("GET /grow-application/clan/", r -> {
            User me = r.me();
            Db db = r.db();
            Clan c = clan(r, r.need("clanId"));
            List<Object> members = new ArrayList<>();
            for (Map.Entry<Integer, String> e : c.roles.entrySet()) {
                User u = db.users.get(e.getKey());
                members.add(m("userId", u.id, "nickname", Db.name(u), "avatarUrl", u.avatarUrl, "identity", identity(e.getValue()), "del", false, "select", false));
            }
            long total = prestige(c, "TOTAL");
            JsonObject cur = null, next = null;
            for (JsonElement e : db.arr("clanLevels")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("threshold").getAsLong() <= total) cur = o;
                else if (next == null) next = o;
            }
            if (next == null) next = cur;
            return m("clanInfo", m("clanId", c.id, "clanAvatarUrl", c.avatarUrl, "clanName", c.name, "notice", c.notice,
                            "weekRank", rank(db, c, "WEEK"), "totalRank", rank(db, c, "TOTAL"), "memberCount", c.roles.size(), "clanRoomId", c.roomId),
                    "clanMemberInfos", members,
                    "clanRegimeInfo", m("levelName", Db.g(cur, "levelName"), "nextLevelName", Db.g(next, "levelName"),
                            "thresholdValue", next.get("threshold").getAsInt(), "prestigeValue", (int) total),
                    "alreadySign", Db.day(System.currentTimeMillis()).equals(c.signDay.get(me.id)));
        });
        s.on("PUT /grow-application/clan/", r -> {
            User me = r.me();
            Clan c = clan(r, r.need("clanId"));
            manager(c, me);
            String content = r.need("content");
            switch (r.need("infoType")) {
                case "NAME":
                    for (Clan x : r.db().clans.values()) if (x != c && x.name.equals(content)) throw new ApiError(400, "家族名称已存在");
                    c.name = content;
                    Db.group(c.roomId, c.name, null);
                    break;
                case "NOTICE": c.notice = content; break;
                case "AVATAR": c.avatarUrl = content; break;
                default: throw new ApiError(400, "不支持的修改类型");
            }
            return null;
        });
        s.on("DELETE /grow-application/clan/", r -> {
            User me = r.me();
            Clan c = clan(r, r.need("clanId"));
            if (!SHAIKH.equals(c.roles.get(me.id))) throw new ApiError(403, "只有族长可以解散家族");
            r.db().clans.remove(c.id);
            r.db().applies.values().removeIf(a -> a.clanId == c.id);
            Db.im(() -> standin.im.ImHub.dismissGroup(c.roomId));
            return null;
        });
        s.on("POST /grow-application/clan/user/signIn", r -> {
            User me = r.me();
            Clan c = clan(r, r.need("clanId"));
            if (!c.roles.containsKey(me.id)) throw new ApiError(403, "您不是该家族成员");
            String today = Db.day(System.currentTimeMillis());
            if (today.equals(c.signDay.get(me.id))) throw new ApiError(400, "今日已签到");
            c.signDay.put(me.id, today);
            c.prestige.add(new long[]{System.currentTimeMillis(), r.db().num("clanSignPrestige")});
            return m("prestigeValue", r.db().num("clanSignPrestige"));
        });
        s.on("POST /grow-application/clan/user/apply", r -> {
            User me = r.me();
            Db db = r.db();
            Clan c = clan(r, r.need("clanId"));
            if (db.clanOf(me.id) != null) throw new ApiError(400, "您已加入家族");
            for (ClanApply a : db.applies.values()) {
                if (a.userId == me.id && a.clanId == c.id && a.status.equals("AUDIT")) throw new ApiError(400, "已申请，请等待审核");
            }
            ClanApply a = new ClanApply();
            a.id = db.id();
            a.clanId = c.id;
            a.userId = me.id;
            a.content = r.s("content");
            db.applies.put(a.id, a);
            return m("recordId", a.id);
        });
        s.on("GET /grow-application/clan/user/audit/page", r -> {
            User me = r.me();
            Clan c = r.db().clanOf(me.id);
            List<Object> list = new ArrayList<>();
            if (c != null && !USER.equals(c.roles.get(me.id))) {
                for (ClanApply a : r.db().applies.values()) {
                    if (a.clanId != c.id || !a.status.equals("AUDIT")) continue;
                    User u = r.db().users.get(a.userId);
                    list.add(0, m("recordId", a.id, "userId", u.id, "userName", Db.name(u), "userAvatarUrl", u.avatarUrl, "select", false));
                }
            }
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("PUT /grow-application/clan/user/audit/", r -> {
            audit(r, r.need("auditStatus"), r.need("recordId"));
            return null;
        });
        s.on("PUT /grow-application/clan/user/audit/batch/update", r -> {
            List<String> ids = r.list("recordIdList");
            if (ids.isEmpty()) throw new ApiError(400, "请选择申请记录");
            for (String id : ids) audit(r, r.need("auditStatus"), id);
            return null;
        });
        s.on("PUT /grow-application/clan/user/role", r -> {
            User me = r.me();
            Clan c = r.db().clanOf(me.id);
            if (c == null || !SHAIKH.equals(c.roles.get(me.id))) throw new ApiError(403, "只有族长可以设置身份");
            User u = r.db().user(r.need("clanUserId"));
            String role = r.need("role");
            if (!c.roles.containsKey(u.id) || u == me) throw new ApiError(400, "请选择家族成员");
            if (!role.equals(SHAIKH) && !role.equals(SECOND) && !role.equals(USER)) throw new ApiError(400, "身份错误");
            c.roles.put(u.id, role);
            Db.im(() -> standin.im.ImHub.setRole(c.roomId, "" + u.id, imRole(role)));
            if (role.equals(SHAIKH)) {
                c.roles.put(me.id, USER);
                Db.im(() -> standin.im.ImHub.setRole(c.roomId, "" + me.id, imRole(USER)));
            }
            return null;
        });
        s.on("POST /grow-application/clan/user/remove/batch", r -> {
            User me = r.me();
            List<String> ids = r.list("toUserIdList");
            if (ids.isEmpty()) throw new ApiError(400, "请选择要移出的成员");
            for (String id : ids) remove(r, me, r.db().user(id));
            return null;
        });
        s.on("DELETE /grow-application/clan/user/", r -> {
            remove(r, r.me(), r.db().user(r.need("userId")));
            return null;
        });
        s.on("DELETE /grow-application/clan/user/quit", r -> {
            User me = r.me();
            Clan c = clan(r, r.need("clanId"));
            if (!c.roles.containsKey(me.id)) throw new ApiError(403, "您不是该家族成员");
            if (SHAIKH.equals(c.roles.get(me.id))) throw new ApiError(400, "族长不能退出家族，请先转让族长或解散家族");
            c.roles.remove(me.id);
            Db.im(() -> standin.im.ImHub.removeMember(c.roomId, "" + me.id));
            return null;
        });
        s.on("GET /grow-application/clan/loadClanRank", r -> {
            User me = r.me();
            Db db = r.db();
            String period = r.s("rankTimeType").isEmpty() ? "DAY" : r.s("rankTimeType");
            List<Clan> sorted = sorted(db, period);
            Clan mine = db.clanOf(me.id);
            List<Object> rank = new ArrayList<>();
            for (Clan c : sorted) {
                Map<String, Object> o = info(db, c, period, me);
                boolean applied = false;
                for (ClanApply a : db.applies.values()) applied |= a.clanId == c.id && a.userId == me.id && a.status.equals("AUDIT");
                o.put("joinStatus", c == mine ? "JOINED" : applied ? "JOINING" : "WAIT_JOIN");
                rank.add(o);
            }
            return m("isJoinClan", mine != null, "myClanInfo", mine == null ? null : info(db, mine, period, me), "clanRank", rank);
        });
        s.on("GET /grow-application/clan/user/msgIndex", r -> {
            User me = r.me();
            Db db = r.db();
            Clan c = db.clanOf(me.id);
            int pending = 0;
            long applyTime = 0;
            if (c != null && !USER.equals(c.roles.get(me.id))) {
                for (ClanApply a : db.applies.values()) {
                    if (a.clanId == c.id && a.status.equals("AUDIT")) {
                        pending++;
                        applyTime = Math.max(applyTime, a.time);
                    }
                }
            }
            Db.Call last = null;
            int unread = 0;
            for (Db.Call x : db.calls.values()) {
                if (x.callerId != me.id && x.calleeId != me.id) continue;
                last = x;
                if (x.calleeId == me.id && x.startTime == 0 && x.launchTime > me.lastCallView) unread++;
            }
            User other = last == null ? null : db.users.get(last.callerId == me.id ? last.calleeId : last.callerId);
            return m("applyTime", applyTime, "chatSquareUserNum", db.squareUsers.size(),
                    "clanAvatarUrl", c == null ? "" : c.avatarUrl, "clanId", c == null ? 0 : c.id, "clanName", c == null ? "" : c.name,
                    "clanRoomId", c == null ? 0 : Integer.parseInt(c.roomId), "clanVerificationNum", pending,
                    "isJoinClan", c != null, "isShowClanVerification", c != null && !USER.equals(c.roles.get(me.id)),
                    "lastCallDuration", last == null ? "" : CallApi.duration(last), "lastCallName", other == null ? "" : Db.name(other),
                    "unReadCallRecordNum", unread);
        });
    }

    static Clan clan(BackendServer.Req r, String id) throws ApiError {
        Clan c = null;
        try {
            c = r.db().clans.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (c == null) throw new ApiError(404, "家族不存在");
        return c;
    }

    static void manager(Clan c, User me) throws ApiError {
        String role = c.roles.get(me.id);
        if (role == null || role.equals(USER)) throw new ApiError(403, "只有族长或副族长可以操作");
    }

    static String identity(String role) {
        return SHAIKH.equals(role) ? "族长" : SECOND.equals(role) ? "副族长" : "用户";
    }

    static int imRole(String role) {
        return SHAIKH.equals(role) ? 400 : SECOND.equals(role) ? 300 : 200;
    }

    static void audit(BackendServer.Req r, String status, String recordId) throws ApiError {
        User me = r.me();
        Db db = r.db();
        ClanApply a = null;
        try {
            a = db.applies.get(Integer.parseInt(recordId));
        } catch (NumberFormatException ignored) {
        }
        if (a == null || !a.status.equals("AUDIT")) throw new ApiError(404, "申请不存在或已处理");
        Clan c = db.clans.get(a.clanId);
        manager(c, me);
        if (status.equals("PASSED")) {
            if (db.clanOf(a.userId) != null) {
                a.status = "REJECTED";
                throw new ApiError(400, "对方已加入其他家族");
            }
            c.roles.put(a.userId, USER);
            int uid = a.userId;
            Db.im(() -> standin.im.ImHub.addMember(c.roomId, "" + uid, 200));
        } else if (!status.equals("REJECTED")) {
            throw new ApiError(400, "审核状态错误");
        }
        a.status = status;
    }

    static void remove(BackendServer.Req r, User me, User u) throws ApiError {
        Clan c = r.db().clanOf(me.id);
        if (c == null) throw new ApiError(403, "您没有加入家族");
        manager(c, me);
        String role = c.roles.get(u.id);
        if (role == null) throw new ApiError(400, "对方不是家族成员");
        if (u == me || role.equals(SHAIKH) || (role.equals(SECOND) && !SHAIKH.equals(c.roles.get(me.id)))) throw new ApiError(403, "不能移出该成员");
        c.roles.remove(u.id);
        Db.im(() -> standin.im.ImHub.removeMember(c.roomId, "" + u.id));
    }

    static long prestige(Clan c, String period) {
        long from = Db.since(period), sum = 0;
        for (long[] p : c.prestige) if (p[0] >= from) sum += p[1];
        return sum;
    }

    static List<Clan> sorted(Db db, String period) {
        List<Clan> list = new ArrayList<>(db.clans.values());
        list.sort((a, b) -> prestige(a, period) != prestige(b, period) ? Long.compare(prestige(b, period), prestige(a, period)) : a.id - b.id);
        return list;
    }

    static int rank(Db db, Clan c, String period) {
        return sorted(db, period).indexOf(c) + 1;
    }

    static Map<String, Object> info(Db db, Clan c, String period, User me) {
        return m("clanId", c.id, "clanName", c.name, "clanAvatarUrl", c.avatarUrl, "clanRoomId", c.roomId, "announcement", c.notice,
                "isJoin", c.roles.containsKey(me.id), "memberNum", c.roles.size(), "prestigeValue", (int) prestige(c, period),
                "rank", rank(db, c, period));
    }

    /** 家族群内送礼等增加威望 */
    static void addPrestige(Db db, User u, long value) {
        Clan c = db.clanOf(u.id);
        if (c != null) c.prestige.add(new long[]{System.currentTimeMillis(), value});
    }
}
