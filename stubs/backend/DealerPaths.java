package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend server: dealer paths - help types and price, publishing / editing /
 * forwarding / cancelling a dispatched order (it goes into the orders store, status 1000, no driver
 * yet), the dealer's dispatched and dispatch-centre lists, accident order detail, shared orders, and the
 * settlement audit of completed orders (checkStatus 0 未审核 -> 1 已审核 on submit).
 */
class DealerPaths {

    static void register(BackendServer s) {
        Store store = s.store;

        s.on("/common/help-type.htm", req -> Store.ok(store.helpTypes()));

        s.on("/driver/dealer/calc-price.htm", req -> {
            Double km = num(req.param("workMile"));
            if (store.helpTypes().get(req.param("helpType") == null ? "" : req.param("helpType")) == null) {
                return Store.fail("救援类型不存在");
            }
            if (km == null || km < 0) {
                return Store.fail("公里数不正确");
            }
            JsonObject d = new JsonObject();
            d.addProperty("price", money(price(store, req.param("helpType"), km)));
            return Store.ok(d);
        });

        s.on("/driver/dealer/add-order.htm", req -> {
            String error = checkOrder(store, req);
            if (error != null) {
                return Store.fail(error);
            }
            JsonObject u = req.user();
            JsonObject o = new JsonObject();
            String no = "P" + new SimpleDateFormat("yyMMdd").format(new Date())
                    + String.format("%04d", store.list("orders").size() + 1);
            o.addProperty("orderNo", no);
            o.addProperty("status", "1000");
            o.addProperty("isActive", false);
            o.addProperty("statusDt", now());
            o.addProperty("insDt", now());
            o.addProperty("driverId", "");
            o.addProperty("userDealerId", Store.str(u, "dealerId"));
            o.addProperty("ydCreateName", Store.str(u, "name"));
            o.addProperty("dealerId", Store.str(u, "dealerId"));
            o.addProperty("dealerName", Store.str(u, "dealer"));
            o.addProperty("dealerProviderName", Store.str(u, "dealer"));
            for (String f : new String[]{"provName", "cityName", "areaName", "caseCode", "insurName", "arrivePics"}) {
                o.addProperty(f, "");
            }
            fill(store, o, req);
            store.list("orders").add(o);
            // 推送给本经销商的调度(经销商账号); 事故单另推给事故专员 881
            JsonObject custom = new JsonObject();
            custom.addProperty("orderNo", no);
            custom.addProperty("status", 1000);
            custom.addProperty("statusText", "新订单:" + Store.str(o, "helpTypeText"));
            for (JsonObject d : store.filter("users", "dealerId", Store.str(u, "dealerId"))) {
                if (d.get("isDealer").getAsInt() == 1) {
                    store.pushTo(Store.str(d, "userId"), "新订单", "您有新订单，请尽快分配救援师", custom);
                }
            }
            if ("1".equals(Store.str(o, "accidentType"))) {
                store.pushTo("881", "飞马救援事故单", "您有新的事故单", custom);
            }
            return Store.ok(Store.pick(o, "orderNo", "status"));
        });

        s.on("/driver/dealer/edit-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            String error = o == null || !owner(req, o) ? "订单不存在" : closed(o) ? "订单已结束，不能修改" : checkOrder(store, req);
            if (error != null) {
                return Store.fail(error);
            }
            fill(store, o, req);
            return Store.ok(Store.pick(o, "orderNo", "status"));
        });

        // 我的调单: 本经销商发出的订单
        s.on("/driver/dealer/my-order-list.htm", req -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : store.filter("orders", "userDealerId", Store.str(req.user(), "dealerId"))) {
                l.add(listItem(store, o));
            }
            return page(l);
        });

        s.on("/driver/dealer/dispatch-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !owner(req, o)) {
                return Store.fail("订单不存在");
            }
            if (closed(o)) {
                return Store.fail("订单已结束，不能转发");
            }
            if (!"1000".equals(Store.str(o, "status"))) {
                return Store.fail("订单已被接单，不能转发");
            }
            if ("1".equals(Store.str(o, "forwarded"))) {
                return Store.fail("订单已转发平台");
            }
            o.addProperty("forwarded", "1");
            o.addProperty("dealerProviderName", "平台");
            // 转发平台后成为抢单: 推给司机
            JsonObject grab = Store.pick(o, "orderNo", "helpTypeText", "statusDt", "addr");
            grab.addProperty("orderType", 1);
            grab.addProperty("qd", true);
            grab.addProperty("status", 1000);
            grab.addProperty("time", "60");
            for (JsonElement e : store.list("users")) {
                JsonObject d = e.getAsJsonObject();
                if (d.has("isDealer") && d.get("isDealer").getAsInt() == 0) {
                    store.pushTo(Store.str(d, "userId"), "抢单", "有新的订单,点击查看.", grab);
                }
            }
            return Store.ok(Store.pick(o, "orderNo", "status"));
        });

        s.on("/driver/dealer/cancel-order.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !owner(req, o)) {
                return Store.fail("订单不存在");
            }
            if (closed(o)) {
                return Store.fail("订单已结束，不能取消");
            }
            o.addProperty("status", "9010");
            o.addProperty("statusText", "已取消");
            o.addProperty("statusDt", now());
            o.addProperty("cancelDt", now());
            o.addProperty("cancelReason", req.param("orderMark"));
            String driver = Store.str(o, "driverId");
            if (driver != null && !driver.isEmpty()) {
                JsonObject custom = Store.pick(o, "orderNo", "helpTypeText", "custCarPlate", "custCarDescr", "addr", "orderMark");
                custom.addProperty("cancelInfo", req.param("orderMark"));
                store.pushTo(driver, "订单取消", "您的订单已被取消，请尽快确认", custom);
            }
            return Store.ok(Store.pick(o, "orderNo", "status"));
        });

        // 调度中心: 本经销商未结束的订单
        s.on("/driver/dealer/dealer-orders.htm", req -> {
            JsonArray l = new JsonArray();
            for (JsonObject o : store.filter("orders", "dealerId", Store.str(req.user(), "dealerId"))) {
                if (!closed(o)) {
                    JsonObject d = listItem(store, o);
                    d.addProperty("case_code", text(o, "caseCode"));
                    d.addProperty("custCarDescr", text(o, "custCarDescr"));
                    d.addProperty("statusDt", text(o, "statusDt"));
                    l.add(d);
                }
            }
            return Store.ok(l);
        });

        s.on("/driver/accident/detail.htm", req -> {
            JsonObject o = store.order(req.param("orderNo"));
            if (o == null || !"1".equals(Store.str(o, "accidentType"))) {
                return Store.fail("事故单不存在");
            }
            JsonObject d = listItem(store, o);
            d.addProperty("custCarDescr", text(o, "custCarDescr"));
            d.addProperty("destName", text(o, "destUser"));
            d.addProperty("onePrice", text(o, "one_price"));
            d.addProperty("priceResult", text(o, "price"));
            d.addProperty("ydCreateName", text(o, "ydCreateName"));
            JsonObject driver = store.user(Store.str(o, "driverId"));
            d.addProperty("driverMobile", driver == null ? "" : Store.str(driver, "mobile"));
            return Store.ok(d);
        });

        s.on("/driver/share/list.htm", req -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : store.list("shares")) {
                l.add(expire(e.getAsJsonObject()));
            }
            return Store.ok(l);
        });

        s.on("/driver/share/detail.htm", req -> {
            JsonObject sh = store.find("shares", "id", req.param("id"));
            return sh == null ? Store.fail("共享单不存在") : Store.ok(expire(sh));
        });

        s.on("/driver/share/accept.htm", req -> {
            JsonObject sh = store.find("shares", "id", req.param("id"));
            if (sh == null) {
                return Store.fail("共享单不存在");
            }
            int status = expire(sh).get("status").getAsInt();
            if (status != 0) {
                return Store.fail(status == 6 ? "共享单已过期" : "共享单已被接单");
            }
            sh.addProperty("status", 1);
            sh.addProperty("statusText", "已接单");
            sh.addProperty("acceptName", Store.str(req.user(), "name"));
            sh.addProperty("acceptPhone", Store.str(req.user(), "mobile"));
            sh.addProperty("acceptUserId", Store.str(req.user(), "userId"));
            return Store.ok(sh);
        });

        // 结算审核列表: 本经销商已完成的订单, 按 checkStatus (无则为 0 未审核)
        s.on("/driver/dealer/check-list.htm", req -> {
            String want = req.param("checkStatus") == null ? "0" : req.param("checkStatus");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : store.filter("orders", "dealerId", Store.str(req.user(), "dealerId"))) {
                if ("9010".equals(Store.str(o, "status")) && Store.str(o, "cancelDt") == null
                        && want.equals(checkStatus(o))) {
                    l.add(listItem(store, o));
                }
            }
            return page(l);
        });

        s.on("/driver/dealer/order-detail.htm", req -> {
            JsonObject o = dealerOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            JsonObject d = Store.pick(o, "orderNo", "helpTypeText", "billingType", "insurName", "caseCode",
                    "custCarPlate", "custCarDescr", "custName", "custPhone", "addr", "destPhone", "destAddr");
            d.addProperty("status", Integer.parseInt(Store.str(o, "status")));
            d.addProperty("statusText", statusText(o));
            d.addProperty("onePrice", text(o, "one_price"));
            d.addProperty("destName", text(o, "destUser"));
            d.addProperty("driverName", driverName(store, o));
            d.addProperty("checkStatus", checkStatus(o));
            d.addProperty("checkMile", Store.str(o, "checkMile") == null ? "0" : Store.str(o, "checkMile"));
            d.addProperty("workDis", text(o, "workDis"));
            d.addProperty("wheels", Store.str(o, "wheels") == null ? "0" : Store.str(o, "wheels"));
            d.addProperty("checkMark", text(o, "checkMark"));
            d.addProperty("actualPlanRouteWorkDis", zero(o, "actualPlanRouteWorkDis"));
            d.addProperty("actualPanRouteArriveDis", zero(o, "actualPanRouteArriveDis"));
            d.add("finance", finance(store, o));
            return Store.ok(d);
        });

        s.on("/driver/dealer/calc-dealer.htm", req -> {
            JsonObject o = dealerOrder(req);
            Double km = num(req.param("checkMile"));
            if (o == null) {
                return Store.fail("订单不存在");
            }
            if (km == null || km < 0) {
                return Store.fail("距离格式不正确");
            }
            JsonObject p = store.price(Store.str(o, "helpTypeCode"));
            JsonObject d = new JsonObject();
            d.addProperty("calcPrice", money(price(store, Store.str(o, "helpTypeCode"), km)));
            d.addProperty("checkMile", req.param("checkMile"));
            d.addProperty("helpTypeText", Store.str(o, "helpTypeText"));
            d.addProperty("calcFormula", "起步价" + p.get("basePrice") + "元(含" + p.get("baseKm") + "公里)+超出"
                    + p.get("perKm") + "元/公里");
            return Store.ok(d);
        });

        s.on("/driver/dealer/order-checking.htm", req -> {
            JsonObject o = dealerOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            if (!"0".equals(checkStatus(o))) {
                return Store.fail("订单不是未审核状态，不能提交");
            }
            Double km = num(req.param("checkMile"));
            Double roadFee = num(or0(req.param("roadFee")));
            Double otherFee = num(or0(req.param("otherFee")));
            Double wheels = num(or0(req.param("wheels")));
            if (km == null || km < 0) {
                return Store.fail("距离格式不正确");
            }
            if (roadFee == null || otherFee == null || wheels == null || wheels != Math.floor(wheels)) {
                return Store.fail("费用格式不正确");
            }
            String imgs = req.param("roadFeeImgs") == null ? "" : req.param("roadFeeImgs");
            if (roadFee > 0 && imgs.isEmpty()) {
                return Store.fail("请上传路桥费票据照片");
            }
            if (imgs.split(",").length > 2) {
                return Store.fail("路桥费票据最多两张");
            }
            JsonObject f = finance(store, o);
            double calc = price(store, Store.str(o, "helpTypeCode"), km);
            double wheelPrice = f.get("wheelPrice").getAsDouble();
            f.addProperty("calcPrice", money(calc));
            f.addProperty("roadFee", money(roadFee));
            f.addProperty("otherFee", money(otherFee));
            f.addProperty("wheelFee", money(wheels * wheelPrice));
            f.addProperty("checkPrice", money(calc + roadFee + otherFee + wheels * wheelPrice));
            f.addProperty("roadFeeImgs", roadFee > 0 ? imgs : "");
            o.add("finance", f);
            o.addProperty("checkMile", req.param("checkMile"));
            o.addProperty("workDis", req.param("checkMile"));
            o.addProperty("wheels", String.valueOf(wheels.intValue()));
            o.addProperty("checkMark", req.param("checkMark"));
            o.addProperty("checkStatus", "1");
            return Store.ok(Store.pick(f, "checkPrice"));
        });
    }

    /** 发单/改单的必填项, 不合格时返回提示 */
    private static String checkOrder(Store store, Req req) {
        String code = req.param("helpTypeText");
        if (empty(req.param("custName")) || empty(req.param("custPhone"))) {
            return "客户姓名或电话不能为空";
        }
        if (empty(req.param("custCarPlate")) && empty(req.param("custCarVin"))) {
            return "请输入车牌或车架号";
        }
        if (code == null || store.helpTypes().get(code) == null) {
            return "救援类型不存在";
        }
        if (empty(req.param("helpAddr")) || num(req.param("helpAddrLat")) == null || num(req.param("helpAddrLng")) == null) {
            return "请选择救援地址";
        }
        if (store.helpTypes().get(code).getAsString().contains("拖") && empty(req.param("destAddr"))) {
            return "请选择拖车目的地";
        }
        if (num(req.param("one_price")) == null) {
            return "价格不正确";
        }
        return null;
    }

    /** 把发单参数写进订单 */
    private static void fill(Store store, JsonObject o, Req req) {
        String code = req.param("helpTypeText");
        String helpText = store.helpTypes().get(code).getAsString();
        o.addProperty("helpTypeCode", code);
        o.addProperty("helpTypeText", helpText);
        o.addProperty("istrail", helpText.contains("拖") ? 1 : 0);
        for (String f : new String[]{"custName", "custPhone", "custCarDescr", "custCarPlate", "custCarVin", "orderMark",
                "accidentType", "appointment", "one_price", "destUser", "destPhone", "destAddr", "destAddrLat", "destAddrLng"}) {
            o.addProperty(f, req.param(f) == null ? "" : req.param(f));
        }
        o.addProperty("addr", req.param("helpAddr"));
        o.addProperty("helpAddrLat", req.param("helpAddrLat"));
        o.addProperty("helpAddrLng", req.param("helpAddrLng"));
        o.addProperty("billingType", "1".equals(req.param("billingType")) ? "现金" : "挂账");
    }

    /** 列表里的一条订单(AccidentOders 的字段) */
    private static JsonObject listItem(Store store, JsonObject o) {
        JsonObject d = new JsonObject();
        for (String f : new String[]{"orderNo", "helpTypeText", "insDt", "addr", "destAddr", "destUser", "destPhone",
                "destAddrLat", "destAddrLng", "helpAddrLat", "helpAddrLng", "custName", "custPhone", "custCarPlate",
                "custCarVin", "billingType", "one_price", "orderMark", "provName", "cityName", "areaName",
                "userDealerId", "dealerName", "caseCode", "insurName"}) {
            d.addProperty(f, text(o, f));
        }
        d.addProperty("status", Integer.parseInt(Store.str(o, "status")));
        d.addProperty("statusText", statusText(o));
        d.addProperty("helpType", text(o, "helpTypeCode"));
        d.addProperty("custCarDesc", text(o, "custCarDescr"));
        d.addProperty("accidentType", "1".equals(Store.str(o, "accidentType")) ? "事故" : "非事故");
        String a = Store.str(o, "appointment");
        d.addProperty("appointment", a == null || a.isEmpty() ? ""
                : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(a))));
        d.addProperty("driverName", driverName(store, o));
        return d;
    }

    private static JsonObject page(List<JsonObject> l) {
        l.sort((a, b) -> Store.str(b, "insDt").compareTo(Store.str(a, "insDt")));
        JsonArray list = new JsonArray();
        l.forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        page.addProperty("total", l.size());
        page.addProperty("currentPage", 1);
        page.addProperty("totalPage", 1);
        JsonObject data = new JsonObject();
        data.add("page", page);
        return Store.ok(data);
    }

    /** 订单的结算信息, 没有时按价格表、订单距离和司机录入的费用生成 */
    private static JsonObject finance(Store store, JsonObject o) {
        if (o.has("finance")) {
            return o.getAsJsonObject("finance");
        }
        double calc = price(store, Store.str(o, "helpTypeCode"), num(zero(o, "actualPlanRouteWorkDis")));
        double wheelFee = num(zero(o, "wheels")) * store.data.get("wheelPrice").getAsDouble();
        JsonObject f = new JsonObject();
        f.addProperty("orderNo", Store.str(o, "orderNo"));
        f.addProperty("calcPrice", money(calc));
        f.addProperty("roadFee", zero(o, "roadFee"));
        f.addProperty("otherFee", zero(o, "otherFee"));
        f.addProperty("wheelFee", money(wheelFee));
        f.addProperty("checkPrice", money(calc + num(zero(o, "roadFee")) + num(zero(o, "otherFee")) + wheelFee));
        f.addProperty("wheelPrice", store.data.get("wheelPrice").getAsString());
        f.addProperty("roadFeeImgs", text(o, "roadFeeImgs"));
        return f;
    }

    /** 价格表: 起步价含 baseKm 公里, 超出部分按 perKm 计 */
    private static double price(Store store, String helpTypeCode, double km) {
        JsonObject p = store.price(helpTypeCode);
        return p.get("basePrice").getAsDouble() + Math.max(0, km - p.get("baseKm").getAsDouble()) * p.get("perKm").getAsDouble();
    }

    private static JsonObject expire(JsonObject sh) {
        if (sh.get("status").getAsInt() == 0 && Store.str(sh, "expireDate").compareTo(now()) < 0) {
            sh.addProperty("status", 6);
            sh.addProperty("statusText", "已过期");
        }
        return sh;
    }

    private static JsonObject dealerOrder(Req req) {
        JsonObject o = req.store.order(req.param("orderNo"));
        return o != null && Store.str(req.user(), "dealerId").equals(Store.str(o, "dealerId")) ? o : null;
    }

    private static boolean owner(Req req, JsonObject o) {
        return Store.str(req.user(), "dealerId").equals(Store.str(o, "userDealerId"));
    }

    private static boolean closed(JsonObject o) {
        return Integer.parseInt(Store.str(o, "status")) >= 9010;
    }

    private static String checkStatus(JsonObject o) {
        return Store.str(o, "checkStatus") == null ? "0" : Store.str(o, "checkStatus");
    }

    private static String statusText(JsonObject o) {
        if (Store.str(o, "statusText") != null) {
            return Store.str(o, "statusText");
        }
        switch (Store.str(o, "status")) {
            case "1000": return "待派单";
            case "2060": return "已接单";
            case "2070": return "已到达";
            case "2080": return "已上板";
            case "3010": return "申请空驶";
            case "9010": return "已完成";
            default: return "处理中";
        }
    }

    private static String driverName(Store store, JsonObject o) {
        JsonObject d = store.user(Store.str(o, "driverId"));
        return d == null ? "" : Store.str(d, "name");
    }

    private static String text(JsonObject o, String f) {
        return Store.str(o, f) == null ? "" : Store.str(o, f);
    }

    private static String zero(JsonObject o, String f) {
        return or0(Store.str(o, f));
    }

    private static String or0(String v) {
        return v == null || v.isEmpty() ? "0" : v;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static Double num(String v) {
        try {
            return Double.valueOf(v);
        } catch (Exception e) {
            return null;
        }
    }

    private static String money(double v) {
        return new DecimalFormat("#.##").format(v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
