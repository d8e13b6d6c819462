// Stand-in backend: paid private chat, chat square, customer service, red packets, gift channels and
// gift sending (coins, backpack), the turntable, levels and privileges.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.Packet;
import standin.backend.Db.User;

import static standin.backend.Db.m;

class ChatApi {
    static void register(BackendServer s) {
        // 私聊：男用户每条消息付 messagePrice 金币，对方得同等积分
        s.on("GET /live-application/paidChatRecord/openChatPage", r -> {
            User me = r.me(), u = r.db().user(r.need("receiveUserId"));
            long charge = msgCharge(r.db(), me);
            return m("canSendGift", !u.destroyed, "canSingleLive", false, "receiveUserIdentity", "USER", "receiveUserMemberLever", u.nobleLevel,
                    "sendUserIdentity", "USER", "sendUserMemberLever", me.nobleLevel, "minCharge", charge, "isAttention", me.follows.contains(u.id),
                    "chargeContent", charge > 0 ? "本次消息花费" + charge + "币" : "", "receiveUserIsDestroy", u.destroyed, "msgCharge", charge);
        });
        s.on("POST /live-application/paidChatRecord/sendMessage", r -> {
            User me = r.me(), u = r.db().user(r.need("receiveUserId"));
            r.need("chatContentType");
            r.need("content");
            if (u.destroyed) throw new ApiError(400, "该用户已注销");
            long charge = msgCharge(r.db(), me);
            if (charge > 0) {
                r.db().coins(me, -charge, "私聊消息");
                u.integral += charge;
            }
            return m("needPushIm", true);
        });
        // 单聊未读数：向 IM 查询（消息由 App 经 IM 发出）
        s.on("GET /im-application/msg/c2c/unload/num", r -> m("unloadNum", standin.im.ImHub.c2cUnread("" + r.me().id)));
        s.on("GET /grow-application/user/regime/chat/privilege", r -> {
            User me = r.me();
            JsonObject lv = r.db().level(me), nb = r.db().noble(me);
            return m("age", Db.age(me), "gender", me.gender, "nameColour", Db.g(nb, "nicknameColorValue"), "rahmen", Db.g(nb, "headFrame"),
                    "userLevel", lv.get("level").getAsInt(), "userLevelIcon", Db.g(lv, "levelIcon"), "userNobilityLevelIcon", Db.g(nb, "levelIcon"));
        });
        s.on("GET /grow-application/user/regime/loadByUserId", r -> {
            User me = r.me(), u = r.s("userId").isEmpty() ? me : r.db().user(r.s("userId"));
            JsonObject lv = r.db().level(u), up = r.db().nextLevel(u);
            return m("regimeId", 1, "currentLevel", lv.get("level").getAsInt(), "currentLevelIcon", Db.g(lv, "levelIcon"),
                    "currentLevelName", Db.g(lv, "levelName"), "expirationTime", "", "upLevelIcon", Db.g(up, "levelIcon"),
                    "upLevelName", Db.g(up, "levelName"), "currentGrowValue", (int) u.spent, "keepLevelGrowValue", lv.get("growValue").getAsInt(),
                    "upGrowValue", up.get("growValue").getAsInt());
        });
        // 聊天广场
        s.on("POST /live-application/chatSquare/user/join", r -> {
            User me = r.me();
            String gid = r.db().str("chatSquareGroupId");
            Db.group(gid, "聊天广场", "admin");
            r.db().squareUsers.add(me.id);
            Db.im(() -> standin.im.ImHub.addMember(gid, "" + me.id, 200));
            return m("chatSquareUserNum", r.db().squareUsers.size());
        });
        s.on("POST /live-application/chatSquare/user/leave", r -> {
            User me = r.me();
            r.db().squareUsers.remove(me.id);
            Db.im(() -> standin.im.ImHub.removeMember(r.db().str("chatSquareGroupId"), "" + me.id));
            return null;
        });
        s.on("GET /live-application/chatSquare/squareUserPage", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (int id : r.db().squareUsers) {
                User u = r.db().users.get(id);
                if (r.s("gender").isEmpty() || r.s("gender").equals(u.gender)) list.add(r.db().card(u, me));
            }
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 20));
        });
        s.on("POST /live-application/chatSquare/sendTopMessage", r -> {
            User me = r.me();
            Db db = r.db();
            String content = r.need("content"), scene = r.need("sceneId"), gid;
            if (scene.equals("0")) {
                gid = db.str("chatSquareGroupId");
                Db.group(gid, "聊天广场", "admin");
            } else {
                Db.Clan c = FamilyApi.clan(r, scene);
                if (!c.roles.containsKey(me.id)) throw new ApiError(403, "您不是该家族成员");
                gid = c.roomId;
            }
            db.coins(me, -db.num("topMessagePrice"), "置顶消息");
            byte[] data = BackendServer.GSON.toJson(m("messageType", "top_msg", "content", content, "chatTypeEnum", r.s("chatTypeEnum")))
                    .getBytes(StandardCharsets.UTF_8);
            Db.im(() -> standin.im.ImHub.sendGroupCustom(gid, "" + me.id, data));
            return null;
        });
        s.on("POST /user-application/support/dialogue", r -> {
            User me = r.me();
            String gid = "support_" + me.id;
            Db.group(gid, r.db().str("serviceNickname"), "" + me.id);
            return m("groupId", gid, "nickname", r.db().str("serviceNickname"), "online", true);
        });
        // 红包
        s.on("GET /finance-application/redPacketSendRecord/blessingList", r -> {
            User me = r.me();
            JsonArray b = r.db().arr("blessings");
            return m("goldCoin", me.coins, "blessing", b.get(me.blessingIdx++ % b.size()).getAsString());
        });
        s.on("POST /finance-application/redPacketSendRecord/sendPacket", r -> {
            User me = r.me();
            Packet p = new Packet();
            p.amount = r.needInt("amount");
            p.num = r.needInt("packetNum");
            if (p.num < 1 || p.amount < p.num) throw new ApiError(400, "红包金币数不能少于红包个数");
            r.db().coins(me, -p.amount, "发红包");
            p.id = r.db().id();
            p.senderId = me.id;
            p.blessing = r.s("blessing");
            p.scene = r.s("sendScene");
            p.sceneId = r.s("sceneId");
            r.db().packets.put(p.id, p);
            return m("blessing", p.blessing, "redPackeStatus", "Robbing", "redPacketId", p.id, "senderAvatarUrl", me.avatarUrl, "senderNickname", Db.name(me));
        });
        s.on("GET /finance-application/redPacketSendRecord/clickPacket", r -> packet(r, packetOf(r), false));
        s.on("GET /finance-application/redPacketSendRecord/findReceiveDetail", r -> packet(r, packetOf(r), false));
        s.on("POST /finance-application/redPacketSendRecord/receivePacket", r -> packet(r, packetOf(r), true));
        // 礼物
        s.on("GET /gift-application/giftChannel/channelList", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (JsonElement e : r.db().arr("giftChannels")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("scenes") || c.getAsJsonArray("scenes").toString().contains("\"" + r.s("scene") + "\"")) {
                    list.add(m("giftChannelId", c.get("giftChannelId").getAsInt(), "channelName", Db.g(c, "channelName")));
                }
            }
            return m("currentGoldCoin", me.coins, "itemList", list);
        });
        s.on("GET /gift-application/giftChannel/channelGift", r -> {
            User me = r.me();
            Db db = r.db();
            JsonObject ch = db.find("giftChannels", "giftChannelId", r.need("giftChannelId"));
            if (ch == null) throw new ApiError(404, "礼物通道不存在");
            List<Object> list = new ArrayList<>();
            if (ch.has("pack")) {
                for (Map.Entry<Integer, Integer> e : me.pack.entrySet()) {
                    if (e.getValue() > 0) list.add(item(db.gift(e.getKey()), "PROP", e.getValue()));
                }
            } else {
                for (JsonElement e : db.arr("gifts")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.get("giftChannelId").getAsInt() == ch.get("giftChannelId").getAsInt()) list.add(item(g, "GIFT", 0));
                }
            }
            return list;
        });
        s.on("POST /gift-application/giftRecord/gift/send", r -> send(r, r.list("receiveUserIds"), false));
        s.on("POST /gift-application/user/prop/pack/send", r -> send(r, r.list("receiveUserIds"), true));
        s.on("POST /gift-application/giftRecord/liveSingle/send", r -> {
            List<String> to = r.list("receiveUserIds");
            if (to.isEmpty()) to.add(r.s("receiveUserId").isEmpty() ? r.need("toUserId") : r.s("receiveUserId"));
            Map<String, Object> o = send(r, to, false);
            Map<?, ?> first = (Map<?, ?>) ((List<?>) o.get("itemList")).get(0);
            return m("currentGoldCoin", o.get("currentGoldCoin"), "gift", first.get("gift"), "remainingNum", o.get("remainingNum"),
                    "totalGiftGoldCoin", first.get("totalGiftGoldCoin"), "tradeNo", o.get("tradeNo"), "type", "GIFT");
        });
        // 转盘
        s.on("GET /gift-application/turntable/list", r -> {
            User me = r.me();
            JsonArray tables = r.db().arr("turntables").deepCopy();
            for (JsonElement e : tables) e.getAsJsonObject().addProperty("isCheckbox", false);
            List<Object> roll = new ArrayList<>(r.db().rollNotify);
            return m("balance", me.coins, "rollNotifyResponses", roll.size() > 20 ? roll.subList(0, 20) : roll, "turntableDetailResponses", tables);
        });
        s.on("POST /gift-application/turntable/draw/ex", r -> draw(r));
        s.on("POST /gift-application/turntable/draw", r -> {
            r.me();
            if (!r.db().drawTrades.contains(r.need("tradeNo"))) throw new ApiError(404, "交易不存在");
            return null;
        });
        s.on("GET /gift-application/playIntroduce/playIntroduce", r -> m("playIntroduce", r.db().str("playIntroduce")));
    }

    static long msgCharge(Db db, User sender) {
        return "man".equals(sender.gender) ? db.num("messagePrice") : 0;
    }

    static Packet packetOf(BackendServer.Req r) throws ApiError {
        Packet p = r.db().packets.get(r.needInt("redPacketId"));
        if (p == null) throw new ApiError(404, "红包不存在");
        return p;
    }

    /** 红包状态（ClickPacketBean / ReceivePacketBean / FindReceiveDetailBean 的并集）；grab 时先抢 */
    static Object packet(BackendServer.Req r, Packet p, boolean grab) throws ApiError {
        User me = r.me();
        Db db = r.db();
        long mine = -1, got = 0;
        for (long[] g : p.grabs) {
            got += g[1];
            if (g[0] == me.id) mine = g[1];
        }
        boolean expired = System.currentTimeMillis() - p.time > 24 * 3600 * 1000L;
        String status = mine >= 0 ? "Robbed" : p.grabs.size() >= p.num ? "RobFailure" : expired ? "ExpiredRobbing" : "Robbing";
        boolean success = false;
        if (grab && status.equals("Robbing")) {
            long left = p.amount - got;
            int n = p.num - p.grabs.size();
            long amount = n == 1 ? left : Math.min(left - (n - 1), 1 + db.rnd.nextInt((int) Math.max(1, 2 * left / n - 1)));
            p.grabs.add(new long[]{me.id, amount, System.currentTimeMillis()});
            db.coins(me, amount, "领取红包");
            mine = amount;
            got += amount;
            status = "Robbed";
            success = true;
        }
        String desc = status.equals("Robbing") ? p.blessing : status.equals("Robbed") ? "你已领取过该红包"
                : status.equals("RobFailure") ? "手慢了，红包派完了" : "该红包已超过24小时";
        long best = -1;
        if (p.grabs.size() >= p.num) for (long[] g : p.grabs) best = Math.max(best, g[1]);
        List<Object> items = new ArrayList<>();
        for (long[] g : p.grabs) {
            User u = db.users.get((int) g[0]);
            items.add(m("isBestLuck", g[1] == best, "receiveAmount", "" + g[1], "receiveTime", Db.time(g[2]),
                    "receiverAvatarUrl", u.avatarUrl, "receiverNickname", Db.name(u)));
        }
        User sender = db.users.get(p.senderId);
        return m("blessing", p.blessing, "failureDesc", desc, "myAmount", Math.max(0, mine),
                "receiveStatistics", "已领取" + p.grabs.size() + "/" + p.num + "个，共" + got + "/" + p.amount + "金币",
                "receiveSuccess", grab ? success : mine >= 0, "redPackeStatus", status, "redPackeStatusDesc", desc, "redPacketId", p.id,
                "senderAvatarUrl", sender.avatarUrl, "senderNickname", Db.name(sender), "showOpenButton", status.equals("Robbing"),
                "receiveItemList", items);
    }

    static Map<String, Object> item(JsonObject g, String type, int num) {
        return m("giftType", Db.g(g, "giftType"), "type", type, "name", Db.g(g, "name"), "goldCoin", g.get("goldCoin").getAsInt(),
                "num", num, "picUrl", Db.g(g, "picUrl"), "picWebpUrl", Db.g(g, "picUrl"), "targetId", g.get("targetId").getAsInt(), "select", false);
    }

    /** 送礼（金币购买或背包道具）；返回 GiftSendBean 的形状 */
    static Map<String, Object> send(BackendServer.Req r, List<String> to, boolean fromPack) throws ApiError {
        User me = r.me();
        Db db = r.db();
        int num = Math.max(1, r.i("num", 1)), targetId = r.needInt("targetId");
        JsonObject g = db.gift(targetId);
        if (g == null) throw new ApiError(404, "礼物不存在");
        if (to.isEmpty()) throw new ApiError(400, "请先选择接收人");
        List<User> receivers = new ArrayList<>();
        for (String id : to) receivers.add(db.user(id));
        long each = g.get("goldCoin").getAsLong() * num, total = each * receivers.size();
        int left = 0;
        if (fromPack) {
            int have = me.pack.getOrDefault(targetId, 0);
            if (have < num * receivers.size()) throw new ApiError(400, "背包礼物数量不足");
            left = have - num * receivers.size();
            me.pack.put(targetId, left);
        } else {
            db.coins(me, -total, "赠送礼物");
        }
        String scene = r.s("scene"), tradeNo = "G" + System.currentTimeMillis() + db.id();
        List<Object> items = new ArrayList<>();
        for (User u : receivers) {
            u.integral += each;
            u.giftsReceived.merge(targetId, num, Integer::sum);
            Db.GiftLog log = new Db.GiftLog();
            log.fromId = me.id;
            log.toId = u.id;
            log.giftId = targetId;
            log.num = num;
            log.coins = each;
            db.giftLogs.add(log);
            Db.Call call = CallApi.active(db, me.id, u.id);
            if (call != null) call.gifts.add(new int[]{targetId, num});
            Map<String, Object> gift = m("chatRoomPush", each >= db.num("onTvGoldCoin"), "giftType", Db.g(g, "giftType"), "name", Db.g(g, "name"),
                    "num", num, "picSvgaUrl", Db.g(g, "picSvgaUrl"), "picUrl", Db.g(g, "picUrl"), "targetId", targetId,
                    "totalGiftGoldCoin", "" + each, "unit", Db.g(g, "unit"),
                    "winInfo", m("bonuses", 0, "totalMultiples", 0, "totalWinTimes", 0, "winInfoItemList", new ArrayList<>(), "itemList", new ArrayList<>()));
            items.add(m("gift", gift, "receiveNickname", Db.name(u), "receiveUserId", u.id, "totalGiftGoldCoin", "" + each,
                    "type", fromPack ? "PROP" : "GIFT", "receiverAvatarUrl", u.avatarUrl));
        }
        if ("CLAN_GROUP".equals(scene)) FamilyApi.addPrestige(db, me, total);
        return m("currentGoldCoin", me.coins, "remainingNum", left, "tradeNo", tradeNo, "itemList", items);
    }

    static Object draw(BackendServer.Req r) throws ApiError {
        User me = r.me();
        Db db = r.db();
        JsonObject t = db.find("turntables", "turntableId", r.need("turntableId"));
        if (t == null) throw new ApiError(404, "转盘不存在");
        JsonObject rule = null;
        for (JsonElement e : t.getAsJsonArray("ruleList")) if (e.getAsJsonObject().get("turnNum").getAsInt() == r.needInt("turnNum")) rule = e.getAsJsonObject();
        if (rule == null) throw new ApiError(400, "抽奖次数错误");
        db.coins(me, -rule.get("goldCoin").getAsLong(), "转盘抽奖", 305001, "余额不足以扣除");
        JsonArray prizes = t.getAsJsonArray("prizeList");
        int weight = 0;
        for (JsonElement e : prizes) weight += e.getAsJsonObject().get("probability").getAsInt();
        List<Object> won = new ArrayList<>();
        for (int n = 0; n < rule.get("turnNum").getAsInt(); n++) {
            int pick = db.rnd.nextInt(weight), idx = 0;
            while ((pick -= prizes.get(idx).getAsJsonObject().get("probability").getAsInt()) >= 0) idx++;
            JsonObject p = prizes.get(idx).getAsJsonObject();
            int count = p.get("prizeNum").getAsInt();
            if ("GIFT".equals(Db.g(p, "propType"))) me.pack.merge(p.get("propId").getAsInt(), count, Integer::sum);
            else db.coins(me, p.get("goldCoin").getAsLong() * count, "转盘奖励");
            Map<String, Object> o = new java.util.LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : p.entrySet()) o.put(e.getKey(), e.getValue());
            o.put("location", idx + 1);
            o.put("isPush", false);
            won.add(o);
            db.rollNotify.add(0, m("isReal", true, "nickname", Db.name(me), "notifyContent", "抽中了" + Db.g(p, "prizeName"),
                    "notifyTime", Db.time(System.currentTimeMillis()), "notifyType", "TURNTABLE", "picUrl", Db.g(p, "prizeImg")));
        }
        String tradeNo = "T" + System.currentTimeMillis() + db.id();
        db.drawTrades.add(tradeNo);
        return m("balance", me.coins, "goldCoin", rule.get("goldCoin").getAsInt(), "tradeNo", tradeNo, "turnNum", rule.get("turnNum").getAsInt(),
                "turntableId", t.get("turntableId").getAsInt(), "prizeList", won);
    }
}
