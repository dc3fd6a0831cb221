package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend server: the chat socket, one JSON per line over TCP. A client
 * first sends {"userId":..}, then one chat message per line ({orderNo, msgType, msg, duration,
 * atList}). Each message is stored (ChatPaths) and sent as a full record to the order's other
 * members that are connected; every other member also gets it queued as a push.
 */
class ChatSocket {

    private final Store store;
    private final ServerSocket server;
    /** userId -> 该用户当前连接的输出 */
    private final Map<String, PrintWriter> online = new ConcurrentHashMap<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    ChatSocket(Store store, int port) throws IOException {
        this.store = store;
        server = new ServerSocket(port);
        Thread t = new Thread(this::accept, "chat-socket");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        try {
            server.close();
            for (Socket socket : clients) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(socket);
            Thread t = new Thread(() -> serve(socket), "chat-client");
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket socket) {
        String userId = null;
        PrintWriter out = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
            for (String line; (line = in.readLine()) != null; ) {
                JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                if (userId == null) {
                    userId = Store.str(o, "userId");
                    online.put(userId, out);
                } else {
                    relay(userId, o);
                }
            }
        } catch (Exception e) {
            // 连接断开或不是JSON: 结束这个连接
        } finally {
            if (userId != null) {
                online.remove(userId, out);
            }
            clients.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void relay(String from, JsonObject msg) {
        JsonObject record;
        List<String> others = new ArrayList<>();
        synchronized (store) {
            record = ChatPaths.add(store, from, msg);
            if (record == null) {
                return;
            }
            for (JsonObject u : ChatPaths.members(store, store.order(Store.str(record, "orderNo")))) {
                String id = Store.str(u, "userId");
                if (!id.equals(from)) {
                    others.add(id);
                    store.push(id, push(record));
                }
            }
        }
        for (String id : others) {
            send(id, record);
        }
    }

    /** 发给在线的用户（不在线的不发）。 */
    void send(String userId, JsonObject record) {
        PrintWriter out = online.get(userId);
        if (out != null) {
            synchronized (out) {
                out.println(record.toString());
            }
        }
    }

    /** 聊天推送：text 含“发送了一条消息”，custom 为 {"chatMsg": 记录}。 */
    private static JsonObject push(JsonObject record) {
        JsonObject custom = new JsonObject();
        custom.add("chatMsg", record);
        JsonObject body = new JsonObject();
        body.addProperty("ticker", "聊天消息");
        body.addProperty("title", "订单" + Store.str(record, "orderNo"));
        body.addProperty("text", Store.str(record, "name") + "发送了一条消息");
        body.addProperty("custom", custom.toString());
        JsonObject m = new JsonObject();
        m.add("body", body);
        return m;
    }
}
