// Stand-in for the app's backend (all net/ApiServer endpoints): an in-memory HTTP server on 127.0.0.1:18080
// (JDK HttpServer). Every answer is the envelope {"code":200,"msg":..,"data":..} computed from the stored state.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs the backend as one in-process HTTP server. The constructor builds a fresh Db and lets each
 * Api class add routes through on, and start binds the port. serve answers /files/ and /h5/ paths
 * directly and sends every other request to the handler keyed by method plus raw path. Handlers
 * share the Db through Req and run one at a time under the server's lock. Their result or ApiError
 * is wrapped in the JSON envelope, which is always sent with HTTP status 200.
 */
public class BackendServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String BASE = "http://" + HOST + ":" + PORT;

    /** 接口处理：返回 data，出错抛 ApiError */
    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static BackendServer sInstance;
    static final Gson GSON = new Gson();

    private final Map<String, Handler> mRoutes = new HashMap<>();
    private HttpServer mHttp;
    Db db;

    private BackendServer() {
        db = new Db();
        UserApi.register(this);
        SocialApi.register(this);
        FamilyApi.register(this);
        ChatApi.register(this);
        CallApi.register(this);
        FinanceApi.register(this);
    }

    /** 启动（每个 JVM 一次），返回服务 */
    public static synchronized BackendServer start() {
        // 另一个类加载器（Robolectric 的另一个沙箱）里启动过的服务先停掉，端口给本沙箱；本沙箱的服务被别的沙箱停掉时重新启动
        Object old = System.getProperties().get(HttpServer.class.getName());
        // The system property is shared by the whole JVM, while sInstance belongs to this class
        // loader. The current instance is reused only while its HttpServer is still the one stored
        // there; otherwise a new server stops the stored one and takes the port.
        if (sInstance != null && old == sInstance.mHttp) return sInstance;
        BackendServer s = new BackendServer();
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        try {
            s.mHttp = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on " + HOST + ":" + PORT, e);
        }
        s.mHttp.createContext("/", s::serve);
        IdCheck.install(s.mHttp);
        s.mHttp.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
        s.mHttp.start();
        System.getProperties().put(HttpServer.class.getName(), s.mHttp);
        sInstance = s;
        return s;
    }

    public static synchronized BackendServer get() {
        return sInstance;
    }

    /** 清空所有数据（重新载入种子数据） */
    public synchronized void reset() {
        db = new Db();
    }

    /** 最后一次发给该手机号的验证码（短信内容） */
    public synchronized String lastSmsCode(String mobile) {
        return db.smsCodes.get(mobile);
    }

    /** 仅供测试：该用户最近创建的订单号（充值或贵族），没有时为 null */
    public synchronized String lastOrderNo(int userId) {
        String no = null;
        for (Db.Order o : db.orders.values()) if (o.userId == userId) no = o.tradeNo;
        return no;
    }

    /** 仅供测试：用户当前金币 */
    public synchronized long goldCoin(int userId) {
        Db.User u = db.users.get(userId);
        return u == null ? -1 : u.coins;
    }

    /** 仅供测试：服务端保存的该用户设备号（bind/imei）与推送 token（savePushToken 的请求体） */
    public synchronized String[] device(int userId) {
        Db.User u = db.users.get(userId);
        return u == null ? null : new String[]{u.imei, u.pushToken};
    }

    /** 仅供测试：收到的举报（submitReport 的字段） */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(db.reports);
    }

    /**
     * 任务中心页的签到：经本服务签到（登录 token 随 App 为网页设的 cookie 发来），成功后调用 App 的桥 CallActionSignSuccess(coinNum)
     */
    private static final String TASK_SIGN = "<button onclick=\"sign()\">签到</button><script>function sign() {"
            + " fetch('/user-application/signInConfiguration/signIn', {method: 'POST'})"
            + ".then(function (r) { return r.json(); }).then(function (d) {"
            + " if (d.code == 200) android.CallActionSignSuccess(JSON.stringify({coinNum: d.data.coinNum})); else alert(d.msg); }); }</script>";

    /** App 的接口请求在请求头 token 里带登录 token，网页的请求在 cookie token 里带 */
    private static String token(Headers headers) {
        String token = headers.getFirst("token");
        String cookie = headers.getFirst("Cookie");
        if (token == null && cookie != null) {
            for (String c : cookie.split(";\\s*")) {
                if (c.startsWith("token=")) token = c.substring(6);
            }
        }
        return token;
    }

    void on(String methodAndPath, Handler h) {
        mRoutes.put(methodAndPath, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        if (path.startsWith("/files/")) {
            byte[] data = FileStore.serve(URLDecoder.decode(path.substring(7), "UTF-8"));
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", FileStore.contentType(path));
                ex.sendResponseHeaders(200, data.length);
                ex.getResponseBody().write(data);
            }
            ex.close();
            return;
        }
        if (path.startsWith("/h5/")) {
            // App 打开的网页（Constants 里的 BASEURL + "/h5/..."）：只有标题的简单页面；任务中心页另有签到按钮
            String name = path.substring(4);
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                    + "</h1>" + (name.equals("task") ? TASK_SIGN : "") + "</body></html>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
            return;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Req r = new Req(this, method, path, query(ex.getRequestURI().getRawQuery()),
                    read(ex.getRequestBody()), token(ex.getRequestHeaders()));
            Handler h = mRoutes.get(method + " " + path);
            if (h == null) throw new ApiError(404, "接口不存在: " + method + " " + path);
            Object data;
            // This lock serializes handlers with each other and with helpers such as reset and
            // goldCoin. Handlers can therefore change Db without locks of their own, and pool
            // threads overlap only while reading and writing bytes.
            synchronized (this) {
                data = h.handle(r);
            }
            env.put("code", 200);
            env.put("msg", "success");
            env.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", 500);
            env.put("msg", "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String p : raw.split("&")) {
            if (p.isEmpty()) continue;
            int i = p.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    /** 一次请求：query 参数 + JSON body + 登录用户 */
    static class Req {
        final BackendServer server;
        final String method, path, token;
        final Map<String, String> q;
        final JsonObject b;

        Req(BackendServer server, String method, String path, Map<String, String> q, String body, String token) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.q = q;
            this.token = token;
            JsonElement e = null;
            try {
                e = body.trim().isEmpty() ? null : JsonParser.parseString(body);
            } catch (Exception ignored) {
            }
            this.b = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        Db db() {
            return server.db;
        }

        Db.User meOrNull() {
            Integer id = token == null ? null : db().tokens.get(token);
            Db.User u = id == null ? null : db().users.get(id);
            return u == null || u.destroyed ? null : u;
        }

        Db.User me() throws ApiError {
            Db.User u = meOrNull();
            if (u == null) throw new ApiError(401, "请先登录");
            return u;
        }

        JsonElement el(String k) {
            JsonElement e = b.get(k);
            if (e != null && !e.isJsonNull()) return e;
            String v = q.get(k);
            return v == null ? null : new com.google.gson.JsonPrimitive(v);
        }

        /** 字段的文本值，没有时为 "" */
        String s(String k) {
            JsonElement e = el(k);
            if (e == null) return "";
            String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return "null".equals(v) ? "" : v.trim();
        }

        String need(String k) throws ApiError {
            String v = s(k);
            if (v.isEmpty()) throw new ApiError(400, "缺少参数" + k);
            return v;
        }

        int i(String k, int def) {
            try {
                // Parsing as double and then truncating accepts decimals, so "3.9" gives 3; absent
                // or non-numeric text gives def.
                return s(k).isEmpty() ? def : (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int needInt(String k) throws ApiError {
            // Integer.MIN_VALUE marks an absent value, so a field holding exactly that number is
            // rejected too.
            int v = i(k, Integer.MIN_VALUE);
            if (v == Integer.MIN_VALUE) throw new ApiError(400, "参数错误" + k);
            return v;
        }

        /** 数组字段的各元素文本 */
        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            JsonElement e = el(k);
            if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else if (e != null && !s(k).isEmpty()) {
                // A non-array value such as "[1, 2]" or "1,2" loses its brackets and is split on
                // commas, giving "1" and "2".
                for (String x : s(k).replace("[", "").replace("]", "").split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
            }
            return out;
        }

        JsonArray arr(String k) {
            JsonElement e = el(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    /** 测试用客户端：像另一个 App 一样通过 HTTP 调用本服务 */
    public static class Client {
        public final String token;
        public final int userId;

        public Client(String token, int userId) {
            this.token = token;
            this.userId = userId;
        }

        /** 返回整个应答 {code,msg,data} */
        public JsonObject call(String method, String pathAndQuery, Object body) {
            return send(method, pathAndQuery, body, token);
        }

        /** 返回 data；code 不是 200 时抛异常 */
        public JsonElement data(String method, String pathAndQuery, Object body) {
            JsonObject o = call(method, pathAndQuery, body);
            if (o.get("code").getAsInt() != 200) throw new IllegalStateException(pathAndQuery + ": " + o);
            return o.get("data");
        }
    }

    static JsonObject send(String method, String pathAndQuery, Object body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + (pathAndQuery.startsWith("/") ? "" : "/") + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write((body instanceof String ? (String) body : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseString(read(c.getInputStream())).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 用手机号+短信验证码登录（新号码即注册） */
    public Client login(String mobile) {
        // The code to send is taken from lastSmsCode, which reads what the send request stored in
        // db.smsCodes.
        send("POST", "/user-application/userLoginAuth/send/verify/code", Db.m("mobile", mobile), null);
        JsonObject o = send("POST", "/user-application/userLoginAuth/mobile/login",
                Db.m("mobile", mobile, "code", lastSmsCode(mobile), "clientType", "ANDROID"), null);
        JsonObject d = o.getAsJsonObject("data");
        return new Client(d.getAsJsonObject("jwtToken").get("token").getAsString(), d.get("userId").getAsInt());
    }

    /** 登录并完善资料（昵称、性别 man/woman），即另一个用户 */
    public Client register(String mobile, String nickname, String gender) {
        Client c = login(mobile);
        c.data("POST", "/user-application/userInfo/perfect",
                Db.m("nickname", nickname, "gender", gender, "birthday", "2000-01-01", "avatarUrl", ""));
        return c;
    }
}
