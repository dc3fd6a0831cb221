package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's backend server: order chat - an order's messages with each member's read
 * flag (0 read, 1 unread, as the app reads them), marking them read, and the members of an order.
 * Members: the staff of group 1 (客服) and 3 (调度), the order's dealer (33 服务商) and driver (2).
 * A stored message keeps the ids of those who read it ("readBy"); the sender has read it.
 */
class ChatPaths {

    static void register(BackendServer s) {
        Store store = s.store;

        s.on("/chat/list.htm", req -> {
            JsonObject order = store.order(req.param("orderNo"));
            if (order == null) {
                return Store.fail("订单不存在");
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : store.filter("chats", "orderNo", req.param("orderNo"))) {
                list.add(view(store, order, c));
            }
            return Store.ok(list);
        });

        // 标记已读; 每条新读到的消息给发送人发一条已读回执 (msgType -1)
        s.on("/chat/read.htm", req -> {
            JsonObject order = store.order(req.param("orderNo"));
            if (order == null) {
                return Store.fail("订单不存在");
            }
            JsonPrimitive me = new JsonPrimitive(Store.str(req.user(), "userId"));
            for (JsonObject c : store.filter("chats", "orderNo", req.param("orderNo"))) {
                if (!c.getAsJsonArray("readBy").contains(me)) {
                    c.getAsJsonArray("readBy").add(me);
                    JsonObject receipt = view(store, order, c);
                    receipt.addProperty("msgType", -1);
                    s.chat.send(Store.str(c, "userId"), receipt);
                }
            }
            return Store.reply(Store.OK, "已读", null);
        });

        // 不带 loginToken (App 就这样请求)
        s.onOpen("/chat/users.htm", req -> {
            JsonObject order = store.order(req.param("orderNo"));
            if (order == null) {
                return Store.fail("订单不存在");
            }
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : members(store, order)) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", Store.str(u, "userId"));
                user.addProperty("name", name(u));
                user.addProperty("userGroup", group(u));
                users.add(user);
            }
            return Store.ok(users);
        });
    }

    static List<JsonObject> members(Store store, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        out.addAll(store.filter("users", "userGroup", "1"));
        out.addAll(store.filter("users", "userGroup", "3"));
        for (String field : new String[]{"dealerId", "driverId"}) {
            JsonObject u = store.user(Store.str(order, field));
            if (u != null) {
                out.add(u);
            }
        }
        return out;
    }

    /** 用户组：数据里给出的，否则经销商为 33，司机为 2。 */
    static String group(JsonObject u) {
        String g = Store.str(u, "userGroup");
        return g != null ? g : "1".equals(Store.str(u, "isDealer")) ? "33" : "2";
    }

    static String name(JsonObject u) {
        String nick = Store.str(u, "userNick");
        return nick == null || nick.isEmpty() ? Store.str(u, "userNm") : nick;
    }

    /** 存一条 from 从 socket 发来的消息；订单或用户不存在时为 null。返回给成员看的记录。 */
    static JsonObject add(Store store, String from, JsonObject msg) {
        JsonObject order = store.order(Store.str(msg, "orderNo"));
        if (order == null || store.user(from) == null) {
            return null;
        }
        JsonArray chats = store.list("chats");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.format("MS%010d", chats.size() + 1));
        c.addProperty("orderNo", Store.str(order, "orderNo"));
        c.addProperty("userId", Integer.parseInt(from));
        c.add("msgType", msg.get("msgType"));
        c.addProperty("msg", Store.str(msg, "msg"));
        c.addProperty("duration", msg.has("duration") ? msg.get("duration").getAsLong() : 0);
        c.addProperty("atList", Store.str(msg, "atList"));
        c.addProperty("insDt", System.currentTimeMillis());
        JsonArray readBy = new JsonArray();
        readBy.add(from);
        c.add("readBy", readBy);
        chats.add(c);
        return view(store, order, c);
    }

    /** 消息记录加上发送人的名字、用户组和各角色的成员与已读标志。 */
    static JsonObject view(Store store, JsonObject order, JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonArray readBy = v.remove("readBy").getAsJsonArray();
        JsonObject sender = store.user(Store.str(c, "userId"));
        v.addProperty("name", name(sender));
        v.addProperty("userGroup", Integer.parseInt(group(sender)));
        List<JsonObject> members = members(store, order);
        role(v, members, readBy, "1", "receptionistId", "recepName", "recepRead");
        role(v, members, readBy, "3", "distributorId", "distribName", "distribRead");
        role(v, members, readBy, "33", "assignUserId", "assignName", "assignRead");
        role(v, members, readBy, "2", "userDriverId", "driverName", "driverRead");
        return v;
    }

    /** 该用户组的成员；没有这个成员时已读标志为 0。 */
    private static void role(JsonObject v, List<JsonObject> members, JsonArray readBy, String group,
                             String idField, String nameField, String readField) {
        JsonObject user = null;
        for (JsonObject m : members) {
            if (group.equals(group(m))) {
                user = m;
                break;
            }
        }
        String id = Store.str(user, "userId");
        v.addProperty(idField, id);
        v.addProperty(nameField, user == null ? null : name(user));
        v.addProperty(readField, id == null || readBy.contains(new JsonPrimitive(id)) ? 0 : 1);
    }
}
