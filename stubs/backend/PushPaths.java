package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app's backend server: the push service side - a device registers its push
 * token, then polls for the messages queued for it: those queued under the token itself and,
 * while a user is logged in with that device token, those queued under the user's id.
 */
class PushPaths {

    static void register(BackendServer s) {
        Store store = s.store;
        Set<String> devices = new HashSet<>();

        s.onOpen("/push/register.htm", req -> {
            String token = req.param("deviceToken");
            if (token == null || token.isEmpty()) {
                return Store.fail("缺少deviceToken");
            }
            devices.add(token);
            return Store.reply(Store.OK, "注册成功", null);
        });

        s.onOpen("/push/poll.htm", req -> {
            String token = req.param("deviceToken");
            if (!devices.contains(token)) {
                return Store.fail("设备未注册");
            }
            List<JsonElement> l = store.takePushes(token);
            for (JsonObject u : store.filter("users", "deviceToken", token)) {
                if (Store.str(u, "loginToken") != null) {
                    l.addAll(store.takePushes(Store.str(u, "userId")));
                }
            }
            return Store.ok(l);
        });
    }
}
