package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvedor.manager.ServerConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server: a small HTTP server (JDK httpserver) over the in-memory
 * {@link Store}. Path files register handlers with {@link #on} (token checked) or {@link #onOpen}
 * (no token, e.g. login); a path ending in "/" is a prefix. Replies are the handler's object as JSON, a
 * byte[] as it is (a stored file), null as 404.
 */
public class BackendServer {

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    ChatSocket chat;
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        AccountPaths.register(this);
        ListPaths.register(this);
        HomePaths.register(this);
        PushPaths.register(this);
        TakenOrderPaths.register(this);
        DealerPaths.register(this);
        FeePaths.register(this);
        ChatPaths.register(this);
        PhotoPaths.register(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            // 端口 0 (测试): 聊天 socket 也取空闲端口; 否则与 app 同一设置 (ServerConfig, 默认 8081)
            s.chat = new ChatSocket(s.store, port == 0 ? 0 : ServerConfig.getSocketPort());
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** 聊天 socket（ChatSocket）的端口。 */
    public int socketPort() {
        return chat.port();
    }

    public void stop() {
        http.stop(0);
        chat.stop();
    }

    /** 需要登录的路径：loginToken 参数或 token 头无效时答 status 3。 */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** 不检查 token 的路径（登录）。 */
    public void onOpen(String path, Handler h) {
        handlers.put(path, h);
        open.add(path);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String key = handlers.containsKey(path) ? path : null;
        if (key == null) {
            for (String p : handlers.keySet()) {
                if (p.endsWith("/") && path.startsWith(p) && (key == null || p.length() > key.length())) {
                    key = p;
                }
            }
        }
        if (key == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Object out;
        synchronized (store) {
            Req req = new Req(ex, path, key, store);
            if (!open.contains(key) && req.user() == null) {
                out = Store.loginOther();
            } else {
                try {
                    out = handlers.get(key).handle(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    out = Store.fail("服务器错误：" + e);
                }
            }
        }
        if (out == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        // 文件 (图片服务器取图) 原样答出, 其余答 JSON
        boolean file = out instanceof byte[];
        byte[] body = file ? (byte[]) out : gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "image/jpeg" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("torvedor.port", "8080"));
        BackendServer s = start(port);
        System.out.println("backend listening on http://127.0.0.1:" + s.port() + "/");
    }
}
