/*
 * Holds the stub server's state as one JSON tree, loaded once from the classpath resource. Lookups
 * scan a top-level array and compare a field's text to the value: the first match wins, and a null
 * value never matches. Login keeps a user's token only when the same device logs in again;
 * otherwise it issues a new random token. Push messages wait in per-recipient lists until
 * takePushes removes the whole list. Replies are built as status, message and Gson-serialized
 * data.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend server: its state, in memory, seeded from the resource
 * /backend/data.json (users, cars, orders, helpTypes, prices). Records are Gson JsonObjects that
 * path files look up and change in place. Also the push queue and the reply shape {status, message, data}.
 */
public class Store {

    /** status：1 成功，0 失败，3 在其他设备登录 / token 无效。 */
    public static final int OK = 1, FAIL = 0, LOGIN_OTHER = 3;
    static final Gson GSON = new Gson();

    public final JsonObject data;
    private final Map<String, List<JsonElement>> queues = new HashMap<>();

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/data.json")) {
            data = JsonParser.parseString(new String(Req.readAll(in), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    /** list(key) 中 field 的值（按文本比较）等于 value 的记录。 */
    public List<JsonObject> filter(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(key)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject find(String key, String field, String value) {
        List<JsonObject> l = filter(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    public JsonObject userByPhone(String phone) {
        return find("users", "mobile", phone);
    }

    public JsonObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "loginToken", token);
    }

    public JsonObject car(String carPlate) {
        return find("cars", "carPlate", carPlate);
    }

    public JsonObject order(String orderNo) {
        return find("orders", "orderNo", orderNo);
    }

    public JsonObject helpTypes() {
        return data.getAsJsonObject("helpTypes");
    }

    /** 价格表：{basePrice, baseKm, perKm}，按救援类型代码。 */
    public JsonObject price(String helpTypeCode) {
        return data.getAsJsonObject("prices").getAsJsonObject(helpTypeCode);
    }

    /** 登录：同一设备（同一 deviceToken）再登录时 token 不变；别的设备登录发新 token，旧 token 随之失效。 */
    public String login(JsonObject user, String deviceToken) {
        String token = str(user, "loginToken");
        if (token == null || deviceToken == null || !deviceToken.equals(str(user, "deviceToken"))) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        user.addProperty("loginToken", token);
        user.addProperty("deviceToken", deviceToken);
        return token;
    }

    /** 推送队列，按 userId（或设备 token）。 */
    public void push(String to, JsonElement message) {
        queues.computeIfAbsent(to, k -> new ArrayList<>()).add(message);
    }

    /** 按友盟消息格式排入推送：{msg_id, body:{title, ticker（同 title）, text, custom（JSON 文本）}}。 */
    public void pushTo(String userId, String title, String text, JsonObject custom) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("ticker", title);
        body.addProperty("text", text);
        body.addProperty("custom", custom == null ? "" : custom.toString());
        JsonObject m = new JsonObject();
        m.addProperty("msg_id", UUID.randomUUID().toString().replace("-", ""));
        m.add("body", body);
        push(userId, m);
    }

    /** 取走 to 的全部待推消息。 */
    public List<JsonElement> takePushes(String to) {
        List<JsonElement> l = queues.remove(to);
        return l == null ? new ArrayList<JsonElement>() : l;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** 新对象，带 src 中列出的字段（原值）。 */
    public static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            o.add(f, src.has(f) ? src.get(f) : JsonNull.INSTANCE);
        }
        return o;
    }

    public static JsonObject reply(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(Object data) {
        return reply(OK, "成功", data);
    }

    public static JsonObject fail(String message) {
        return reply(FAIL, message, null);
    }

    public static JsonObject loginOther() {
        return reply(LOGIN_OTHER, "您的账号已在其他设备登录，请重新登录", null);
    }
}
