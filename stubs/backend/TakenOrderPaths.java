/*
 * Registers handlers that act only on an order whose driverId is the requesting user's id. A
 * registered call is stored in a calls array, which is created at registration if the data lacks
 * it. log-phone later completes the call with start and end milliseconds and a duration in whole
 * seconds; for example, 1000 to 62500 gives 61. Arrival moves status 2060 to 2070, and repeating
 * it on 2070 with an arrival time already set returns the stored arrival fields unchanged.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Stand-in for the app's backend server: actions on a taken order before its photos - a call to
 * the customer is registered (the order's phoneDt, a call record whose id the app reports back
 * with the call's times), the driver's expected arrival time, and the driver's arrival
 * (2060 -> 2070, before the arrival photos that arrive-order takes).
 */
class TakenOrderPaths {

    static void register(BackendServer s) {
        Store store = s.store;
        if (!store.data.has("calls")) {
            store.data.add("calls", new JsonArray());
        }

        s.on("/driver/order/register-call.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            String status = Store.str(o, "status");
            if (!"2060".equals(status) && !"2070".equals(status) && !"2080".equals(status)) {
                return Store.fail("订单已结束, 不能联系客户");
            }
            JsonObject call = new JsonObject();
            call.addProperty("callId", UUID.randomUUID().toString().replace("-", ""));
            call.addProperty("orderNo", Store.str(o, "orderNo"));
            call.addProperty("driverId", Store.str(o, "driverId"));
            call.addProperty("callDt", now());
            store.list("calls").add(call);
            o.addProperty("phoneDt", now());
            return Store.ok(Store.str(call, "callId"));
        });

        // 通话结束: 按 callId 记下通话起止时间(毫秒)和时长(秒)
        s.on("/driver/order/log-phone.htm", req -> {
            JsonObject call = store.find("calls", "callId", req.param("callId"));
            if (call == null || !Store.str(call, "driverId").equals(Store.str(req.user(), "userId"))
                    || !Store.str(call, "orderNo").equals(req.param("orderNo"))) {
                return Store.fail("没有这次通话");
            }
            long start, end;
            try {
                start = Long.parseLong(req.param("startTime"));
                end = Long.parseLong(req.param("endTime"));
            } catch (NumberFormatException e) {
                return Store.fail("通话时间有误");
            }
            if (end < start) {
                return Store.fail("通话时间有误");
            }
            call.addProperty("startTime", start);
            call.addProperty("endTime", end);
            call.addProperty("duration", (end - start) / 1000);
            return Store.reply(Store.OK, "通话已记录", null);
        });

        // 预计多少分钟到达, 只在到达现场之前
        s.on("/driver/order/update-come-time.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            if (!"2060".equals(Store.str(o, "status"))) {
                return Store.fail("已到达现场, 不能修改预计到达时间");
            }
            int minutes;
            try {
                minutes = Integer.parseInt(req.param("arriveTime"));
            } catch (NumberFormatException e) {
                return Store.fail("预计到达时间有误");
            }
            if (minutes <= 0) {
                return Store.fail("预计到达时间有误");
            }
            o.addProperty("driverComeTime", String.valueOf(minutes));
            return Store.reply(Store.OK, "预计到达时间已更新", null);
        });

        // 司机到达现场(滑动解锁): 2060 记下到达时间和位置转 2070; 已到达的再报一次答原到达记录
        s.on("/driver/order/driver-arrive.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            String status = Store.str(o, "status");
            if ("2060".equals(status)) {
                long time;
                try {
                    time = Long.parseLong(req.param("arriveTime"));
                } catch (NumberFormatException e) {
                    time = System.currentTimeMillis();
                }
                o.addProperty("arriveDt", format(time));
                o.addProperty("arriveLat", req.param("lat"));
                o.addProperty("arriveLng", req.param("lng"));
                o.addProperty("status", "2070");
                o.addProperty("statusDt", now());
            } else if (!"2070".equals(status) || Store.str(o, "arriveDt") == null || Store.str(o, "arriveDt").isEmpty()) {
                return Store.fail("订单状态不能到达现场");
            }
            return Store.ok(Store.pick(o, "arrivePics", "arriveDt", "arriveLat", "arriveLng"));
        });
    }

    private static JsonObject myOrder(Req req) {
        JsonObject o = req.store.order(req.param("orderNo"));
        return o != null && Store.str(req.user(), "userId").equals(Store.str(o, "driverId")) ? o : null;
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
