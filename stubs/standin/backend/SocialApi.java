// Stand-in backend: home lists, search, follows, accosts, the square's posts / comments / likes /
// notifications, and reports.
package standin.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.Comment;
import standin.backend.Db.Post;
import standin.backend.Db.User;

import static standin.backend.Db.m;

class SocialApi {
    static void register(BackendServer s) {
        // 首页列表：热门按收到的礼物金币排序，同城按资料所在地
        s.on("GET /user-application/user/hotUserPage", r -> {
            User me = r.me();
            List<User> list = r.db().others(me);
            list.sort((a, b) -> a.integral != b.integral ? Long.compare(b.integral, a.integral) : b.id - a.id);
            return cards(r, list, me);
        });
        s.on("GET /user-application/user/cityUserPage", r -> {
            User me = r.me();
            List<User> list = new ArrayList<>();
            for (User u : r.db().others(me)) if (me.place.isEmpty() || me.place.equals(u.place)) list.add(u);
            Collections.reverse(list);
            return cards(r, list, me);
        });
        s.on("POST /user-application/search/keyword", r -> {
            User me = r.me();
            String kw = r.s("keyword");
            List<User> list = new ArrayList<>();
            if (kw.isEmpty()) return m("records", list);
            if (r.i("pageNo", 1) == 1) {
                me.searches.remove(kw);
                me.searches.add(0, kw);
                while (me.searches.size() > 10) me.searches.remove(10);
            }
            for (User u : r.db().others(me)) {
                if (u.nickname.contains(kw) || kw.equals("" + u.id) || kw.equals("" + (800000 + u.id))) list.add(u);
            }
            return cards(r, list, me);
        });
        s.on("GET /user-application/search/lobby/log/list", r -> {
            List<Object> out = new ArrayList<>();
            for (String k : r.me().searches) out.add(m("keyword", k));
            return out;
        });
        s.on("DELETE /user-application/search/lobby/log/clear", r -> {
            r.me().searches.clear();
            return null;
        });
        // 关注
        s.on("POST /user-application/userFans/attention", r -> {
            User me = r.me(), u = r.db().user(r.need("toUserId"));
            if (u == me) throw new ApiError(400, "不能关注自己");
            if (Boolean.parseBoolean(r.need("attention"))) me.follows.add(u.id);
            else me.follows.remove(u.id);
            return m("isAttention", me.follows.contains(u.id));
        });
        s.on("GET /user-application/userInfo/my/relation/page", r -> {
            User me = r.me();
            List<User> list = new ArrayList<>();
            boolean fans = "FANS".equals(r.need("userRelation"));
            if (fans) {
                for (User u : r.db().users.values()) if (!u.destroyed && u.follows.contains(me.id)) list.add(u);
            } else {
                for (int id : me.follows) if (!r.db().users.get(id).destroyed) list.add(r.db().users.get(id));
            }
            return cards(r, list, me);
        });
        s.on("GET /user-application/userFriend/isFriend", r -> {
            User me = r.me(), u = r.db().user(r.need("friendUserId"));
            return m("isFriend", friends(me, u));
        });
        s.on("POST /user-application/userFriendApplyRecord/apply", r -> {
            User me = r.me(), u = r.db().user(r.need("toUserId"));
            boolean speed = u.friendApplies.contains(me.id);
            me.friendApplies.add(u.id);
            if (speed) {
                byte[] data = BackendServer.GSON.toJson(m("msgTypeEnum", "FRIEND_AGREE", "obj", m("userId", me.id)))
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8);
                Db.im(() -> standin.im.ImHub.sendC2CCustom("" + me.id, "" + u.id, data));
            }
            return m("isSpeedAddFriend", speed, "msg", speed ? "你们已成为好友" : "好友申请已发送");
        });
        // 搭讪：男用户每次搭讪扣 accostPrice 金币，并以其名义给对方发一条招呼消息
        s.on("POST /user-application/user/accost", r -> {
            User me = r.me();
            accost(r, me, r.db().user(r.need("userId")));
            return null;
        });
        s.on("POST /user-application/user/oneKeyAccost", r -> {
            User me = r.me();
            List<String> ids = r.list("userIds");
            if (ids.isEmpty()) throw new ApiError(400, "请选择搭讪对象");
            for (String id : ids) accost(r, me, r.db().user(id));
            return null;
        });
        s.on("GET /user-application/user/allotGirlFriend", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (User u : r.db().others(me)) {
                if ("woman".equals(u.gender) && !me.accosted.contains(u.id) && list.size() < 6) list.add(m("userId", u.id, "nickName", u.nickname, "avatarUrl", u.avatarUrl));
            }
            return m("list", list);
        });
        s.on("GET /user-application/userOnTvRecord/list", r -> {
            Db db = r.db();
            List<Object> out = new ArrayList<>();
            for (int i = db.giftLogs.size() - 1; i >= 0 && out.size() < 20; i--) {
                Db.GiftLog g = db.giftLogs.get(i);
                if (g.coins < db.num("onTvGoldCoin")) continue;
                User from = db.users.get(g.fromId), to = db.users.get(g.toId);
                String gift = Db.g(db.gift(g.giftId), "name") + "x" + g.num;
                out.add(m("userName", Db.name(from), "toUserName", Db.name(to), "sendGift", gift,
                        "content", Db.name(from) + " 送给 " + Db.name(to) + " " + gift, "userAvatarUrl", from.avatarUrl));
            }
            return out;
        });
        // 广场动态
        s.on("POST /community-square-application/community/posts/addPosts", r -> {
            User me = r.me();
            Post p = new Post();
            p.userId = me.id;
            p.content = r.s("content");
            p.address = r.s("address");
            boolean video = false;
            for (JsonElement e : r.arr("openPostsAnnexRequests")) {
                String url = e.isJsonObject() ? first(e.getAsJsonObject(), "url", "annexUrl", "path") : e.getAsString();
                if (url.isEmpty()) continue;
                p.urls.add(url);
                String t = e.isJsonObject() ? e.toString().toUpperCase() : "";
                video |= t.contains("VIDEO") || url.toLowerCase().matches(".*\\.(mp4|mov|avi|3gp)$");
            }
            if (p.content.isEmpty() && p.urls.isEmpty()) throw new ApiError(400, "请输入动态内容");
            p.type = video ? 4 : Math.min(p.urls.size(), 3);
            p.id = r.db().id();
            r.db().posts.put(p.id, p);
            return m("postsId", p.id);
        });
        s.on("GET /community-square-application/community/posts/loadPage", r -> {
            User me = r.me();
            List<Object> list = new ArrayList<>();
            for (Post p : newest(r.db())) {
                if (r.i("tabType", 0) != 1 || me.follows.contains(p.userId)) list.add(post(r.db(), p, me));
            }
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("GET /community-square-application/community/posts/loadOneSelfPage", r -> {
            User me = r.me();
            int uid = r.s("userId").isEmpty() ? me.id : r.db().user(r.s("userId")).id;
            List<Object> list = new ArrayList<>();
            for (Post p : newest(r.db())) if (p.userId == uid) list.add(post(r.db(), p, me));
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 10));
        });
        s.on("GET /community-square-application/community/posts/loadInfo", r -> {
            User me = r.me();
            Map<String, Object> o = post(r.db(), postOf(r, r.needInt("id")), me);
            o.put("currentHead", me.avatarUrl);
            o.put("tag", "COMMON_POSTS");
            o.put("goodsItem", new ArrayList<>());
            return o;
        });
        s.on("POST /community-square-application/community/posts/dropPosts", r -> {
            User me = r.me();
            Post p = postOf(r, r.needInt("postsId"));
            if (p.userId != me.id) throw new ApiError(403, "只能删除自己的动态");
            r.db().posts.remove(p.id);
            return null;
        });
        s.on("POST /community-square-application/community/posts/click", r -> {
            User me = r.me();
            boolean like = r.needInt("isClickGoods") == 1;
            int type = r.needInt("type"), id = r.needInt("postsId");
            java.util.Set<Integer> likes;
            int owner, postId;
            if (type == 1) {
                Post p = postOf(r, id);
                likes = p.likes;
                owner = p.userId;
                postId = p.id;
            } else {
                Comment c = r.db().comments.get(id);
                if (c == null) throw new ApiError(404, "评论不存在");
                likes = c.likes;
                owner = c.userId;
                postId = c.postId;
            }
            if (like && likes.add(me.id)) notice(r.db(), owner, me, postId, "赞了你的" + (type == 1 ? "动态" : "评论"), true, false, "");
            if (!like) likes.remove(me.id);
            return m("clickGoodsCount", likes.size());
        });
        s.on("POST /community-square-application/community/posts/comment", r -> {
            User me = r.me();
            Post p = postOf(r, r.needInt("postsId"));
            Comment c = comment(r, p.id, 0, 0, r.need("content"));
            notice(r.db(), p.userId, me, p.id, c.content, false, true, Db.name(r.db().users.get(p.userId)));
            return m("id", c.id);
        });
        s.on("GET /community-square-application/community/posts/loadCommentPage", r -> {
            User me = r.me();
            Db db = r.db();
            Post p = postOf(r, r.needInt("postsId"));
            List<Object> list = new ArrayList<>();
            for (Comment c : db.comments.values()) {
                if (c.postId != p.id || c.parentId != 0) continue;
                User u = db.users.get(c.userId);
                List<Object> replies = new ArrayList<>();
                for (Comment x : db.comments.values()) {
                    if (x.parentId != c.id) continue;
                    User xu = db.users.get(x.userId), bu = db.users.get(x.beUserId);
                    replies.add(m("id", x.id, "userId", xu.id, "userName", Db.name(xu), "userHeadImgUrl", xu.avatarUrl,
                            "beUserId", bu == null ? 0 : bu.id, "beUserName", bu == null ? "" : Db.name(bu), "content", x.content,
                            "clickGoodsCount", x.likes.size(), "isClick", x.likes.contains(me.id) ? 1 : 0, "replyTimeStamp", x.time));
                }
                list.add(0, m("id", c.id, "userId", u.id, "name", Db.name(u), "head", u.avatarUrl, "content", c.content,
                        "clickGoodsCount", c.likes.size(), "isClick", c.likes.contains(me.id) ? 1 : 0, "commentTimesStamp", c.time,
                        "replyInfoList", replies));
            }
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 20));
        });
        s.on("POST /community-square-application/community/posts/reply", r -> {
            User me = r.me();
            Db db = r.db();
            Comment parent = db.comments.get(r.needInt("commentId"));
            if (parent == null || parent.parentId != 0) throw new ApiError(404, "评论不存在");
            int be = r.i("type", 1) == 2 ? r.needInt("beUserId") : 0;
            if (be != 0) db.user(be);
            Comment c = comment(r, parent.postId, parent.id, be, r.need("content"));
            User target = db.users.get(be != 0 ? be : parent.userId);
            notice(db, target.id, me, parent.postId, c.content, false, true, Db.name(target));
            return m("id", c.id);
        });
        s.on("GET /community-square-application/communityNotification/loadNotificationPage", r -> {
            User me = r.me();
            Db db = r.db();
            List<Object> list = new ArrayList<>();
            for (Db.Notice n : db.notices) {
                Post p = db.posts.get(n.postId);
                if (n.toUserId != me.id || p == null) continue;
                User from = db.users.get(n.senderId);
                int type = p.type == 0 ? 0 : p.type >= 4 ? 2 : 1;
                list.add(0, m("notificationContent", n.content, "notificationTime", Db.time(n.time),
                        "postsContent", type == 0 ? p.content : p.urls.get(0), "postsId", p.id, "postsType", type,
                        "replyTargetNickname", n.replyTargetNickname, "senderAvatarUrl", from.avatarUrl, "senderNickname", Db.name(from),
                        "senderUserId", from.id, "isClick", n.click, "isReply", n.reply));
            }
            return Db.page(list, r.i("pageNo", 1), r.i("pageSize", 20));
        });
        // 举报
        s.on("GET /universal-application/report/loadAllReasons", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : r.db().arr("reportReasons")) list.add(m("desc", e.getAsString()));
            return m("reportReasonList", list);
        });
        s.on("GET /universal-application/report/loadReport", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : r.db().arr("reportReasons")) list.add(m("desc", e.getAsString(), "projectCode", r.s("projectCode")));
            return list;
        });
        s.on("POST /universal-application/reportRecord/submitReport", r -> {
            User me = r.me();
            r.db().reports.add(m("userId", me.id, "reportReason", r.need("reportReason"), "reportTargetId", r.need("reportTargetId"),
                    "reportType", r.need("reportType"), "reportDesc", r.s("reportDesc"), "reportImgs", r.s("reportImgs"),
                    "reportMobile", r.s("reportMobile"), "time", Db.time(System.currentTimeMillis())));
            return null;
        });
    }

    static Object cards(BackendServer.Req r, List<User> list, User me) {
        List<Object> out = new ArrayList<>();
        for (User u : list) out.add(r.db().card(u, me));
        return Db.page(out, r.i("pageNo", 1), r.i("pageSize", 10));
    }

    static boolean friends(User a, User b) {
        return (a.follows.contains(b.id) && b.follows.contains(a.id)) || (a.friendApplies.contains(b.id) && b.friendApplies.contains(a.id));
    }

    static void accost(BackendServer.Req r, User me, User u) throws ApiError {
        if (u == me) throw new ApiError(400, "不能和自己搭讪");
        if (u.destroyed) throw new ApiError(400, "该用户已注销");
        if (me.accosted.contains(u.id)) return;
        if ("man".equals(me.gender)) r.db().coins(me, -r.db().num("accostPrice"), "搭讪", 305000, "余额不足");
        me.accosted.add(u.id);
        String greeting = r.db().arr("accostGreetings").get(r.db().rnd.nextInt(r.db().arr("accostGreetings").size())).getAsString();
        Db.im(() -> standin.im.ImHub.sendC2CText("" + me.id, "" + u.id, greeting));
    }

    static List<Post> newest(Db db) {
        List<Post> list = new ArrayList<>();
        for (Post p : db.posts.values()) if (!db.users.get(p.userId).destroyed) list.add(0, p);
        return list;
    }

    static Post postOf(BackendServer.Req r, int id) throws ApiError {
        Post p = r.db().posts.get(id);
        if (p == null) throw new ApiError(404, "动态不存在或已删除");
        return p;
    }

    static Map<String, Object> post(Db db, Post p, User me) {
        User u = db.users.get(p.userId);
        JsonObject nb = db.noble(u);
        int comments = 0;
        for (Comment c : db.comments.values()) if (c.postId == p.id) comments++;
        List<Object> annex = new ArrayList<>();
        for (String url : p.urls) annex.add(m("url", url));
        return m("postsId", p.id, "userId", u.id, "name", Db.name(u), "head", u.avatarUrl, "headRrame", Db.g(nb, "headFrame"),
                "nicknameColorValue", Db.g(nb, "nicknameColorValue"), "sex", "man".equals(u.gender) ? 1 : 0, "age", Db.age(u),
                "address", p.address, "content", p.content, "type", p.type, "openPostsAnnexResponseList", annex,
                "timesStamp", p.time, "clickGoodsCount", p.likes.size(), "isClick", p.likes.contains(me.id) ? 1 : 0,
                "commentCount", comments, "isAttention", me.follows.contains(u.id) ? 1 : 0, "accostTag", me.accosted.contains(u.id));
    }

    static Comment comment(BackendServer.Req r, int postId, int parentId, int beUserId, String content) throws ApiError {
        Comment c = new Comment();
        c.id = r.db().id();
        c.postId = postId;
        c.parentId = parentId;
        c.beUserId = beUserId;
        c.userId = r.me().id;
        c.content = content;
        r.db().comments.put(c.id, c);
        return c;
    }

    static void notice(Db db, int to, User from, int postId, String content, boolean click, boolean reply, String target) {
        if (to == from.id) return;
        Db.Notice n = new Db.Notice();
        n.toUserId = to;
        n.senderId = from.id;
        n.postId = postId;
        n.content = content;
        n.click = click;
        n.reply = reply;
        n.replyTargetNickname = target;
        db.notices.add(n);
    }

    static String first(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && !o.get(k).isJsonNull()) return o.get(k).getAsString();
        return "";
    }
}
