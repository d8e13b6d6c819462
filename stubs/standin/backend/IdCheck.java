// Stand-in for the Aliyun market ID check (name + ID card number, checkone.market.alicloudapi.com/chinadatapay/1882)
// that AuthenticationActivity calls directly with OkHttp: requests for that host are routed to this server (a JVM
// ProxySelector), which has no identity register to check against, so the check does not pass.
package standin.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

class IdCheck {
    static final String HOST = "checkone.market.alicloudapi.com";

    static void install(HttpServer http) {
        http.createContext("/chinadatapay/", ex -> {
            BackendServer.read(ex.getRequestBody());
            // 市场接口的应答格式：code "10000" 为查询成功，其他 code 时 message 为原因
            byte[] out = BackendServer.GSON.toJson(Db.m("code", "10001", "message", "实名核验服务不可用，认证未通过"))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        final ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                if (HOST.equalsIgnoreCase(uri.getHost())) {
                    return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(BackendServer.HOST, BackendServer.PORT)));
                }
                return system != null ? system.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
                if (system != null) system.connectFailed(uri, sa, e);
            }
        });
    }
}
