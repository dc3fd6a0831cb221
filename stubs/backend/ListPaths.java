package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend server: the lists behind the drawer and the performance figures.
 * A driver sees his own records (driverId), a dealer those of his company (dealerId). Orders:
 * completed (9010 without cancelDt), not completed (1000..3010), timed out (arrived more than 30
 * minutes after acceptDt, or accepted and not arrived after 30 minutes), audit failed (photo or node
 * audit status "2"); complaints, reimbursements, withdrawals and fuel records of those orders/drivers,
 * 10 a page. Performance of a month or day (date prefix of acceptDt): average minutes to arrive, NPS
 * from npsScore, late contacts (no phoneDt, or more than 3 minutes after acceptDt) and departures
 * (departDt: within 5 minutes "1" passed, within 10 "4", later or none "2"); appeals, one per date.
 */
class ListPaths {

    static final int PAGE_SIZE = 10;
    static final long LATE_ARRIVE = 30, LATE_CONTACT = 3;

    static void register(BackendServer s) {
        Store store = s.store;
        for (String key : new String[]{"complaints", "reimbursements", "withdrawals", "oilRecords", "appeals"}) {
            if (!store.data.has(key)) {
                store.data.add(key, new JsonArray());
            }
        }

        s.on("/driver/order/complete-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders(store, req.user())) {
                if (completed(o) && (req.param("orderNo") == null || req.param("orderNo").equals(Store.str(o, "orderNo")))) {
                    l.add(fields(o));
                }
            }
            return Store.ok(page(newest(l, "statusDt"), req));
        });

        s.on("/driver/order/no-complete-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders(store, req.user())) {
                int status = Integer.parseInt(Store.str(o, "status"));
                if (status >= 1000 && status <= 3010) {
                    JsonObject item = fields(o);
                    long minutes = minutes(Store.str(o, "acceptDt"), now());
                    item.addProperty("acceptTime", String.valueOf(Math.max(0, minutes)));
                    l.add(item);
                }
            }
            return Store.ok(l);
        });

        s.on("/driver/order/timeout-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders(store, req.user())) {
                if (timedOut(o)) {
                    JsonObject item = Store.pick(o, "orderNo", "helpTypeText", "insDt", "destAddr");
                    item.add("helpAddr", o.get("addr"));
                    l.add(item);
                }
            }
            return Store.ok(page(newest(l, "insDt"), req));
        });

        s.on("/driver/order/audit-failed-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : orders(store, req.user())) {
                if ("2".equals(Store.str(o, "auditPicStatus")) || "2".equals(Store.str(o, "auditNodeStatus"))) {
                    l.add(fields(o));
                }
            }
            return Store.ok(l);
        });

        s.on("/driver/order/complain-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : store.list("complaints")) {
                JsonObject c = e.getAsJsonObject();
                if (ownsOrder(req.user(), store.order(Store.str(c, "orderNo")))) {
                    l.add(Store.pick(c, "orderNo", "typeText", "detail", "insDt", "statusText"));
                }
            }
            return Store.ok(page(newest(l, "insDt"), req));
        });

        s.on("/driver/order/bx-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : store.list("reimbursements")) {
                JsonObject o = store.order(Store.str(e.getAsJsonObject(), "orderNo"));
                if (ownsOrder(req.user(), o)) {
                    JsonObject bx = e.getAsJsonObject().deepCopy();
                    bx.add("helpTypeText", o.get("helpTypeText"));
                    bx.add("dealerName", o.get("dealerProviderName"));
                    JsonObject driver = store.user(Store.str(o, "driverId"));
                    bx.add("driverName", driver == null ? null : driver.get("name"));
                    l.add(bx);
                }
            }
            return Store.ok(page(newest(l, "insDt"), req));
        });

        s.on("/driver/check/withdraw-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : store.filter("withdrawals", "user_id", Store.str(req.user(), "userId"))) {
                l.add(w);
            }
            return Store.ok(page(newest(l, "ins_dt"), req));
        });

        s.on("/driver/oil/list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : store.list("oilRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (ownsDriver(store, req.user(), Store.str(r, "driverId"))) {
                    l.add(Store.pick(r, "price", "oil", "mile", "amount", "insDt", "cash"));
                }
            }
            return Store.ok(page(newest(l, "insDt"), req));
        });

        // 按司机汇总一个月的加油: 油量、金额、平均油价、里程(公里数之差)、百公里油耗
        s.on("/driver/oil/month.htm", req -> {
            String date = req.param("date");
            if (date == null || date.length() != 7) {
                return Store.fail("请选择月份");
            }
            Map<String, List<JsonObject>> byDriver = new LinkedHashMap<>();
            for (JsonElement e : store.list("oilRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (Store.str(r, "insDt").startsWith(date) && ownsDriver(store, req.user(), Store.str(r, "driverId"))) {
                    byDriver.computeIfAbsent(Store.str(r, "driverId"), k -> new ArrayList<>()).add(r);
                }
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, List<JsonObject>> d : byDriver.entrySet()) {
                double oil = 0, amount = 0, minMile = Double.MAX_VALUE, maxMile = 0;
                for (JsonObject r : d.getValue()) {
                    oil += r.get("oil").getAsDouble();
                    amount += r.get("amount").getAsDouble();
                    minMile = Math.min(minMile, r.get("mile").getAsDouble());
                    maxMile = Math.max(maxMile, r.get("mile").getAsDouble());
                }
                double mile = maxMile - minMile;
                JsonObject m = new JsonObject();
                m.add("name", store.user(d.getKey()).get("name"));
                m.add("carPlate", newest(d.getValue(), "insDt").get(0).get("carPlate"));
                m.addProperty("oil", String.format("%.2f", oil));
                m.addProperty("amount", String.format("%.2f", amount));
                m.addProperty("priceOil", String.format("%.2f", amount / oil));
                m.addProperty("driverMile", String.format("%.0f", mile));
                m.addProperty("oilMile", mile > 0 ? String.format("%.2f", oil * 100 / mile) : "");
                l.add(m);
            }
            return Store.ok(l);
        });

        s.on("/driver/order/performance.htm", req -> {
            List<JsonObject> l = performanceOrders(store, req);
            if (l == null) {
                return Store.fail("请选择查询日期");
            }
            long arriveSum = 0;
            int arrived = 0, rated = 0, promoters = 0, detractors = 0, lateContact = 0, failed = 0;
            String worst = "1";
            for (JsonObject o : l) {
                if (!empty(o, "arriveDt")) {
                    arriveSum += minutes(Store.str(o, "acceptDt"), Store.str(o, "arriveDt"));
                    arrived++;
                }
                if (o.has("npsScore")) {
                    int score = o.get("npsScore").getAsInt();
                    rated++;
                    promoters += score >= 9 ? 1 : 0;
                    detractors += score <= 6 ? 1 : 0;
                }
                lateContact += lateContact(o) ? 1 : 0;
                String depart = departStatus(o);
                if (!"1".equals(depart)) {
                    failed++;
                    worst = "2".equals(worst) ? worst : depart;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("arriveTime", String.valueOf(arrived == 0 ? 0 : arriveSum / arrived));
            d.addProperty("nps", String.valueOf(rated == 0 ? 0 : (promoters - detractors) * 100 / rated));
            d.addProperty("contact", String.valueOf(lateContact));
            // 按月: 发车不合格的单数; 按日: 当天最差的发车结果
            d.addProperty("apart", req.param("date").length() == 7 ? failed : Integer.parseInt(worst));
            return Store.ok(d);
        });

        s.on("/driver/order/performance-apart-detail.htm", req -> {
            List<JsonObject> l = performanceOrders(store, req);
            if (l == null) {
                return Store.fail("请选择查询日期");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) {
                String depart = departStatus(o);
                if (!"1".equals(depart)) {
                    JsonObject item = detail(o);
                    item.addProperty("departDt", empty(o, "departDt") ? "" : Store.str(o, "departDt"));
                    item.addProperty("note", empty(o, "departDt") ? "未发车"
                            : "接单后" + minutes(Store.str(o, "acceptDt"), Store.str(o, "departDt")) + "分钟发车");
                    item.addProperty("status", depart);
                    out.add(item);
                }
            }
            return Store.ok(out);
        });

        s.on("/driver/order/performance-contact-detail.htm", req -> {
            List<JsonObject> l = performanceOrders(store, req);
            if (l == null) {
                return Store.fail("请选择查询日期");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : l) {
                if (lateContact(o)) {
                    JsonObject item = detail(o);
                    item.addProperty("phoneDt", empty(o, "phoneDt") ? "" : Store.str(o, "phoneDt"));
                    item.add("orderMark", o.get("orderMark"));
                    item.addProperty("status", "2");
                    out.add(item);
                }
            }
            return Store.ok(out);
        });

        // 各救援类型的完成单数
        s.on("/driver/order/performance-list.htm", req -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject o : orders(store, req.user())) {
                if (completed(o)) {
                    counts.merge(Store.str(o, "helpTypeText"), 1, Integer::sum);
                }
            }
            List<JsonObject> l = new ArrayList<>();
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("helpTypeText", c.getKey());
                item.addProperty("orderNum", c.getValue() + "单");
                l.add(item);
            }
            return Store.ok(l);
        });

        s.on("/driver/order/performance-appeal.htm", req -> {
            String date = req.param("date"), content = req.param("content");
            if (date == null || date.isEmpty() || content == null || content.trim().isEmpty()) {
                return Store.fail("请填写申诉理由");
            }
            String me = Store.str(req.user(), "userId");
            for (JsonObject a : store.filter("appeals", "userId", me)) {
                if (date.equals(Store.str(a, "date"))) {
                    return Store.fail("该日期已提交过申诉, 请等待处理");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", me);
            a.addProperty("date", date);
            a.addProperty("content", content.trim());
            a.addProperty("insDt", now());
            a.addProperty("statusText", "待处理");
            store.list("appeals").add(a);
            return Store.reply(Store.OK, "申诉已提交", null);
        });
    }

    /** 用户的订单: 服务商看本公司的, 司机看自己的 */
    private static List<JsonObject> orders(Store store, JsonObject user) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            if (ownsOrder(user, e.getAsJsonObject())) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static boolean isDealer(JsonObject user) {
        return "1".equals(Store.str(user, "isDealer"));
    }

    private static boolean ownsOrder(JsonObject user, JsonObject o) {
        if (o == null) {
            return false;
        }
        return isDealer(user) ? Store.str(user, "dealerId").equals(Store.str(o, "dealerId"))
                : Store.str(user, "userId").equals(Store.str(o, "driverId"));
    }

    private static boolean ownsDriver(Store store, JsonObject user, String driverId) {
        JsonObject driver = store.user(driverId);
        return driver != null && (isDealer(user) ? Store.str(user, "dealerId").equals(Store.str(driver, "dealerId"))
                : Store.str(user, "userId").equals(driverId));
    }

    private static boolean completed(JsonObject o) {
        return "9010".equals(Store.str(o, "status")) && empty(o, "cancelDt");
    }

    private static boolean timedOut(JsonObject o) {
        if (empty(o, "acceptDt") || !empty(o, "cancelDt")) {
            return false;
        }
        if (!empty(o, "arriveDt")) {
            return minutes(Store.str(o, "acceptDt"), Store.str(o, "arriveDt")) > LATE_ARRIVE;
        }
        return "2060".equals(Store.str(o, "status")) && minutes(Store.str(o, "acceptDt"), now()) > LATE_ARRIVE;
    }

    private static boolean lateContact(JsonObject o) {
        return empty(o, "phoneDt") || minutes(Store.str(o, "acceptDt"), Store.str(o, "phoneDt")) > LATE_CONTACT;
    }

    private static String departStatus(JsonObject o) {
        if (empty(o, "departDt")) {
            return "2";
        }
        long m = minutes(Store.str(o, "acceptDt"), Store.str(o, "departDt"));
        return m <= 5 ? "1" : m <= 10 ? "4" : "2";
    }

    /** 绩效统计的订单: 用户接单时间在 date (yyyy-MM 或 yyyy-MM-dd) 内、未取消的单; 没有 date 为 null */
    private static List<JsonObject> performanceOrders(Store store, Req req) {
        String date = req.param("date");
        if (date == null || date.length() != 7 && date.length() != 10) {
            return null;
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders(store, req.user())) {
            if (!empty(o, "acceptDt") && Store.str(o, "acceptDt").startsWith(date) && empty(o, "cancelDt")) {
                l.add(o);
            }
        }
        return l;
    }

    private static JsonObject detail(JsonObject o) {
        JsonObject item = Store.pick(o, "orderNo", "helpTypeText", "acceptDt", "custCarPlate");
        item.add("helpAddr", o.get("addr"));
        return item;
    }

    /** 订单的各个简单字段 */
    private static JsonObject fields(JsonObject o) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                item.add(e.getKey(), e.getValue());
            }
        }
        return item;
    }

    /** 按 field (时间文本) 从新到旧 */
    private static List<JsonObject> newest(List<JsonObject> l, String field) {
        Collections.sort(l, (a, b) -> String.valueOf(Store.str(b, field)).compareTo(String.valueOf(Store.str(a, field))));
        return l;
    }

    /** 第 page 页 (从1开始) */
    private static JsonObject page(List<JsonObject> l, Req req) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(req.param("page")));
        } catch (NumberFormatException e) {
            // 不传为第一页
        }
        int totalPage = Math.max(1, (l.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(l.size(), (page - 1) * PAGE_SIZE);
        JsonObject p = new JsonObject();
        p.addProperty("total", l.size());
        p.addProperty("totalPage", totalPage);
        p.addProperty("currentPage", page);
        p.addProperty("pageSize", PAGE_SIZE);
        p.addProperty("offset", from);
        JsonArray rows = new JsonArray();
        for (JsonObject o : l.subList(from, Math.min(l.size(), from + PAGE_SIZE))) {
            rows.add(o);
        }
        p.add("dataList", rows);
        return p;
    }

    private static long minutes(String from, String to) {
        try {
            return (dateFormat().parse(to).getTime() - dateFormat().parse(from).getTime()) / 60000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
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
