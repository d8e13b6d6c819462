// Stand-in backend: 1v1 voice/video calls — launch (with the IM invitation to the callee), answer,
// per-minute deduction, cancel/refuse, finish, records, speed match.
// IM signalling sent through standin.im.ImHub as C2C custom messages, JSON {"msgTypeEnum":..,"obj":{..}}:
//   CALL_INVITE (to the callee: recordId, callScene VIDEO/VOICE, roomId, inviterId, inviterNickname, inviterAvatarUrl),
//   CALL_CANCEL (caller closed before the call started, to the callee), CALL_REFUSE (callee closed, to the caller),
//   VIDEO_MATCH_CALL_TARGET / VOICE_MATCH_CALL_TARGET (join/match: to the user waiting in the queue, instead of CALL_INVITE);
// and in the call's room group a text message {"msgTypeEnum":"BALANCE_WARN","obj":{"warn":true,"surplusSec":n}}.
package standin.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.Call;
import standin.backend.Db.User;

import static standin.backend.Db.m;

/**
 * Keeps each 1v1 call as a Db.Call that goes from LAUNCH to ACTIVE when answered, then to CLOSED
 * or FINISHED. launch creates the record and its IM room group, start/call and every user/deduct
 * bill one minute through charge, and close or finish ends the call. A user may have only one open
 * call, found by busy scanning every call. join/match pairs with the first free user of the other
 * gender in the scene's insertion-ordered queue, or else adds the caller to that queue.
 */
class CallApi {
    static void register(BackendServer s) {
        s.on("GET /live-application/call/record/cost", r -> {
            r.me();
            return m("items", new Object[]{m("cost", r.db().num("voicePrice"), "scene", "VOICE"), m("cost", r.db().num("videoPrice"), "scene", "VIDEO")});
        });
        s.on("POST /live-application/call/record/user/launch", r -> {
            User me = r.me();
            return view(r.db(), launch(r, me, r.db().user(r.need("receiveUserId")), scene(r), true), me);
        });
        s.on("POST /live-application/call/record/launch/match", r -> {
            User me = r.me();
            String scene = scene(r);
            payable(r.db(), me, scene);
            User target = null;
            for (int id : queue(r.db(), scene)) if (target == null && free(r.db(), me, r.db().users.get(id), scene)) target = r.db().users.get(id);
            // When no queued user fits, launch/match falls back to users from db.others(me) of
            // another gender; the target == null test keeps the first hit.
            for (User u : r.db().others(me)) if (target == null && !u.gender.equals(me.gender) && free(r.db(), me, u, scene)) target = u;
            if (target == null) throw new ApiError(404, "暂时没有可匹配的用户，请稍后再试");
            return view(r.db(), launch(r, me, target, scene, true), me);
        });
        s.on("POST /live-application/call/record/join/match", r -> {
            User me = r.me();
            String scene = scene(r);
            payable(r.db(), me, scene);
            for (int id : queue(r.db(), scene)) {
                User u = r.db().users.get(id);
                if (u.gender.equals(me.gender) || !free(r.db(), me, u, scene)) continue;
                Call c = launch(r, me, u, scene, false);
                queue(r.db(), scene).remove(id);
                byte[] data = msg(scene + "_MATCH_CALL_TARGET", m("recordId", "" + c.id, "roomId", c.roomId));
                Db.im(() -> standin.im.ImHub.sendC2CCustom("" + me.id, "" + u.id, data));
                Map<String, Object> v = view(r.db(), c, me);
                v.put("surplusSec", ((Number) v.get("surplusMinutes")).intValue() * 60);
                return m("success", true, "callResponse", v);
            }
            queue(r.db(), scene).add(me.id);
            return m("success", false);
        });
        s.on("POST /live-application/call/record/leave/match", r -> {
            queue(r.db(), scene(r)).remove(r.me().id);
            return null;
        });
        s.on("GET /live-application/call/record/opposite/info", r -> {
            User me = r.me();
            Call c = call(r, r.need("recordId"), true);
            Map<String, Object> v = view(r.db(), c, me);
            v.keySet().retainAll(java.util.Arrays.asList("agoraToken", "genderCode", "oppositeAvatarUrl", "oppositeGender", "oppositeNickname", "oppositeUserId", "roomId"));
            return v;
        });
        s.on("POST /live-application/call/record/start/call", r -> {
            User me = r.me();
            Db db = r.db();
            Call c = call(r, r.need("recordId"), true);
            if (c.callerId == me.id) throw new ApiError(400, "只有被叫方可以接听");
            // Only the first answer bills a minute and starts the clock; a repeated start/call on
            // an ACTIVE call just returns the view.
            if (c.status.equals("LAUNCH")) {
                charge(db, c);
                c.status = "ACTIVE";
                c.startTime = System.currentTimeMillis();
            }
            Map<String, Object> v = view(db, c, me);
            return m("agoraToken", v.get("agoraToken"), "roomId", c.roomId, "surplusMinutes", v.get("surplusMinutes"), "warn", v.get("warn"));
        });
        s.on("POST /live-application/call/record/user/deduct", r -> {
            User me = r.me();
            Db db = r.db();
            Call c = call(r, r.need("recordId"), true);
            if (!c.status.equals("ACTIVE")) throw new ApiError(400, "通话尚未开始");
            charge(db, c);
            User payer = db.users.get(c.payerId);
            // These figures come after charge has deducted: with 250 coins left and price 100,
            // surplusMinutes is 2 and warn is false; with 50 left, they are 0 and true.
            return m("currentGoldCoin", payer.id == me.id ? payer.coins : me.coins, "surplusMinutes", payer.coins / c.price, "warn", payer.coins < c.price);
        });
        s.on("POST /live-application/call/record/user/close", r -> {
            User me = r.me();
            Db db = r.db();
            Call c = call(r, r.need("recordId"), false);
            if (c.status.equals("LAUNCH") || c.status.equals("ACTIVE")) {
                end(c, c.status.equals("LAUNCH") ? "CLOSED" : "FINISHED");
                boolean byCaller = me.id == c.callerId;
                byte[] data = msg(byCaller ? "CALL_CANCEL" : "CALL_REFUSE", m("recordId", "" + c.id, "finishReason", r.s("finishReason")));
                int other = byCaller ? c.calleeId : c.callerId;
                Db.im(() -> standin.im.ImHub.sendC2CCustom("" + me.id, "" + other, data));
            }
            return null;
        });
        s.on("POST /live-application/call/record/finish/call", r -> {
            User me = r.me();
            Db db = r.db();
            Call c = call(r, r.need("recordId"), false);
            if (c.status.equals("LAUNCH") || c.status.equals("ACTIVE")) end(c, "FINISHED");
            User other = db.users.get(c.callerId == me.id ? c.calleeId : c.callerId);
            List<Object> gifts = new ArrayList<>();
            for (int[] g : c.gifts) {
                gifts.add(m("giftIcon", Db.g(db.gift(g[0]), "picUrl"), "giftName", Db.g(db.gift(g[0]), "name"), "giftNum", g[1]));
            }
            Map<String, Object> mission = c.startTime > 0 ? db.mission(me, "FIRST_CALL") : m("complete", false, "userMissionId", 0, "missionName", "");
            return m("avatarUrl", other.avatarUrl, "nickname", Db.name(other), "callMinute", c.minutes, "giftRecordList", gifts, "mission", mission);
        });
        s.on("GET /live-application/call/record/not/finish/call", r -> {
            User me = r.me();
            Call c = busy(r.db(), me.id);
            // isCall：自己是主叫方；主叫方回到呼叫界面要用的通话信息在 callResponse 里
            return c == null ? m("isHave", false) : m("isHave", true, "recordId", c.id, "callScene", c.scene,
                    "isCall", c.callerId == me.id, "callResponse", view(r.db(), c, me));
        });
        s.on("GET /live-application/call/record/page", r -> {
            User me = r.me();
            Db db = r.db();
            List<Object> list = new ArrayList<>();
            for (Call c : db.calls.values()) {
                if (c.callerId != me.id && c.calleeId != me.id) continue;
                User u = db.users.get(c.callerId == me.id ? c.calleeId : c.callerId);
                list.add(0, m("callType", c.startTime > 0 ? c.scene : "BLOCK_CALL", "callUserId", u.id, "callDuration", duration(c),
                        "callUserAvatarUrl", u.avatarUrl, "callUserName", Db.name(u), "finishTime", c.finishTime == 0 ? "" : Db.time(c.finishTime)));
            }
            me.lastCallView = System.currentTimeMillis();
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 20));
        });
        // 主播单人直播通话（App 中无调用入口）
        s.on("POST /live-application/single/live/record/user/launch", r -> {
            User me = r.me();
            return zb(r.db(), launch(r, me, r.db().user(r.need("anchorUserId")), "VIDEO", true), me);
        });
        s.on("POST /live-application/single/live/record/anchor/launch", r -> {
            User me = r.me();
            return zb(r.db(), launch(r, me, r.db().user(r.need("userId")), "VIDEO", true), me);
        });
    }

    static String scene(BackendServer.Req r) throws ApiError {
        String s = r.need("scene");
        if (!s.equals("VIDEO") && !s.equals("VOICE")) throw new ApiError(400, "通话类型错误");
        return s;
    }

    static java.util.Set<Integer> queue(Db db, String scene) {
        return db.matchQueue.computeIfAbsent(scene, k -> new LinkedHashSet<>());
    }

    /** 用户未结束的通话 */
    static Call busy(Db db, int userId) {
        for (Call c : db.calls.values()) {
            if ((c.callerId == userId || c.calleeId == userId) && (c.status.equals("LAUNCH") || c.status.equals("ACTIVE"))) return c;
        }
        return null;
    }

    /** 可匹配：不是自己、没在通话、付费方付得起一分钟 */
    static boolean free(Db db, User me, User u, String scene) {
        User payer = db.users.get(payer(me, u));
        return u != me && !u.destroyed && busy(db, u.id) == null && payer.coins >= db.num(scene.equals("VIDEO") ? "videoPrice" : "voicePrice");
    }

    /** 男用户速配前须够一分钟 */
    static void payable(Db db, User me, String scene) throws ApiError {
        if ("man".equals(me.gender) && me.coins < db.num(scene.equals("VIDEO") ? "videoPrice" : "voicePrice")) throw new ApiError(305001, "余额不足");
    }

    static int payer(User caller, User callee) {
        // The callee pays only when the callee is a man and the caller is not; in every other
        // case, including same-gender calls, the caller pays.
        return "man".equals(callee.gender) && !"man".equals(caller.gender) ? callee.id : caller.id;
    }

    static Call active(Db db, int a, int b) {
        Call c = busy(db, a);
        return c != null && c.status.equals("ACTIVE") && (c.callerId == b || c.calleeId == b) ? c : null;
    }

    static Call call(BackendServer.Req r, String id, boolean mustBeOpen) throws ApiError {
        User me = r.me();
        Call c = null;
        try {
            c = r.db().calls.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
        }
        if (c == null || (c.callerId != me.id && c.calleeId != me.id)) throw new ApiError(404, "通话不存在");
        if (mustBeOpen && !c.status.equals("LAUNCH") && !c.status.equals("ACTIVE")) throw new ApiError(100040, "通话已结束");
        return c;
    }

    /** 发起通话：男方付费（同性时主叫付费），付费方须够一分钟 */
    static Call launch(BackendServer.Req r, User me, User to, String scene, boolean invite) throws ApiError {
        Db db = r.db();
        if (to == me) throw new ApiError(400, "不能呼叫自己");
        if (to.destroyed) throw new ApiError(400, "该用户已注销");
        if (busy(db, me.id) != null) throw new ApiError(400, "您有未结束的通话");
        if (busy(db, to.id) != null) throw new ApiError(400, "对方正在通话中，请稍后再试");
        Call c = new Call();
        c.callerId = me.id;
        c.calleeId = to.id;
        c.scene = scene;
        c.price = db.num(scene.equals("VIDEO") ? "videoPrice" : "voicePrice");
        c.payerId = payer(me, to);
        if (c.payerId == me.id && me.coins < c.price) throw new ApiError(305001, "余额不足");
        c.id = db.id();
        c.roomId = "call" + c.id;
        db.calls.put(c.id, c);
        Db.group(c.roomId, "call" + c.id, "" + me.id);
        byte[] data = msg("CALL_INVITE", m("recordId", "" + c.id, "callScene", scene, "roomId", c.roomId, "inviterId", me.id,
                "inviterNickname", Db.name(me), "inviterAvatarUrl", me.avatarUrl));
        if (invite) Db.im(() -> standin.im.ImHub.sendC2CCustom("" + me.id, "" + to.id, data));
        return c;
    }

    /** 扣一分钟：付费方扣金币，另一方得积分；余额不够下一分钟时在房间群里发 BALANCE_WARN */
    static void charge(Db db, Call c) throws ApiError {
        User payer = db.users.get(c.payerId), other = db.users.get(c.payerId == c.callerId ? c.calleeId : c.callerId);
        db.coins(payer, -c.price, c.scene.equals("VIDEO") ? "视频通话" : "语音通话");
        // For each billed minute, the other side gains integral equal to the minute price.
        other.integral += c.price;
        c.minutes++;
        if (payer.coins < c.price) {
            String text = BackendServer.GSON.toJson(m("msgTypeEnum", "BALANCE_WARN", "obj", m("warn", true, "surplusSec", 60)));
            Db.im(() -> standin.im.ImHub.sendGroupText(c.roomId, "" + payer.id, text));
        }
    }

    static void end(Call c, String status) {
        c.status = status;
        c.finishTime = System.currentTimeMillis();
    }

    /** 从 viewer 看的通话信息（SendCallBean 形状）；genderCode "man" 表示 viewer 是付费方 */
    static Map<String, Object> view(Db db, Call c, User viewer) {
        User o = db.users.get(c.callerId == viewer.id ? c.calleeId : c.callerId), payer = db.users.get(c.payerId);
        boolean pays = c.payerId == viewer.id;
        long minutes = payer.coins / c.price;
        return m("recordId", c.id, "roomId", c.roomId, "agoraToken", "standin-agora:" + c.roomId + ":" + viewer.id,
                "genderCode", pays ? "man" : "woman", "oppositeUserId", o.id, "oppositeNickname", Db.name(o), "oppositeAvatarUrl", o.avatarUrl,
                "oppositeGender", o.gender, "gainCoin", pays ? 0 : c.price, "surplusMinutes", (int) minutes, "warn", minutes < 1, "callScene", c.scene);
    }

    static Object zb(Db db, Call c, User me) {
        User o = db.users.get(c.calleeId);
        return m("recordId", c.id, "liveRoomId", c.roomId, "agoraToken", "standin-agora:" + c.roomId + ":" + me.id,
                "inviterNickname", Db.name(me), "inviterIdentity", "USER", "receiveAvatarUrl", o.avatarUrl, "receiveIdentity", "USER",
                "receiveNickname", Db.name(o), "surplusMinutes", (int) (db.users.get(c.payerId).coins / c.price));
    }

    static String duration(Call c) {
        // An unanswered call has startTime 0 and shows 00:00; a call lasting 125 s shows 02:05.
        long sec = c.startTime == 0 ? 0 : ((c.finishTime == 0 ? System.currentTimeMillis() : c.finishTime) - c.startTime) / 1000;
        return String.format("%02d:%02d", sec / 60, sec % 60);
    }

    static byte[] msg(String type, Object obj) {
        return BackendServer.GSON.toJson(m("msgTypeEnum", type, "obj", obj)).getBytes(StandardCharsets.UTF_8);
    }
}
