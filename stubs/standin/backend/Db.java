// Stand-in backend: the in-memory store (users, posts, families, calls, orders...) and the seed data
// (stubs/standin/backend/seed.json, configuration a user cannot create).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class Db {
    static final String SEED_PATH = "stubs/standin/backend/seed.json";

    static class User {
        int id;
        String mobile = "", nickname = "", avatarUrl = "", gender = "", birthday = "", signature = "", coverUrl = "",
                place = "", currentPlace = "", constellation = "", profession = "", maritalStatus = "", education = "",
                height = "", weight = "", likeOppositeSex = "", imei = "", pushToken = "", qqId = "", wxId = "", gtId = "",
                realName = "", idcard = "", videoSampleUrl = "", signDay = "";
        long coins, integral, spent, created = System.currentTimeMillis(), lastCallView;
        int realPeopleAuthStatus, nobleLevel, pullnewUserId, blessingIdx, signDays; // 签到：最近签到的日期、连续签到天数
        boolean realNameAuth, mysteryMen, destroyed;
        Set<Integer> follows = new LinkedHashSet<>(), accosted = new LinkedHashSet<>(), friendApplies = new LinkedHashSet<>();
        List<String> searches = new ArrayList<>();
        Map<Integer, Integer> pack = new LinkedHashMap<>(), giftsReceived = new LinkedHashMap<>();
        Set<String> closedBanners = new LinkedHashSet<>(), patterns = new LinkedHashSet<>();
        List<Map<String, Object>> ledger = new ArrayList<>();
        String[] bank; // 姓名, 开户行, 卡号
    }

    static class Photo {
        int id, userId;
        String type, url;
    }

    static class Post {
        int id, userId, type;
        String content, address;
        List<String> urls = new ArrayList<>();
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    /** 评论（parentId==0）或回复（parentId 为所属评论） */
    static class Comment {
        int id, postId, userId, parentId, beUserId;
        String content;
        long time = System.currentTimeMillis();
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Notice {
        int toUserId, senderId, postId;
        String content, replyTargetNickname = "";
        boolean click, reply;
        long time = System.currentTimeMillis();
    }

    static class Clan {
        int id;
        String name, avatarUrl, notice = "", roomId;
        Map<Integer, String> roles = new LinkedHashMap<>(); // userId -> SHAIKH / SECOND_SHAIKH / USER
        Map<Integer, String> signDay = new HashMap<>();
        List<long[]> prestige = new ArrayList<>(); // {time, value}
    }

    static class ClanApply {
        int id, clanId, userId;
        String content, status = "AUDIT";
        long time = System.currentTimeMillis();
    }

    static class Call {
        int id, callerId, calleeId, payerId, price, minutes;
        String scene, roomId, status = "LAUNCH"; // LAUNCH, ACTIVE, CLOSED, FINISHED
        long launchTime = System.currentTimeMillis(), startTime, finishTime;
        List<int[]> gifts = new ArrayList<>(); // {giftId, num}
    }

    static class GiftLog {
        int fromId, toId, giftId, num;
        long coins, time = System.currentTimeMillis();
    }

    static class Order {
        String tradeNo, kind, money, payType;
        int userId, level;
        long goldCoin;
        boolean paid;
        long time = System.currentTimeMillis();
    }

    static class Packet {
        int id, senderId, num;
        long amount;
        String blessing, scene, sceneId;
        long time = System.currentTimeMillis();
        List<long[]> grabs = new ArrayList<>(); // {userId, amount, time}
    }

    static class Mission {
        long id;
        int userId;
        String code, name;
        long reward;
        boolean received;
    }

    final JsonObject seed = loadSeed();
    final Random rnd = new Random();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<Integer, Clan> clans = new LinkedHashMap<>();
    final Map<Integer, ClanApply> applies = new LinkedHashMap<>();
    final Map<Integer, Call> calls = new LinkedHashMap<>();
    final List<GiftLog> giftLogs = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Packet> packets = new LinkedHashMap<>();
    final Map<Long, Mission> missions = new LinkedHashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>(), draws = new ArrayList<>(), rollNotify = new ArrayList<>();
    final Set<String> drawTrades = new LinkedHashSet<>();
    final Set<Integer> squareUsers = new LinkedHashSet<>();
    final Map<String, Set<Integer>> matchQueue = new HashMap<>();
    int nextId = 1, nextUserId = 10001;

    private static JsonObject loadSeed() {
        try {
            File f = new File(SEED_PATH);
            String s;
            if (f.exists()) {
                s = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Db.class.getResourceAsStream("/standin/backend/seed.json");
                if (in == null) throw new IllegalStateException("seed not found: " + f.getAbsolutePath());
                s = BackendServer.read(in);
            }
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int id() {
        return nextId++;
    }

    // ---------- 种子数据 ----------
    JsonArray arr(String k) {
        return seed.getAsJsonArray(k);
    }

    int num(String k) {
        return seed.get(k).getAsInt();
    }

    String str(String k) {
        return seed.get(k).getAsString();
    }

    JsonObject find(String arr, String key, String value) {
        for (JsonElement e : arr(arr)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    JsonObject gift(int targetId) {
        return find("gifts", "targetId", "" + targetId);
    }

    // ---------- 工具 ----------
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    /** 当天 / 本周一 0 点 */
    static long since(String period) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("DAY".equals(period)) return c.getTimeInMillis();
        if ("WEEK".equals(period)) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            return c.getTimeInMillis() - back * 86400000L;
        }
        return 0;
    }

    /** 分页：{records, total, current, size, pages} */
    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        if (pageNo < 1) pageNo = 1;
        if (pageSize < 1) pageSize = 10;
        int from = Math.min(all.size(), (pageNo - 1) * pageSize), to = Math.min(all.size(), from + pageSize);
        return m("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "current", pageNo,
                "size", pageSize, "pages", (all.size() + pageSize - 1) / pageSize);
    }

    User user(int id) throws BackendServer.ApiError {
        User u = users.get(id);
        if (u == null) throw new BackendServer.ApiError(404, "用户不存在");
        return u;
    }

    User user(String id) throws BackendServer.ApiError {
        try {
            return user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiError(404, "用户不存在");
        }
    }

    static String name(User u) {
        return u.destroyed ? "该用户已注销" : u.nickname;
    }

    static int age(User u) {
        if (u.birthday.length() < 4) return 0;
        try {
            Calendar c = Calendar.getInstance();
            int a = c.get(Calendar.YEAR) - Integer.parseInt(u.birthday.substring(0, 4));
            if (u.birthday.length() >= 10 && new SimpleDateFormat("MM-dd").format(c.getTime()).compareTo(u.birthday.substring(5, 10)) < 0) a--;
            return Math.max(a, 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 金币变动（记入明细）；不足时抛出 code/msg */
    void coins(User u, long change, String title, int errCode, String errMsg) throws BackendServer.ApiError {
        if (change < 0 && u.coins + change < 0) throw new BackendServer.ApiError(errCode, errMsg);
        u.coins += change;
        if (change < 0) u.spent -= change;
        u.ledger.add(0, m("time", time(System.currentTimeMillis()), "title", title, "goldCoinChange", (change > 0 ? "+" : "") + change));
    }

    void coins(User u, long change, String title) throws BackendServer.ApiError {
        coins(u, change, title, 305001, "余额不足");
    }

    /** 用户等级（按累计消费金币） */
    JsonObject level(User u) {
        JsonObject cur = null;
        for (JsonElement e : arr("userLevels")) if (e.getAsJsonObject().get("growValue").getAsLong() <= u.spent) cur = e.getAsJsonObject();
        return cur;
    }

    JsonObject nextLevel(User u) {
        for (JsonElement e : arr("userLevels")) if (e.getAsJsonObject().get("growValue").getAsLong() > u.spent) return e.getAsJsonObject();
        return level(u);
    }

    JsonObject noble(User u) {
        return u.nobleLevel == 0 ? null : find("nobilities", "level", "" + u.nobleLevel);
    }

    static String g(JsonObject o, String k) {
        return o == null || !o.has(k) ? "" : o.get(k).getAsString();
    }

    /** 等级/贵族信息（MainWidgetBean.RegimeInfoBean 的形状） */
    Map<String, Object> regime(User u) {
        JsonObject lv = level(u), nb = noble(u);
        return m("isNoble", nb != null,
                "nobleInfo", m("headFrame", g(nb, "headFrame"), "level", u.nobleLevel, "levelIcon", g(nb, "levelIcon"),
                        "levelName", g(nb, "levelName"), "nicknameColorValue", g(nb, "nicknameColorValue"),
                        "nobleMedalIcon", g(nb, "levelIcon"), "privilegeCode", g(nb, "privilegeCode")),
                "userLevelInfo", m("level", lv.get("level").getAsInt(), "levelIcon", g(lv, "levelIcon"),
                        "levelName", g(lv, "levelName"), "privilegeCode", "USER_LEVEL"));
    }

    /** 用户卡片：首页、搜索、关注、广场成员等列表项的并集字段 */
    Map<String, Object> card(User u, User viewer) {
        JsonObject lv = level(u), nb = noble(u);
        return m("userId", u.id, "nickname", name(u), "avatarUrl", u.avatarUrl, "age", age(u), "gender", u.gender,
                "signature", u.signature, "currentPlace", u.currentPlace.isEmpty() ? u.place : u.currentPlace,
                "height", u.height, "profession", u.profession,
                "accostTag", viewer != null && viewer.accosted.contains(u.id),
                "realNameAuth", u.realNameAuth, "realPeopleAuth", u.realPeopleAuthStatus == 2,
                "userLevel", lv.get("level").getAsInt(), "userLevelIcon", g(lv, "levelIcon"),
                "memberLevel", u.nobleLevel, "memberLevelIcon", g(nb, "levelIcon"), "nobilityLevelIcon", g(nb, "levelIcon"),
                "headFrame", g(nb, "headFrame"), "nicknameColorValue", g(nb, "nicknameColorValue"),
                "userIdentity", "USER", "liveRoomId", "", "check", false);
    }

    /** 可出现在列表里的其他用户 */
    List<User> others(User me) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) if (!u.destroyed && !u.nickname.isEmpty() && (me == null || u.id != me.id)) out.add(u);
        return out;
    }

    Clan clanOf(int userId) {
        for (Clan c : clans.values()) if (c.roles.containsKey(userId)) return c;
        return null;
    }

    /** 完成任务：第一次完成时生成可领取的任务记录 */
    Map<String, Object> mission(User u, String code) {
        for (Mission x : missions.values()) {
            if (x.userId == u.id && x.code.equals(code)) return m("complete", false, "userMissionId", x.id, "missionName", x.name);
        }
        JsonObject s = find("missions", "code", code);
        if (s == null) return m("complete", false, "userMissionId", 0, "missionName", "");
        Mission x = new Mission();
        x.id = id();
        x.userId = u.id;
        x.code = code;
        x.name = s.get("missionName").getAsString();
        x.reward = s.get("goldCoin").getAsLong();
        missions.put(x.id, x);
        return m("complete", true, "userMissionId", x.id, "missionName", x.name);
    }

    /** 调用 IM（standin.im.ImHub）；IM 出错不影响接口应答 */
    static void im(Runnable r) {
        try {
            r.run();
        } catch (Throwable t) {
            System.err.println("standin.backend: IM call failed: " + t);
        }
    }

    /** 建 IM 群（ImHub.createGroup 可重复调用） */
    static void group(String groupId, String name, String owner) {
        im(() -> standin.im.ImHub.createGroup(groupId, name, owner));
    }
}
