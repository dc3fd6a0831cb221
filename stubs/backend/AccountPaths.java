package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the app's backend server: account paths - login (a new token replacing the old,
 * unless from the same device), logout and the user's own profile.
 */
class AccountPaths {

    static final int TOKEN_EXPIRE = 7200;

    static void register(BackendServer s) {
        Store store = s.store;

        s.onOpen("/app/app-login.htm", req -> {
            JsonObject u = store.userByPhone(req.param("uname"));
            if (u == null || req.param("upwd") == null || !req.param("upwd").equals(Store.str(u, "password"))) {
                return Store.fail("用户名或密码错误");
            }
            store.login(u, req.param("deviceToken"));
            JsonObject user = Store.pick(u, "userId", "loginToken", "userNick", "userNm", "isDealer",
                    "dealerId", "checkDaily", "parentDealerId");
            user.addProperty("tokenTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            user.addProperty("tokenExpire", TOKEN_EXPIRE);
            JsonObject car = store.car(Store.str(u, "carPlate"));
            JsonObject r = Store.reply(Store.OK, "登录成功", null);
            r.add("user", user);
            // 没有签入车辆时也给出空的车辆信息 (签入时 app 在它上面写入车牌)
            r.add("data", car == null ? Store.GSON.fromJson("{\"carPlate\":\"\",\"carType\":\"\",\"ledDevice\":\"\"}", JsonObject.class)
                    : Store.pick(car, "carPlate", "carType", "ledDevice"));
            return r;
        });

        s.on("/app/app-logout.htm", req -> {
            req.user().remove("loginToken");
            return Store.reply(Store.OK, "退出成功", null);
        });

        s.on("/app/user-info.htm", req -> Store.ok(Store.pick(req.user(), "userId", "name", "dealer",
                "disabled", "autoAllot", "aliAccount", "avatar", "insDt", "mobile", "idCard", "userNm",
                "bankCard", "virtualMobile")));
    }
}
