package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend server: order photos - the image host's upload (UpYun in the
 * app; the file is kept here, its path answered, and a GET of that path returns it), the photo
 * steps that move an order's status (arrive 2060->2070, tow loaded 2070->2080, complete ->9010,
 * empty run ->3010) and the order's pay QR.
 */
class PhotoPaths {

    static void register(BackendServer s) {
        Store store = s.store;
        Map<String, byte[]> files = new HashMap<>();
        JsonObject uploads = new JsonObject();
        store.data.add("uploads", uploads);

        // 图片服务器: 上传时正文是文件, /upyun/ 之后是存放路径; GET 取回上传过的文件 (没有时 404)
        s.onOpen("/upyun/", req -> {
            if ("GET".equals(req.ex.getRequestMethod())) {
                return files.get("/" + req.rest());
            }
            byte[] body = Req.readAll(req.ex.getRequestBody());
            JsonObject r = new JsonObject();
            if (body.length == 0 || req.rest().isEmpty()) {
                r.addProperty("code", 400);
                r.addProperty("message", "文件为空");
                return r;
            }
            String path = "/" + req.rest();
            files.put(path, body);
            uploads.addProperty(path, body.length);
            r.addProperty("code", 200);
            r.addProperty("message", "ok");
            r.addProperty("url", path);
            return r;
        });

        s.on("/driver/order/arrive-order.htm", req -> {
            JsonObject o = myOrder(req);
            String status = Store.str(o, "status");
            if (o == null || !("2060".equals(status) || "2070".equals(status) && empty(o, "arrivePics"))) {
                return Store.fail("订单状态不能上传到达照片");
            }
            if (empty(req, "arrivePics")) {
                return Store.fail("请上传到达照片");
            }
            o.addProperty("arrivePics", req.param("arrivePics"));
            if (empty(o, "arriveDt")) {
                o.addProperty("arriveDt", now());
            }
            o.addProperty("arriveLat", req.param("lat"));
            o.addProperty("arriveLng", req.param("lng"));
            o.addProperty("carPlateSame", req.param("carPlateSame"));
            return moveTo(o, "2070");
        });

        s.on("/driver/order/trail-upper-order.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null || !"2070".equals(Store.str(o, "status")) || o.get("istrail").getAsInt() != 1 || empty(o, "arrivePics")) {
                return Store.fail("订单状态不能上传上板照片");
            }
            if (empty(req, "trailPics")) {
                return Store.fail("请上传上板照片");
            }
            o.addProperty("trailPics", req.param("trailPics"));
            return moveTo(o, "2080");
        });

        s.on("/driver/order/order-complete.htm", req -> {
            JsonObject o = myOrder(req);
            String status = Store.str(o, "status");
            if (o == null || !("2080".equals(status) || "2070".equals(status) && o.get("istrail").getAsInt() == 0 && !empty(o, "arrivePics"))) {
                return Store.fail("订单状态不能完成");
            }
            if (empty(req, "destPics")) {
                return Store.fail("请上传完成照片");
            }
            o.addProperty("destPics", req.param("destPics"));
            o.addProperty("gdsPic", req.param("gdsPic"));
            return moveTo(o, "9010");
        });

        // 空驶取消: 进行中的订单带路牌照和空驶公里, 转为 3010 待审核
        s.on("/driver/order/empty-order.htm", req -> {
            JsonObject o = myOrder(req);
            String status = Store.str(o, "status");
            if (o == null || !("2060".equals(status) || "2070".equals(status) || "2080".equals(status))) {
                return Store.fail("订单状态不能空驶取消");
            }
            if (empty(req, "emptyPics")) {
                return Store.fail("请上传路牌照");
            }
            o.addProperty("emptyPics", req.param("emptyPics"));
            o.addProperty("emptyMile", req.param("mile"));
            o.addProperty("gdsPic", req.param("gdsPic"));
            return moveTo(o, "3010");
        });

        // 司机给订单的备注
        s.on("/driver/order/add-order-mark.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            o.addProperty("orderMark", req.param("orderMark"));
            return Store.reply(Store.OK, "备注成功", null);
        });

        // 收款二维码: 内容是本服务器的 /alipay/scan/<code>, 客户扫码打开即为已付
        s.on("/alipay/pay.htm", req -> {
            JsonObject o = myOrder(req);
            if (o == null) {
                return Store.fail("订单不存在");
            }
            if (empty(o, "payCode")) {
                o.addProperty("payCode", UUID.randomUUID().toString().replace("-", ""));
            }
            o.addProperty("payMode", req.param("payMode"));
            o.addProperty("payPrice", Double.parseDouble(req.param("price")));
            return Store.ok(payData(o, "http://" + req.ex.getRequestHeaders().getFirst("Host") + "/alipay/scan/" + Store.str(o, "payCode")));
        });

        s.onOpen("/alipay/scan/", req -> {
            JsonObject o = store.find("orders", "payCode", req.rest());
            if (o == null) {
                return Store.fail("收款码无效");
            }
            o.addProperty("paySuccess", "1");
            return Store.reply(Store.OK, "支付成功", null);
        });

        s.on("/alipay/pay-result.htm", req -> {
            JsonObject o = myOrder(req);
            return o == null ? Store.fail("订单不存在") : Store.ok(payData(o, null));
        });
    }

    /** 请求的 orderNo 且属于当前司机的订单, 否则 null */
    private static JsonObject myOrder(Req req) {
        JsonObject o = req.store.order(req.param("orderNo"));
        return o != null && Store.str(req.user(), "userId").equals(Store.str(o, "driverId")) ? o : null;
    }

    private static JsonObject moveTo(JsonObject o, String status) {
        o.addProperty("status", status);
        o.addProperty("statusDt", now());
        return Store.ok(Store.pick(o, "orderNo", "status", "statusDt"));
    }

    private static JsonObject payData(JsonObject o, String qrCode) {
        JsonObject d = Store.pick(o, "orderNo", "payMode");
        d.addProperty("code", Store.str(o, "payCode"));
        d.add("price", o.get("payPrice"));
        d.addProperty("qrCode", qrCode);
        d.addProperty("success", "1".equals(Store.str(o, "paySuccess")) ? "1" : "0");
        return d;
    }

    private static boolean empty(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null || v.isEmpty();
    }

    private static boolean empty(Req req, String param) {
        String v = req.param(param);
        return v == null || v.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
