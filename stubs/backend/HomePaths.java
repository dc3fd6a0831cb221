package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server: the driver's home - order taking (needs a signed-in
 * car; status 2 asks the app to sign one in), vehicle sign-in by the car's snNo and sign-out,
 * orders offered to the driver (status 1000 with the driver set, 10 minutes to accept from the
 * first listing) and cancels to confirm (9010 with cancelDt, not yet confirmed), accepting (-> 2060,
 * the accepted order becomes the driver's active one), grabbing a platform order (1000, forwarded,
 * no driver) and a WeChat order (1000, no driver, matching openId), the current orders
 * (2060..3010) and activating one, the account (completed orders: 9010 without cancelDt, each worth
 * the help type's base price; cashStatus "" -> checked (withdrawal asked) -> paied), and a
 * request to update the driver's video.
 */
class HomePaths {

    static final long ACCEPT_MILLIS = 10 * 60 * 1000L;

    static void register(BackendServer s) {
        Store store = s.store;
        if (!store.data.has("withdrawals")) {
            store.data.add("withdrawals", new JsonArray());
        }

        s.on("/driver/order/order-allow.htm", req -> {
            JsonObject u = req.user();
            if (empty(u, "carPlate")) {
                return Store.reply(2, "请先扫码签入车辆", null);
            }
            boolean allow = "1".equals(req.param("allowOrder"));
            u.addProperty("allowOrder", allow ? "1" : "0");
            return Store.reply(Store.OK, allow ? "已开始接单" : "已停止接单", null);
        });

        s.on("/sign/in/", req -> {
            String snNo = req.rest().replace("/", "");
            JsonObject car = store.find("cars", "snNo", snNo);
            if (car == null) {
                return Store.fail("未找到该车辆");
            }
            JsonObject holder = store.find("users", "carPlate", Store.str(car, "carPlate"));
            if (holder != null && holder != req.user()) {
                return Store.fail("该车辆已被其他司机签入");
            }
            req.user().addProperty("carPlate", Store.str(car, "carPlate"));
            return Store.reply(Store.OK, "签入成功", Store.pick(car, "carPlate", "carType", "ledDevice"));
        });

        s.on("/sign/out", req -> {
            JsonObject u = req.user();
            if (empty(u, "carPlate")) {
                return Store.fail("当前没有签入车辆");
            }
            u.addProperty("carPlate", "");
            u.addProperty("allowOrder", "0");
            return Store.reply(Store.OK, "签出成功", null);
        });

        // 待处理: 派给我未接的新单 (ordertype 1), 已取消待我确认的单 (ordertype 2)
        s.on("/driver/order/not-accept-list.htm", req -> {
            String me = Store.str(req.user(), "userId");
            long now = System.currentTimeMillis();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : store.filter("orders", "driverId", me)) {
                String status = Store.str(o, "status");
                if ("1000".equals(status)) {
                    if (!o.has("offerDt")) {
                        o.addProperty("offerDt", now);
                    }
                    long last = o.get("offerDt").getAsLong() + ACCEPT_MILLIS;
                    if (last > now) {
                        l.add(offer(o, 1, now, last));
                    }
                } else if ("9010".equals(status) && !empty(o, "cancelDt") && empty(o, "cancelConfirmed")) {
                    l.add(offer(o, 2, now, now));
                }
            }
            return Store.ok(l);
        });

        s.on("/driver/order/accept-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            JsonObject u = req.user();
            if (o == null || !Store.str(u, "userId").equals(Store.str(o, "driverId"))) {
                return Store.fail("订单不存在");
            }
            if (!"1000".equals(Store.str(o, "status"))) {
                return Store.fail("订单已处理");
            }
            if (o.has("offerDt") && o.get("offerDt").getAsLong() + ACCEPT_MILLIS < System.currentTimeMillis()) {
                return Store.fail("已超过接单时间");
            }
            take(store, u, o, req);
            return Store.reply(Store.OK, "接单成功", null);
        });

        s.on("/driver/order/cancel-confirm-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !Store.str(req.user(), "userId").equals(Store.str(o, "driverId"))
                    || !"9010".equals(Store.str(o, "status")) || empty(o, "cancelDt")) {
                return Store.fail("订单不存在");
            }
            if (!empty(o, "cancelConfirmed")) {
                return Store.fail("已确认过该订单的取消");
            }
            o.addProperty("cancelConfirmed", "1");
            o.addProperty("isActive", false);
            return Store.reply(Store.OK, "已确认取消", null);
        });

        // 抢单: 转发到平台、还没有司机的新单
        s.on("/qd/qd.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !"1".equals(Store.str(o, "forwarded"))) {
                return Store.fail("订单不存在");
            }
            if (!"1000".equals(Store.str(o, "status")) || !empty(o, "driverId")) {
                return Store.fail("订单已被抢");
            }
            take(store, req.user(), o, req);
            return Store.reply(Store.OK, "抢单成功", null);
        });

        // 扫客户微信二维码接单
        s.on("/driver/order/accept-weixin-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || empty(o, "openId") || !Store.str(o, "openId").equals(req.param("openId"))) {
                return Store.fail("订单不存在");
            }
            if (!"1000".equals(Store.str(o, "status")) || !empty(o, "driverId")) {
                return Store.fail("订单已被接");
            }
            take(store, req.user(), o, req);
            return Store.reply(Store.OK, Store.str(o, "orderNo"), null);
        });

        // 我的当前服务单 (已接单到申请空驶)
        s.on("/driver/order/order-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : current(store, Store.str(req.user(), "userId"))) {
                l.add(listItem(o));
            }
            return Store.ok(l);
        });

        // 激活: 该单成为当前救援的单, 其他当前单不再激活
        s.on("/driver/order/go-help.htm", req -> {
            List<JsonObject> mine = current(store, Store.str(req.user(), "userId"));
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !mine.contains(o)) {
                return Store.fail("订单不存在或已结束");
            }
            for (JsonObject other : mine) {
                other.addProperty("isActive", other == o);
            }
            return Store.reply(Store.OK, "该订单已激活", null);
        });

        s.on("/driver/check/cash.htm", req -> {
            double paied = 0, checked = 0;
            int num = 0;
            for (JsonObject o : completed(store, Store.str(req.user(), "userId"))) {
                num++;
                if ("paied".equals(Store.str(o, "cashStatus"))) {
                    paied += amount(store, o);
                } else if ("checked".equals(Store.str(o, "cashStatus"))) {
                    checked += amount(store, o);
                }
            }
            JsonObject d = new JsonObject();
            d.add("paied", price(paied));
            d.add("checked", price(checked));
            JsonObject total = new JsonObject();
            total.addProperty("num", num);
            d.add("total", total);
            return Store.ok(d);
        });

        // 提现: 已完成且未提现的单全部申请提现, 记一条提现记录
        s.on("/driver/check/withdraw.htm", req -> {
            JsonObject u = req.user();
            double sum = 0;
            int num = 0;
            for (JsonObject o : completed(store, Store.str(u, "userId"))) {
                if (empty(o, "cashStatus")) {
                    o.addProperty("cashStatus", "checked");
                    sum += amount(store, o);
                    num++;
                }
            }
            if (num == 0) {
                return Store.fail("没有可提现的服务单");
            }
            JsonObject w = new JsonObject();
            w.addProperty("user_id", Store.str(u, "userId"));
            w.addProperty("ins_dt", now());
            w.addProperty("total_amount", String.format("%.2f", sum));
            w.addProperty("order_num", String.valueOf(num));
            w.addProperty("pay_status", "01");
            w.addProperty("payStatusText", "审核中");
            store.list("withdrawals").add(w);
            return Store.reply(Store.OK, "提现申请已提交", null);
        });

        s.on("/sign/get-video.htm", req -> {
            JsonObject u = req.user();
            if (!empty(u, "videoRequestDt")) {
                return Store.fail("已提交过更新请求，请等待处理");
            }
            u.addProperty("videoRequestDt", now());
            return Store.reply(Store.OK, "更新请求已提交", null);
        });
    }

    /** 司机接下订单: 已接单, 记下接单时间和位置, 成为司机当前激活的单 */
    private static void take(Store store, JsonObject driver, JsonObject o, Req req) {
        String me = Store.str(driver, "userId");
        for (JsonObject other : current(store, me)) {
            other.addProperty("isActive", false);
        }
        o.addProperty("driverId", me);
        o.addProperty("status", "2060");
        o.addProperty("statusDt", now());
        o.addProperty("acceptDt", now());
        o.addProperty("acceptLat", req.param("lat"));
        o.addProperty("acceptLng", req.param("lng"));
        o.addProperty("isActive", true);
    }

    private static JsonObject offer(JsonObject o, int type, long now, long last) {
        JsonObject p = Store.pick(o, "orderNo", "helpTypeText", "addr", "orderMark", "custCarPlate", "custCarDescr");
        p.addProperty("ordertype", type);
        p.addProperty("cancelInfo", type == 2 ? Store.str(o, "cancelReason") : "");
        p.addProperty("nowDt", now);
        p.addProperty("lastDt", last);
        return p;
    }

    private static List<JsonObject> current(Store store, String driverId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : store.filter("orders", "driverId", driverId)) {
            int status = Integer.parseInt(Store.str(o, "status"));
            if (status >= 2060 && status <= 3010) {
                l.add(o);
            }
        }
        return l;
    }

    private static List<JsonObject> completed(Store store, String driverId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : store.filter("orders", "driverId", driverId)) {
            if ("9010".equals(Store.str(o, "status")) && empty(o, "cancelDt")) {
                l.add(o);
            }
        }
        return l;
    }

    /** 列表项: 订单的各个简单字段, 加上已接单的分钟数 */
    private static JsonObject listItem(JsonObject o) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                item.add(e.getKey(), e.getValue());
            }
        }
        if (!item.has("isActive")) {
            item.addProperty("isActive", false);
        }
        long minutes = 0;
        try {
            minutes = (System.currentTimeMillis() - dateFormat().parse(Store.str(o, "acceptDt")).getTime()) / 60000;
        } catch (ParseException | NullPointerException e) {
            // 没有接单时间
        }
        item.addProperty("acceptTime", String.valueOf(Math.max(0, minutes)));
        return item;
    }

    private static double amount(Store store, JsonObject o) {
        return store.price(Store.str(o, "helpTypeCode")).get("basePrice").getAsDouble();
    }

    private static JsonObject price(double v) {
        JsonObject p = new JsonObject();
        p.addProperty("price", v);
        return p;
    }

    private static boolean empty(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null || v.isEmpty();
    }

    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    private static String now() {
        return dateFormat().format(new Date());
    }
}
