// Stand-in backend: login, account, profile, album, verification, settings and app configuration endpoints.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.backend.BackendServer.ApiError;
import standin.backend.Db.User;

import static standin.backend.Db.m;

class UserApi {
    /** 七牛 token 的 AES/CBC 向量：UploadQiNiuUtils 与 ChatsFragment 各自使用的值 */
    static final String QINIU_IV = "show-qinliao-yan", QINIU_CHAT_IV = "YOUR_AES_IV_HERE";
    /** 相册地址的 AES/ECB 密钥（AESUtil） */
    static final String ALBUM_KEY = "AES_KEY_16_BYTES";

    static void register(BackendServer s) {
        s.on("POST /user-application/userLoginAuth/send/verify/code", r -> sendCode(r, r.need("mobile")));
        s.on("POST /user-application/user/bind/mobile/verify/code/send", r -> {
            r.me();
            return sendCode(r, r.need("mobile"));
        });
        s.on("POST /user-application/userLoginAuth/mobile/login", r -> {
            String mobile = r.need("mobile");
            checkCode(r, mobile, r.s("code"));
            User u = null;
            for (User x : r.db().users.values()) if (!x.destroyed && x.mobile.equals(mobile)) u = x;
            if (u == null) {
                u = newUser(r);
                u.mobile = mobile;
            }
            return login(r, u);
        });
        s.on("POST /user-application/userLoginAuth/gt/login", r -> thirdLogin(r, "gt", r.need("identityToken")));
        s.on("POST /user-application/userLoginAuth/qq/login", r -> thirdLogin(r, "qq", r.s("openId").isEmpty() ? r.need("identityToken") : r.s("openId")));
        s.on("POST /user-application/userLoginAuth/wx/login", r -> thirdLogin(r, "wx", r.need("identityToken")));
        s.on("POST /user-application/userInfo/perfect", r -> {
            User u = r.me();
            String gender = r.need("gender");
            if (!gender.equals("man") && !gender.equals("woman")) throw new ApiError(400, "性别错误");
            u.nickname = nickname(r, r.need("nickname"), u);
            u.gender = gender;
            u.birthday = r.s("birthday");
            u.avatarUrl = r.s("avatarUrl").isEmpty() ? r.db().seed.getAsJsonObject("defaultAvatars").get(gender).getAsString() : r.s("avatarUrl");
            imProfile(u);
            return null;
        });
        s.on("POST /user-application/userInfo/modify", r -> {
            User u = r.me();
            boolean any = false;
            for (String k : r.b.keySet()) {
                String v = r.s(k);
                switch (k) {
                    case "nickname": u.nickname = nickname(r, v, u); break;
                    case "avatarUrl": u.avatarUrl = v; break;
                    case "coverUrl": u.coverUrl = v; break;
                    case "signature": u.signature = v; break;
                    case "place": u.place = v; break;
                    case "birthday": u.birthday = v; break;
                    case "constellation": u.constellation = v; break;
                    case "profession": u.profession = v; break;
                    case "maritalStatus": u.maritalStatus = v; break;
                    case "education": u.education = v; break;
                    case "height": u.height = v; break;
                    case "weight": u.weight = v; break;
                    case "likeOppositeSex": u.likeOppositeSex = v; break;
                    default: continue;
                }
                any = true;
            }
            if (!any) throw new ApiError(400, "没有要修改的资料");
            imProfile(u);
            return null;
        });
        s.on("POST /user-application/user/bind/mobile", r -> {
            User u = r.me();
            String mobile = r.need("mobile");
            checkCode(r, mobile, r.s("code"));
            for (User x : r.db().users.values()) {
                if (x != u && !x.destroyed && x.mobile.equals(mobile)) throw new ApiError(400, "该手机号已绑定其他账号");
            }
            u.mobile = mobile;
            return null;
        });
        s.on("POST /user-application/user/bind/thirdParty", r -> {
            User u = r.me();
            boolean bind = "BIND".equals(r.need("operationType"));
            String type = r.need("thirdPartyType"), id = bind ? r.need("identityToken") : "";
            if (type.equals("QQ")) u.qqId = id;
            else if (type.equals("WECHAT")) u.wxId = id;
            else throw new ApiError(400, "不支持的第三方类型");
            return null;
        });
        s.on("GET /user-application/user/bindInfo", r -> {
            User u = r.me();
            return m("bindQQ", !u.qqId.isEmpty(), "bindWeChat", !u.wxId.isEmpty(), "mobile", u.mobile);
        });
        s.on("POST /user-application/user/bind/imei", r -> {
            r.me().imei = r.s("imei");
            return null;
        });
        s.on("POST /tool-notify-application/userPush/savePushToken", r -> {
            r.me().pushToken = r.b.toString();
            return null;
        });
        s.on("GET /user-application/userInfo/loadOneselfDetails", r -> {
            User u = r.me();
            JsonObject o = r.db().seed.getAsJsonObject("profileOptions");
            return m("auditInfo", m("avatarUrlInAudit", false, "nicknameInAudit", false, "signatureInAudit", false, "coverInAudit", false),
                    "avatarUrl", u.avatarUrl, "coverUrl", u.coverUrl, "birthday", u.birthday, "constellation", u.constellation,
                    "education", u.education, "height", u.height, "likeOppositeSex", u.likeOppositeSex, "maritalStatus", u.maritalStatus,
                    "place", u.place, "profession", u.profession, "signature", u.signature, "weight", u.weight, "gender", u.gender,
                    "nickname", u.nickname, "educationOptions", o.get("education"), "heightOptions", o.get("height"),
                    "maritalStatusOptions", o.get("maritalStatus"), "professionOptions", o.get("profession"),
                    "weightOptions", o.get("weight"), "isAnchorAudit", false);
        });
        s.on("GET /user-application/userInfo/my/main/widget", r -> {
            User u = r.me();
            List<Object> widgets = new ArrayList<>();
            int rank = 0;
            for (JsonElement e : r.db().arr("mineWidgets")) {
                JsonObject w = e.getAsJsonObject();
                widgets.add(m("code", Db.g(w, "code"), "jumpTargetCode", Db.g(w, "code"), "jumpTargetUrl", Db.g(w, "jumpTargetUrl"),
                        "jumpType", Db.g(w, "jumpType"), "rank", ++rank, "remind", false, "remindCount", 0,
                        "widgetIcon", Db.g(w, "widgetIcon"), "widgetName", Db.g(w, "widgetName")));
            }
            return m("balanceInfo", m("goldCoin", u.coins, "integral", u.integral), "baseInfo", base(r.db(), u),
                    "isShowTaskEntrance", r.db().seed.get("showTaskEntrance").getAsBoolean(),
                    "mysteryMenSetting", m("enable", u.mysteryMen, "hidden", false),
                    "regimeInfo", r.db().regime(u), "userStatistical", widgets);
        });
        s.on("POST /user-application/userConfiguration/setUpUserConfiguration", r -> {
            User u = r.me();
            if (!"MYSTERY_MEN".equals(r.need("type"))) throw new ApiError(400, "不支持的配置");
            u.mysteryMen = Boolean.parseBoolean(r.need("isOpen"));
            return null;
        });
        s.on("GET /user-application/userInfo/details", r -> {
            User me = r.me(), u = r.db().user(r.need("toUserId"));
            Db db = r.db();
            Map<String, Object> o = base(db, u);
            List<Object> gifts = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : u.giftsReceived.entrySet()) {
                JsonObject gf = db.gift(e.getKey());
                gifts.add(m("name", Db.g(gf, "name"), "number", e.getValue(), "picUrl", Db.g(gf, "picUrl")));
            }
            o.putAll(m("age", Db.age(u), "birthday", u.birthday, "constellation", u.constellation, "education", u.education,
                    "maritalStatus", u.maritalStatus, "place", u.place, "weight", u.weight, "currentPlace", u.currentPlace.isEmpty() ? u.place : u.currentPlace,
                    "height", u.height.isEmpty() ? "0" : u.height, "profession", u.profession, "signature", u.signature,
                    "accostTag", me.accosted.contains(u.id), "regimeInfo", db.regime(u),
                    "relationInfo", m("isMyAttention", me.follows.contains(u.id)), "userGiftResponse", m("giftItemList", gifts)));
            return o;
        });
        // 相册
        s.on("GET /user-application/photoAlbum/userInfo/photoByUserId", r -> {
            r.me();
            User u = r.db().user(r.need("userId"));
            List<Object> list = new ArrayList<>();
            for (Db.Photo p : r.db().photos.values()) {
                if (p.userId == u.id) list.add(m("photoUrl", p.url, "photoType", p.type, "firstVideoFramesImage", frame(p), "select", false));
            }
            int max = 6;
            return m("coverUrl", u.coverUrl.isEmpty() ? u.avatarUrl : u.coverUrl, "photoList", list.size() > max ? list.subList(0, max) : list,
                    "photoMoreCount", Math.max(0, list.size() - max), "isCover", list.isEmpty(), "isMore", list.size() > max);
        });
        s.on("POST /user-application/photoAlbum/addPhoto", r -> {
            User u = r.me();
            String type = r.need("fileType");
            List<String> urls = r.list("photoUrl");
            if (urls.isEmpty()) throw new ApiError(400, "请选择要上传的文件");
            int from = r.db().nextId;
            for (String url : urls) {
                Db.Photo p = new Db.Photo();
                p.id = r.db().id();
                p.userId = u.id;
                p.type = type;
                p.url = url;
                r.db().photos.put(p.id, p);
            }
            // 只回新加的（上传页把应答追加到已有列表）
            return album(r.db(), type, u.id, from);
        });
        s.on("GET /user-application/photoAlbum/photoList", r -> {
            r.me();
            return album(r.db(), r.need("fileType"), r.db().user(r.need("userId")).id, 0);
        });
        s.on("POST /user-application/photoAlbum/deleted", r -> {
            User u = r.me();
            Db.Photo p = r.db().photos.get(r.needInt("photoAlbumId"));
            if (p == null || p.userId != u.id) throw new ApiError(404, "照片不存在");
            r.db().photos.remove(p.id);
            return null;
        });
        // 认证
        s.on("GET /user-application/userCertification/findUserAuthStatus", r -> {
            User u = r.me();
            return m("realNameAuth", u.realNameAuth, "realPeopleAuthStatus", u.realPeopleAuthStatus);
        });
        s.on("POST /user-application/userCertification/token", r -> {
            r.me();
            idCard(r);
            return m("token", UUID.randomUUID().toString().replace("-", ""));
        });
        s.on("POST /user-application/userCertification/", r -> {
            User u = r.me();
            idCard(r);
            u.realName = r.s("realName");
            u.idcard = r.s("idcard");
            u.realNameAuth = true;
            return null;
        });
        s.on("POST /user-application/realPeopleAuthRecord/apply", r -> {
            User u = r.me();
            u.videoSampleUrl = r.need("videoSampleUrl");
            u.realPeopleAuthStatus = 2;
            return m("realPeopleAuthStatus", u.realPeopleAuthStatus, "mission", r.db().mission(u, "REAL_PEOPLE_AUTH"));
        });
        // 账号
        s.on("POST /user-application/userDestroyRecord/findDestroyConditions", r -> {
            User u = r.me();
            Db.Clan c = r.db().clanOf(u.id);
            if (c != null && FamilyApi.SHAIKH.equals(c.roles.get(u.id))) throw new ApiError(400, "您是族长，请先转让族长或解散家族");
            return m("canDestroy", true, "goldCoin", u.coins, "integral", u.integral, "conditions", r.db().arr("destroyConditions"));
        });
        s.on("POST /user-application/userDestroyRecord/destroy", r -> {
            User u = r.me();
            Db.Clan c = r.db().clanOf(u.id);
            if (c != null && FamilyApi.SHAIKH.equals(c.roles.get(u.id))) throw new ApiError(400, "您是族长，请先转让族长或解散家族");
            if (c != null) {
                c.roles.remove(u.id);
                Db.im(() -> standin.im.ImHub.removeMember(c.roomId, "" + u.id));
            }
            r.db().squareUsers.remove(u.id);
            u.destroyed = true;
            u.mobile = "";
            r.db().tokens.values().removeIf(id -> id == u.id);
            return null;
        });
        s.on("GET /user-application/teenagersPattern/load", r -> m("isFirstLogin", r.me().patterns.add(r.s("uniqueCode"))));
        s.on("GET /user-application/signInConfiguration/signList", r -> {
            User u = r.me();
            return m("isSign", Db.day(System.currentTimeMillis()).equals(u.signDay), "uniqueCode", r.s("uniqueCode"), "signInList", r.db().arr("signInRewards"));
        });
        // 任务中心网页（/h5/task）的每日签到：按连续天数发金币
        s.on("POST /user-application/signInConfiguration/signIn", r -> {
            User u = r.me();
            long now = System.currentTimeMillis();
            if (Db.day(now).equals(u.signDay)) throw new ApiError(400, "今日已签到");
            u.signDays = Db.day(now - 86400000L).equals(u.signDay) ? u.signDays + 1 : 1;
            u.signDay = Db.day(now);
            JsonArray rewards = r.db().arr("signInRewards");
            long coinNum = rewards.get((u.signDays - 1) % rewards.size()).getAsJsonObject().get("goldCoin").getAsLong();
            r.db().coins(u, coinNum, "每日签到");
            return m("coinNum", coinNum);
        });
        s.on("GET /user-application/userConfiguration/privacyPolicy", r -> {
            JsonObject p = r.db().seed.getAsJsonObject("privacyPolicy");
            return m("acceptPrivacy", r.meOrNull() == null, "content", Db.g(p, "content"), "userServiceVersion", Db.g(p, "userServiceVersion"), "version", Db.g(p, "version"));
        });
        s.on("POST /universal-application/versionControl/updateTips", r -> {
            r.me();
            String latest = r.db().str("appVersion");
            return m("isUpdate", compareVersion(r.s("version"), latest) < 0, "content", r.db().str("updateContent"), "version", latest);
        });
        s.on("GET /tool-qiniu-oss/file/upload/token", r -> {
            User u = r.me();
            String fileName = r.s("fileName");
            String time = String.valueOf(System.currentTimeMillis() * 1000); // 16 位，作 AES 密钥
            String plain = "standin-upload:" + u.id + ":" + time;
            String iv = fileName.toLowerCase().contains("chat") ? QINIU_CHAT_IV : QINIU_IV;
            return m("token", hex(aes("AES/CBC/PKCS5Padding", time.getBytes(), iv.getBytes(), plain)), "currentTime", time,
                    "clientName", BackendServer.BASE + "/files");
        });
        s.on("GET /im-application/auth", r -> {
            User u = r.me();
            return m("userId", "" + u.id, "userSig", "standin-sig-" + u.id + "-" + Integer.toHexString(r.token.hashCode()));
        });
        // 配置类（种子数据）
        s.on("GET /universal-application/appTab/list", r -> r.db().arr("appTabs"));
        s.on("GET /universal-application/appWidget/findList", r -> {
            JsonElement e = r.db().seed.getAsJsonObject("appWidgets").get(r.s("location"));
            return e == null ? new ArrayList<>() : e;
        });
        s.on("GET /universal-application/banner/loadBanner", r -> {
            User u = r.meOrNull();
            String scene = r.s("scene");
            List<Object> out = new ArrayList<>();
            if (u != null && u.closedBanners.contains(scene)) return out;
            for (JsonElement e : r.db().arr("banners")) {
                JsonObject o = e.getAsJsonObject();
                if (Db.g(o, "scene").equals(scene) && (r.s("packetType").isEmpty() || Db.g(o, "packetType").equals(r.s("packetType")))) out.add(o);
            }
            return out;
        });
        s.on("POST /universal-application/banner/closeBanner", r -> {
            r.me().closedBanners.add(r.need("scene"));
            return null;
        });
        s.on("GET /universal-application/universal/sysAddress/findProvince", r -> r.db().arr("provinces"));
        s.on("GET /universal-application/appMessage/quickMsg", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : r.db().arr("quickMessages")) out.add(m("content", e.getAsString()));
            return out;
        });
        s.on("POST /app/home/index", r -> {
            User u = r.me();
            return m("appTabList", r.db().arr("appTabs"), "goldCoin", u.coins, "hotUserCount", r.db().others(u).size());
        });
    }

    static Object sendCode(BackendServer.Req r, String mobile) throws ApiError {
        if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
        int len = 4 + r.db().rnd.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < len; i++) code.append(r.db().rnd.nextInt(10));
        r.db().smsCodes.put(mobile, code.toString());
        return null;
    }

    static void checkCode(BackendServer.Req r, String mobile, String code) throws ApiError {
        String sent = r.db().smsCodes.get(mobile);
        if (code.isEmpty() || sent == null || !sent.equals(code)) throw new ApiError(400, "验证码错误");
        r.db().smsCodes.remove(mobile);
    }

    static User newUser(BackendServer.Req r) {
        Db db = r.db();
        User u = new User();
        u.id = db.nextUserId++;
        u.coins = db.num("newUserGoldCoin");
        u.pullnewUserId = r.i("pullnewUserId", 0);
        db.users.put(u.id, u);
        return u;
    }

    static Object thirdLogin(BackendServer.Req r, String kind, String openId) {
        User u = null;
        for (User x : r.db().users.values()) {
            if (!x.destroyed && openId.equals(kind.equals("qq") ? x.qqId : kind.equals("wx") ? x.wxId : x.gtId)) u = x;
        }
        if (u == null) {
            u = newUser(r);
            if (kind.equals("qq")) u.qqId = openId;
            else if (kind.equals("wx")) u.wxId = openId;
            else u.gtId = openId;
        }
        return login(r, u);
    }

    static Object login(BackendServer.Req r, User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.db().tokens.put(token, u.id);
        if (!r.s("imie").isEmpty() && !"null".equals(r.s("imie"))) u.imei = r.s("imie");
        return m("userId", u.id, "nickName", u.nickname, "mobile", u.mobile, "avatarUrl", u.avatarUrl, "gender", u.gender,
                "registry", u.nickname.isEmpty() || u.gender.isEmpty(), "jwtToken", m("token", token));
    }

    static String nickname(BackendServer.Req r, String nick, User self) throws ApiError {
        if (nick.isEmpty()) throw new ApiError(400, "昵称不能为空");
        for (User x : r.db().users.values()) if (x != self && !x.destroyed && x.nickname.equals(nick)) throw new ApiError(400, "昵称已被使用");
        return nick;
    }

    static void imProfile(User u) {
        Db.im(() -> standin.im.ImHub.setUserProfile("" + u.id, u.nickname, u.avatarUrl));
    }

    static Map<String, Object> base(Db db, User u) {
        int fans = 0;
        for (User x : db.users.values()) if (!x.destroyed && x.follows.contains(u.id)) fans++;
        return m("userId", u.id, "nickname", Db.name(u), "avatarUrl", u.avatarUrl, "gender", u.gender,
                "qinliaoId", "" + (800000 + u.id), "realNameAuth", u.realNameAuth, "realPeopleAuth", u.realPeopleAuthStatus == 2,
                "userIdentity", "USER", "attentionCount", u.follows.size(), "fansCount", fans, "disturbStatus", false, "onlineStatus", "ONLINE");
    }

    static void idCard(BackendServer.Req r) throws ApiError {
        r.need("realName");
        if (!r.s("idcard").matches("\\d{17}[\\dXx]")) throw new ApiError(400, "身份证号格式错误");
    }

    static String frame(Db.Photo p) {
        return "VIDEO".equals(p.type) ? p.url + "?vframe/jpg/offset/1" : p.url;
    }

    /** AddphotoBean：地址按 AESUtil（AES/ECB，Base64）加密 */
    static Object album(Db db, String type, int userId, int fromId) {
        List<Object> list = new ArrayList<>();
        for (Db.Photo p : db.photos.values()) {
            if (p.userId != userId || !p.type.equals(type) || p.id < fromId) continue;
            String url = enc(p.url), frame = enc(frame(p));
            list.add(m("auditStatus", "PASS", "fileType", p.type, "photoAlbumId", p.id, "photoUrl", url, "isLook", true, "isMember", false,
                    "goldCoin", 0, "firstVideoFramesImage", frame, "gaussianBlurImage", frame, "photoType", p.type));
        }
        return m("photoAlbumList", list);
    }

    static String enc(String s) {
        return Base64.getEncoder().encodeToString(aes("AES/ECB/PKCS5Padding", ALBUM_KEY.getBytes(), null, s));
    }

    static byte[] aes(String mode, byte[] key, byte[] iv, String plain) {
        try {
            Cipher c = Cipher.getInstance(mode);
            if (iv == null) c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            else c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
