/*
 * Builds one request's view for a path handler: query params are parsed first and form-body params
 * after, so a body value replaces a query value of the same name, and the user is looked up from
 * token() once, at construction.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server: one request as a path handler sees it - query and
 * form (x-www-form-urlencoded) params, the token (header "token" before param "loginToken")
 * and the user that token belongs to.
 */
public class Req {

    public final HttpExchange ex;
    public final Store store;
    /** 完整路径，以及匹配到的注册路径（前缀路径时 rest() 为其后的部分）。 */
    public final String path;
    public final String key;
    private final Map<String, String> params = new HashMap<>();
    private final JsonObject user;

    Req(HttpExchange ex, String path, String key, Store store) throws IOException {
        this.ex = ex;
        this.path = path;
        this.key = key;
        this.store = store;
        parse(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        }
        user = store.userByToken(token());
    }

    private void parse(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String param(String name) {
        return params.get(name);
    }

    public String token() {
        String h = ex.getRequestHeaders().getFirst("token");
        return h != null && !h.isEmpty() ? h : param("loginToken");
    }

    /** 当前 token 对应的用户；登录路径以外总不为 null。 */
    public JsonObject user() {
        return user;
    }

    public String rest() {
        return path.substring(key.length());
    }
}
