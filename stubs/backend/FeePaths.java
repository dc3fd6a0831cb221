/*
 * Registers handlers that read and change orders, highway records and pay codes held in the shared
 * Store, each first resolving the order through order(), which yields null unless the caller is
 * the order's driver or a dealer user whose dealerId matches; change-price validates every amount
 * and highway pair before writing any field, so a rejected request leaves the order unchanged, and
 * opening a pay code link marks it paid and flags at most one matching unpaid tow highway record
 * as paid online.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's backend server: paths of a worked or completed order - its detail, photo
 * groups (view, change, append), fees, highway records and the highway pay code, feedback and the
 * driver's remark. Photo audit status on an order: "1" passed (groups locked, only appending), else open.
 */
class FeePaths {

    /** 照片组: 组名, imgType, 组名称, 订单上存放的字段 */
    static final String[][] PHOTO_GROUPS = {
            {"ksz", "4", "空驶照", "emptyPics"},
            {"xcz", "1", "现场照", "arrivePics"},
            {"zyz", "2", "作业照", "trailPics"},
            {"wcz", "3", "完成照", "destPics"},
            {"gdz", "6", "工单照", "gdsPic"},
            {"bcz", "7", "补传照", "appendPics"}};
    /** pic-update 的参数与订单字段 */
    static final String[][] PHOTO_PARAMS = {
            {"imgs1", "arrivePics"}, {"imgs2", "trailPics"}, {"imgs3", "destPics"},
            {"imgs4", "emptyPics"}, {"signPhotos", "gdsPic"}};
    /** change-price 的金额参数与订单字段 */
    static final String[][] FEE_PARAMS = {
            {"road", "roadFee"}, {"wheels", "wheels"}, {"other", "otherFee"}, {"mile", "exceedMile"}};
    /** 高速类型 1 去程(前往), 2 往返(拖车), 3 回程(返程) */
    static final String[] HW_TYPES = {"前往", "拖车", "返程"};

    static void register(BackendServer s) {
        Store store = s.store;
        for (String list : new String[]{"highways", "pays"}) {
            if (!store.data.has(list)) {
                store.data.add(list, new JsonArray());
            }
        }

        s.on("/driver/order/order-detail.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            JsonObject detail = o.deepCopy();
            BigDecimal highway = BigDecimal.ZERO;
            for (JsonObject hw : store.filter("highways", "orderNo", Store.str(o, "orderNo"))) {
                highway = highway.add(new BigDecimal(Store.str(hw, "hwPrice")));
            }
            detail.addProperty("highway", highway.stripTrailingZeros().toPlainString());
            return Store.ok(detail);
        });

        s.on("/driver/order/add-order-mark.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            o.addProperty("orderMark", req.param("orderMark") == null ? "" : req.param("orderMark"));
            return Store.reply(Store.OK, "备注已保存", null);
        });

        s.on("/driver/order/pic-detail.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            boolean open = !"1".equals(Store.str(o, "auditPicStatus"));
            JsonObject groups = new JsonObject();
            for (String[] g : PHOTO_GROUPS) {
                String imgs = Store.str(o, g[3]);
                if (imgs == null || imgs.isEmpty()) {
                    continue;
                }
                JsonObject p = new JsonObject();
                p.addProperty("orderNo", Store.str(o, "orderNo"));
                p.addProperty("imgType", Integer.parseInt(g[1]));
                p.addProperty("imgTypeText", g[2]);
                p.addProperty("imgs", imgs);
                // 补传照总能继续补
                p.addProperty("enabled", open || "bcz".equals(g[0]));
                groups.add(g[0], p);
            }
            return Store.ok(groups);
        });

        s.on("/driver/order/pic-update.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            if ("1".equals(Store.str(o, "auditPicStatus"))) {
                return Store.fail("照片已审核通过，不能修改，请补传照片");
            }
            boolean changed = false;
            for (String[] p : PHOTO_PARAMS) {
                if (req.param(p[0]) != null) {
                    o.addProperty(p[1], req.param(p[0]));
                    changed = true;
                }
            }
            if (!changed) {
                return Store.fail("没有修改的照片");
            }
            o.addProperty("auditPicStatus", "0");
            o.addProperty("auditPicStatusText", "待审核");
            o.addProperty("auditPicNote", "");
            return Store.reply(Store.OK, "修改成功", null);
        });

        s.on("/driver/order/pic-append.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            String pics = req.param("appendPics");
            if (pics == null || pics.isEmpty()) {
                return Store.fail("请先添加补传照片");
            }
            String old = Store.str(o, "appendPics");
            o.addProperty("appendPics", old == null || old.isEmpty() ? pics : old + "," + pics);
            return Store.reply(Store.OK, "补传成功", null);
        });

        s.on("/driver/order/change-price.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            for (String[] f : FEE_PARAMS) {
                if (req.param(f[0]) != null && !amount(req.param(f[0]))) {
                    return Store.fail("金额格式不正确:" + req.param(f[0]));
                }
            }
            // 高速记录的路桥费 "id:金额,id:金额"
            List<JsonObject> highways = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            String highway = req.param("highway");
            if (highway != null && !highway.isEmpty()) {
                for (String pair : highway.split(",")) {
                    String[] kv = pair.split(":", 2);
                    JsonObject hw = store.find("highways", "id", kv[0]);
                    if (hw == null || !Store.str(o, "orderNo").equals(Store.str(hw, "orderNo"))) {
                        return Store.fail("高速记录不存在:" + kv[0]);
                    }
                    String price = kv.length > 1 && !kv[1].isEmpty() ? kv[1] : "0";
                    if (!amount(price)) {
                        return Store.fail("高速费用格式不正确:" + price);
                    }
                    highways.add(hw);
                    prices.add(price);
                }
            }
            for (String[] f : FEE_PARAMS) {
                if (req.param(f[0]) != null) {
                    o.addProperty(f[1], req.param(f[0]));
                }
            }
            for (int i = 0; i < highways.size(); i++) {
                highways.get(i).addProperty("hwPrice", prices.get(i));
            }
            if (req.param("note") != null) {
                o.addProperty("driverMark", req.param("note"));
            }
            if (req.param("bx") != null) {
                o.addProperty("bx", req.param("bx"));
            }
            if (req.param("roadFeeImgs") != null) {
                o.addProperty("roadFeeImgs", req.param("roadFeeImgs"));
            }
            return Store.reply(Store.OK, "修改成功", null);
        });

        s.on("/driver/order/highway-list.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            List<JsonObject> list = store.filter("highways", "orderNo", Store.str(o, "orderNo"));
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", 1);
            page.addProperty("pageSize", list.size());
            page.addProperty("offset", 0);
            page.addProperty("total", list.size());
            page.addProperty("totalPage", 1);
            page.add("dataList", Store.GSON.toJsonTree(list));
            return Store.ok(page);
        });

        s.on("/driver/order/add-highway.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            int type;
            try {
                type = Integer.parseInt(req.param("hwType"));
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 1 || type > HW_TYPES.length) {
                return Store.fail("高速类型不正确");
            }
            if (empty(req.param("ontoAddr"))) {
                return Store.fail("请输入高速起点");
            }
            if (empty(req.param("leaveAddr"))) {
                return Store.fail("请输入高速驶离点");
            }
            String feeType = Store.str(o, "highwayFeeType");
            String price = "0";
            // 车主自理的拖车高速(费用类型1的往返)要填金额
            if ("1".equals(feeType) && type == 2) {
                price = req.param("price");
                if (!amount(price) || new BigDecimal(price).signum() <= 0) {
                    return Store.fail("请输入高速费用");
                }
                price = new BigDecimal(price).stripTrailingZeros().toPlainString();
            }
            int id = 0;
            for (JsonElement e : store.list("highways")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject hw = new JsonObject();
            hw.addProperty("id", String.valueOf(id + 1));
            hw.addProperty("orderNo", Store.str(o, "orderNo"));
            hw.addProperty("hwType", HW_TYPES[type - 1]);
            hw.addProperty("ontoAddr", req.param("ontoAddr"));
            hw.addProperty("leaveAddr", req.param("leaveAddr"));
            hw.addProperty("hwPrice", price);
            hw.addProperty("highwayFeeType", feeType);
            hw.addProperty("roadFeePayMode", "0");
            hw.addProperty("highwayDt", now());
            hw.addProperty("driverName", Store.str(req.user(), "userNm"));
            hw.addProperty("driverCarPlate", Store.str(req.user(), "carPlate"));
            hw.addProperty("custCarPlate", Store.str(o, "custCarPlate"));
            store.list("highways").add(hw);
            return Store.reply(Store.OK, "添加成功", null);
        });

        s.on("/driver/order/del-highway.htm", req -> {
            JsonObject hw = store.find("highways", "id", req.param("id"));
            if (hw == null || !mine(req, store.order(Store.str(hw, "orderNo")))) {
                return Store.fail("高速记录不存在");
            }
            if ("1".equals(Store.str(hw, "roadFeePayMode"))) {
                return Store.fail("该高速费已线上支付，不能删除");
            }
            store.list("highways").remove(hw);
            return Store.reply(Store.OK, "删除成功", null);
        });

        s.on("/driver/order/highway.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            double lat, lng;
            try {
                lat = Double.parseDouble(req.param("lat"));
                lng = Double.parseDouble(req.param("lng"));
            } catch (RuntimeException e) {
                return Store.fail("未获取到位置，请稍后再试");
            }
            String price = req.param("price");
            if (price != null && !amount(price)) {
                return Store.fail("高速费用格式不正确:" + price);
            }
            if (!o.has("highwayPoints")) {
                o.add("highwayPoints", new JsonArray());
            }
            JsonObject point = new JsonObject();
            point.addProperty("lat", lat);
            point.addProperty("lng", lng);
            point.addProperty("time", now());
            o.getAsJsonArray("highwayPoints").add(point);
            if (price != null) {
                o.addProperty("highwayPrice", price);
            }
            return Store.reply(Store.OK, "高速信息已上报", null);
        });

        s.on("/alipay/highway.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            double price;
            try {
                price = Double.parseDouble(req.param("price"));
            } catch (RuntimeException e) {
                price = 0;
            }
            if (price <= 0) {
                return Store.fail("收款金额不正确");
            }
            JsonArray pays = store.list("pays");
            String code = "HW" + Store.str(o, "orderNo") + (pays.size() + 1);
            JsonObject pay = new JsonObject();
            pay.addProperty("id", pays.size() + 1);
            pay.addProperty("code", code);
            pay.addProperty("orderNo", Store.str(o, "orderNo"));
            pay.addProperty("price", price);
            pay.addProperty("success", "0");
            pay.addProperty("insDt", now());
            pay.addProperty("qrCode", "http://" + req.ex.getRequestHeaders().getFirst("Host") + "/alipay/pay/" + code);
            pays.add(pay);
            return Store.ok(pay);
        });

        // 高速费收款码: 客户扫码打开即为已付, 并给司机推送支付结果
        s.onOpen("/alipay/pay/", req -> {
            JsonObject pay = store.find("pays", "code", req.rest());
            if (pay == null) {
                return Store.fail("收款码无效");
            }
            if (!"1".equals(Store.str(pay, "success"))) {
                // 收款码对应本订单金额相同、未支付的车主自理拖车高速记录, 记为线上支付
                BigDecimal price = new BigDecimal(Store.str(pay, "price"));
                for (JsonElement e : store.list("highways")) {
                    JsonObject hw = e.getAsJsonObject();
                    if (Store.str(pay, "orderNo").equals(Store.str(hw, "orderNo")) && "拖车".equals(Store.str(hw, "hwType"))
                            && "1".equals(Store.str(hw, "highwayFeeType")) && "0".equals(Store.str(hw, "roadFeePayMode"))
                            && new BigDecimal(Store.str(hw, "hwPrice")).compareTo(price) == 0) {
                        hw.addProperty("roadFeePayMode", "1");
                        break;
                    }
                }
            }
            pay.addProperty("success", "1");
            JsonObject o = store.order(Store.str(pay, "orderNo"));
            JsonObject custom = new JsonObject();
            custom.addProperty("orderNo", Store.str(o, "orderNo"));
            custom.addProperty("status", Store.str(o, "status"));
            custom.addProperty("statusText", "支付成功");
            store.pushTo(Store.str(o, "driverId"), "收款", "支付结果", custom);
            return Store.reply(Store.OK, "支付成功", null);
        });

        s.on("/driver/order/advice-type.htm", req -> Store.ok(store.list("adviceTypes")));

        s.on("/driver/order/add-advice.htm", req -> {
            JsonObject o = order(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            JsonObject type = store.find("adviceTypes", "id", req.param("orderAdviceType"));
            if (type == null) {
                return Store.fail("请先选择意见类型");
            }
            String advice = req.param("orderAdivce") == null ? "" : req.param("orderAdivce").trim();
            if (advice.isEmpty()) {
                return Store.fail("请输入您的意见");
            }
            o.addProperty("orderAdviceType", Store.str(type, "id"));
            o.addProperty("orderAdviceTypeText", Store.str(type, "name"));
            o.addProperty("orderAdivce", advice);
            o.addProperty("adviceDt", now());
            return Store.reply(Store.OK, "提交成功", null);
        });
    }

    /** 参数 orderNo 的订单; 不存在或不是本人(或本车队调度员)的订单时为 null */
    static JsonObject order(Req req) {
        JsonObject o = req.store.order(req.param("orderNo"));
        return mine(req, o) ? o : null;
    }

    static boolean mine(Req req, JsonObject order) {
        if (order == null) {
            return false;
        }
        JsonObject u = req.user();
        String userId = Store.str(u, "userId");
        boolean dealer = "1".equals(Store.str(u, "isDealer"))
                && Store.str(order, "dealerId") != null && Store.str(order, "dealerId").equals(Store.str(u, "dealerId"));
        return dealer || (userId != null && userId.equals(Store.str(order, "driverId")));
    }

    /** 非负金额, 最多两位小数 */
    static boolean amount(String v) {
        return v != null && v.matches("\\d+(\\.\\d{1,2})?");
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
