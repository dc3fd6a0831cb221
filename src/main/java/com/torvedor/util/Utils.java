/*
 * Static helpers for the driver app: app and network info, OCR calls, an order cache kept in the
 * xUtils database, photo folders and watermarking, order-step requests through DataHandler, a
 * line-based chat socket, notifications, and formatting of dates, amounts and distances. The
 * public static bdLocation is the first choice for photo position and address in getMyLatLng and
 * getMyAddrLocation. The chat fields chatSocket, chatWriter and chatUserId are guarded by the
 * Utils class lock. connectSocket starts a reader thread, the reader publishes its writer once
 * connected, and sendMessage writes on a single background thread.
 */
package com.torvedor.util;

import android.support.v4.content.ContextCompat;
import android.os.Build;
import android.content.Context;
import android.content.pm.PackageManager;

import com.torvedor.entity.OtherInfo;

import java.util.UUID;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;
import com.torvedor.FeiMaApplication;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.ImgInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;

import org.xutils.ex.DbException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.torvedor.job.HighWayJob;

import java.math.BigDecimal;
import java.util.Map;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.app.NotificationCompat;

import com.torvedor.R;
import com.torvedor.activity.ChatMessageActivity;
import com.torvedor.bus.SocketConnectFail;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.manager.ServerConfig;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.media.AudioManager;

import java.text.ParseException;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import com.baidu.location.BDLocation;
import com.baidu.trace.LBSTraceClient;
import com.pgyersdk.crash.PgyCrashManager;
import com.torvedor.manager.HttpsBack;
import com.torvedor.view.dialog.ActiveOrderDialog;

import java.text.DecimalFormat;

public class Utils {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**推送的device token, 未注册时随机生成**/
    public static String RandomToken(Context context) {
        // Without a stored token, each call returns a new random UUID that is not saved, so two
        // such calls give different values.
        String token = OtherInfo.getStringData(context, "devicetoken");
        return token != null ? token : UUID.randomUUID().toString();
    }

    public static boolean getNetWorkState(Context context) {
        return NetUtils.isNetConnected(context);
    }

    private static com.baidu.ocr.sdk.OCR ocr;

    /**百度AI(OCR)初始化, 只做一次**/
    public static void initBaiDuAi() {
        if (ocr == null) {
            ocr = com.baidu.ocr.sdk.OCR.getInstance(FeiMaApplication.getInstance());
        }
    }

    /**
     * 图片文字识别: isCarPlate 为 true 识别车牌, 否则识别行驶证; 结果交给 listener
     */
    public static void imgOCR(File file, boolean isCarPlate, OnResultListener<OcrResponseResult> listener) {
        // The OCR instance is created on first use here, so callers do not have to call
        // initBaiDuAi first.
        initBaiDuAi();
        OcrRequestParams params = new OcrRequestParams();
        params.setImageFile(file);
        if (isCarPlate) {
            // Both recognisers answer asynchronously through listener; MyOCRResultListener fits
            // the vehicle-licence path.
            ocr.recognizeLicensePlate(params, listener);
        } else {
            ocr.recognizeVehicleLicense(params, listener);
        }
    }

    /**本地缓存的订单, 没有时为 null**/
    public static CacheOrderInfo getCacheOrderInfo(String orderNo) {
        try {
            // orderNo is the primary key. A missing row gives null, and so does a database error.
            return FeiMaApplication.db.findById(CacheOrderInfo.class, orderNo);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveCacheOrderInfo(CacheOrderInfo info) {
        try {
            // saveOrUpdate inserts a new order or overwrites the row that has the same key. Errors
            // are only printed, so the caller gets no signal.
            FeiMaApplication.db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deletCacheOrderInfo(CacheOrderInfo info) {
        deletCacheOrderInfo(info.orderNo);
    }

    public static void deletCacheOrderInfo(String orderNo) {
        try {
            FeiMaApplication.db.deleteById(CacheOrderInfo.class, orderNo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**照片存储目录(SD卡/FeiMaSuccor/images), 建不了时为空串**/
    public static String getPath() {
        return makeDir("FeiMaSuccor/images");
    }

    /**工单、签名的存储目录(SD卡/FeiMaSuccor/pdf)**/
    public static String getPdfPath() {
        return makeDir("FeiMaSuccor/pdf");
    }

    private static String makeDir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        // An existing directory is reused. If the directory is missing and mkdirs fails, an empty
        // string comes back, and callers must check for it before building paths; getImageFolders
        // offers fallbacks.
        return dir.isDirectory() || dir.mkdirs() ? dir.getPath() : "";
    }

    /**SD卡目录不可用时可存照片的目录: 应用的图片目录, 应用内部目录**/
    public static List<String> getImageFolders() {
        List<String> folders = new ArrayList<>();
        Context context = FeiMaApplication.getInstance();
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The pictures directory can be null when external storage is unavailable, so it is added
        // only if it exists or can be created. The internal files directory is always added, so
        // the list has at least one entry.
        if (pictures != null && (pictures.isDirectory() || pictures.mkdirs())) {
            folders.add(pictures.getPath());
        }
        folders.add(context.getFilesDir().getPath());
        return folders;
    }

    /**
     * 图片在又拍云上的路径: /年/月/日/文件路径的md5_描述.jpg
     */
    public static String createFileName(String filePath, String photoDesc) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. A path p with description plate gives
        // /Y/M/D/<md5 of p>_plate.jpg, and an empty description drops the underscore. The same
        // path on the same day always gives the same name.
        return "/" + c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.DAY_OF_MONTH) + "/"
                + MD5Utils.Md5(filePath) + (TextUtils.isEmpty(photoDesc) ? "" : "_" + photoDesc) + ".jpg";
    }

    public static String getCurDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /**
     * 拍照位置 {纬度, 经度}: 当前定位, 没有时用订单的到达位置, 再没有用救援地址
     */
    public static Double[] getMyLatLng(CacheOrderInfo info) {
        // Order of preference: live fix, then arrival coordinates, then rescue-address
        // coordinates, then 0,0. Each pair needs both parts non-empty, and a non-numeric string
        // throws NumberFormatException.
        if (bdLocation != null) {
            return new Double[]{bdLocation.getLatitude(), bdLocation.getLongitude()};
        }
        if (!TextUtils.isEmpty(info.arriveLat) && !TextUtils.isEmpty(info.arriveLng)) {
            return new Double[]{Double.valueOf(info.arriveLat), Double.valueOf(info.arriveLng)};
        }
        if (!TextUtils.isEmpty(info.helpAddrLat) && !TextUtils.isEmpty(info.helpAddrLng)) {
            return new Double[]{Double.valueOf(info.helpAddrLat), Double.valueOf(info.helpAddrLng)};
        }
        // {0,0} is returned instead of null, so callers can always index both entries.
        return new Double[]{0d, 0d};
    }

    /**
     * 拍照地址: 到达位置反查的地址, 没有时用当前定位的地址, 再没有用救援地址
     */
    public static String getMyAddrLocation(CacheOrderInfo info, String serverLocation) {
        // serverLocation wins when it is non-empty, then the live fix's address, then the order's
        // addr, which can itself be null.
        if (!TextUtils.isEmpty(serverLocation)) {
            return serverLocation;
        }
        if (bdLocation != null && !TextUtils.isEmpty(bdLocation.getAddrStr())) {
            return bdLocation.getAddrStr();
        }
        return info.addr;
    }

    /**
     * 给每张已拍的照片左下角加水印(时间、拍摄人、地址、经纬度)并写回原文件
     */
    public static void addMarkAndSaveFile(List<ImgInfo> imgList, Double[] latLng, String user, String addr, String time) {
        // latLng is {lat, lng}, so the last line prints longitude first.
        String[] lines = {time, "拍摄人:" + user, "地址:" + addr, "经纬度:" + latLng[1] + "," + latLng[0]};
        // Holding the list's lock keeps code that locks the same list from changing it during the
        // loop.
        synchronized (imgList) {
            for (ImgInfo img : imgList) {
                // Photos with no path, a missing file or an undecodable image are skipped and stay
                // unmarked.
                if (TextUtils.isEmpty(img.filePath) || !new File(img.filePath).exists()) {
                    continue;
                }
                Bitmap src = BitmapFactory.decodeFile(img.filePath);
                if (src == null) {
                    continue;
                }
                // Decoded bitmaps are immutable, so a mutable ARGB_8888 copy is made for the
                // Canvas, and the source is recycled at once to free its memory.
                Bitmap marked = src.copy(Bitmap.Config.ARGB_8888, true);
                src.recycle();
                Canvas canvas = new Canvas(marked);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.YELLOW);
                // Text size scales with width: a 3000px-wide photo gets 100px text.
                paint.setTextSize(marked.getWidth() / 30f);
                // The first baseline is placed so that the last one sits 10px above the bottom
                // edge. With height 4000, text size 100 and 4 lines, the baselines fall at 3690,
                // 3790, 3890 and 3990.
                float y = marked.getHeight() - paint.getTextSize() * (lines.length - 1) - 10;
                for (String line : lines) {
                    canvas.drawText(line, 10, y, paint);
                    y += paint.getTextSize();
                }
                try {
                    FileOutputStream out = new FileOutputStream(img.filePath);
                    // The original file is overwritten at quality 90, so each call adds another
                    // stamp to photos that were already marked.
                    marked.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                marked.recycle();
            }
        }
    }

    /**
     * 提交拍照步骤, 按订单状态: 2060(或2070未传到达照) 到达现场; 2070拖车 上板; 3010 空驶;
     * 其余(2080, 2070放弃拖车) 完成. gdsPath 为工单照
     */
    public static void operationOrder(Context context, CacheOrderInfo info, String imgPaths, String gdsPath,
                                      String carPlateSame, String ksMile, StringDialogCallback callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("v", FeiMaApplication.cur_version);
        params.put("orderNo", info.orderNo);
        // The stored login JSON is parsed on every call; with no stored login, no loginToken is
        // sent.
        LoginInfo loginInfo = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if (loginInfo != null) {
            params.put("loginToken", loginInfo.getUser().getLoginToken());
        }
        Double[] latLng = getMyLatLng(info);
        params.put("lat", String.valueOf(latLng[0]));
        params.put("lng", String.valueOf(latLng[1]));
        if (!TextUtils.isEmpty(gdsPath)) {
            params.put("gdsPic", gdsPath);
        }
        String path;
        // The status picks the endpoint and the name of the picture parameter. 2070 without
        // arrivePics still submits arrival photos. 2070 with istrail 1 submits loading photos.
        // 3010 submits empty-run photos with mile defaulting to "0". Anything else, including 2070
        // with istrail other than 1, completes the order.
        if ("2060".equals(info.status) || ("2070".equals(info.status) && TextUtils.isEmpty(info.arrivePics))) {
            path = "/driver/order/arrive-order.htm";
            params.put("arrivePics", imgPaths);
            params.put("carPlateSame", carPlateSame);
        } else if ("2070".equals(info.status) && info.istrail == 1) {
            path = "/driver/order/trail-upper-order.htm";
            params.put("trailPics", imgPaths);
        } else if ("3010".equals(info.status)) {
            path = "/driver/order/empty-order.htm";
            params.put("emptyPics", imgPaths);
            params.put("mile", TextUtils.isEmpty(ksMile) ? "0" : ksMile);
        } else {
            path = "/driver/order/order-complete.htm";
            params.put("destPics", imgPaths);
        }
        // The request is asynchronous, and the reply goes to callBack.
        DataHandler.setRequest(path, params, context, callBack);
    }


    /**
     * 上报高速信息: 把本单的高速位置(及2080时自理的高速费)交给HighWayJob在后台提交,
     * 结果以UpdateOrderStatus/BusErrorMsg事件返回. text 为按钮文字, 只记日志
     */
    public static void highWay(Context context, String orderNo, String text, String orderStatus) {
        Log.e("高速", text + ":" + orderNo);
        // addJobInBackground queues the job without blocking the caller; the job reports back
        // through events.
        FeiMaApplication.getInstance().getJobManager().addJobInBackground(new HighWayJob(orderNo, orderStatus));
    }

    /**
     * 生成边长 size 的二维码图片, logo 不为空时画在中间(边长为二维码的1/5); 内容为空或生成失败时返回 null
     */
    public static Bitmap createQRImage(String content, int size, Bitmap logo) {
        // Empty content or a size of 0 or less returns null before any encoding.
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // 中间盖了logo, 用最高容错
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A margin of 1 leaves a one-module quiet zone, narrower than ZXing's default of 4.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Pixels are stored row by row, with each set module black; with size 200, the pixel at
        // x=3, y=2 is index 403.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            // For size 500, the logo is scaled to 100px and drawn at 200,200, which centres it.
            int logoSize = size / 5;
            Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize, true);
            new Canvas(bitmap).drawBitmap(scaled, (size - logoSize) / 2f, (size - logoSize) / 2f, null);
        }
        return bitmap;
    }

    /**
     * 金额保留两位小数(四舍五入), 如 75 -> "75.00", 12.345 -> "12.35"
     */
    public static String getNormalFormatAmount(double amount) {
        // Passing a String avoids the binary error of new BigDecimal(double). The double 12.345
        // lies slightly below 12.345, but its string "12.345" rounds half-up to 12.35.
        return new BigDecimal(String.valueOf(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }


    /**通知栏里提示过、还没在聊天页看过的聊天消息; 聊天页关闭时清空**/
    public static List<OrderReciveChat> readMessageList = new ArrayList<>();
    private static Socket chatSocket;
    private static PrintWriter chatWriter;
    /**
     * User id of the current socket, which connectSocket compares in order to skip a reconnect.
     */
    private static int chatUserId;
    private static ExecutorService singleThread;
    /**socket的写出在这个线程里 (主线程不能做网络操作)**/
    private static final ExecutorService socketWriteThread = Executors.newSingleThreadExecutor();

    /**按顺序执行聊天消息的处理和发送**/
    public static synchronized ExecutorService getSingleThread() {
        // Created lazily under the class lock, so every caller shares the same single-thread
        // executor.
        if (singleThread == null) {
            singleThread = Executors.newSingleThreadExecutor();
        }
        return singleThread;
    }

    /**
     * 连接聊天socket (服务器地址的主机, ServerConfig.getSocketPort()), 每行一个JSON:
     * 先发 {"userId":..}, 之后收到的每一行是一条 OrderReciveChat, 经EventBus发出.
     * 已连接(或正在连接)同一用户时不再重连; 连接失败发出 SocketConnectFail("聊天连接失败")
     */
    public static synchronized void connectSocket(Context context, final int userId) {
        if (chatSocket != null && chatUserId == userId) {
            return;
        }
        // For a different user, any old connection is closed first; its reader thread then finds
        // that its socket is no longer chatSocket and ends without raising a failure event.
        closeConnectSocket();
        final Socket socket = new Socket();
        // The socket is published under the lock before the thread starts, so readSocket can
        // compare identity to tell whether its socket is still current.
        chatSocket = socket;
        chatUserId = userId;
        // connect and readLine block, so they run on a dedicated thread instead of the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                readSocket(socket, userId);
            }
        }, "chat-socket").start();
    }

    private static void readSocket(Socket socket, int userId) {
        boolean connected = false;
        try {
            // The host is taken from the HTTP server URL and paired with the socket port, and
            // connect waits at most 5000 ms.
            socket.connect(new InetSocketAddress(Uri.parse(ServerConfig.getServer()).getHost(), ServerConfig.getSocketPort()), 5000);
            connected = true;
            // autoFlush=true flushes on every println, so each message leaves as one complete
            // line.
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            out.println("{\"userId\":" + userId + "}");
            // The writer is published only while this socket is still current; a socket that was
            // replaced in the meantime keeps its writer to itself.
            synchronized (Utils.class) {
                if (chatSocket == socket) {
                    chatWriter = out;
                }
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            Gson gson = new Gson();
            // Each received line is parsed as one message; readLine returns null when the server
            // closes the stream, which ends the loop.
            for (String line; (line = in.readLine()) != null; ) {
                EventBus.getDefault().post(gson.fromJson(line, OrderReciveChat.class));
            }
        } catch (IOException e) {
            // An IOException also lands here when closeConnectSocket closes this socket from
            // another thread.
            Log.e("消息", "聊天socket: " + e);
        }
        boolean failed;
        synchronized (Utils.class) {
            // 不是被 closeConnectSocket 关掉的连接失败才提示
            failed = !connected && chatSocket == socket;
            // Shared state is cleared only if this socket is still current, so a newer
            // connection's fields survive.
            if (chatSocket == socket) {
                chatSocket = null;
                chatWriter = null;
            }
        }
        // The event is posted outside the lock. It is raised only when connect itself failed, so
        // an established connection that later drops ends silently.
        if (failed) {
            SocketConnectFail fail = new SocketConnectFail();
            fail.setFailType("聊天连接失败");
            EventBus.getDefault().post(fail);
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public static synchronized void closeConnectSocket() {
        // Closing the socket unblocks the reader's connect or readLine with an IOException.
        if (chatSocket != null) {
            try {
                chatSocket.close();
            } catch (IOException ignored) {
            }
        }
        chatSocket = null;
        chatWriter = null;
    }

    /**
     * 发一条聊天消息 (JSON) 到socket; 未连接或写出失败返回false
     */
    public static boolean sendMessage(Context context, final String msg) {
        final PrintWriter out;
        synchronized (Utils.class) {
            // The writer is copied under the lock and used outside it, so a concurrent close does
            // not block the caller.
            out = chatWriter;
        }
        if (out == null) {
            return false;
        }
        try {
            // The write runs on socketWriteThread so network I/O stays off the caller's thread,
            // and get waits up to 5 s for it. A timeout, an interruption or a write error reported
            // by checkError gives false.
            return socketWriteThread.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    out.println(msg);
                    return !out.checkError();
                }
            }).get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            return false;
        }
    }

    /**聊天消息的时间**/
    public static String parseSendTime(long time) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * 通知栏提示一条聊天消息, 点开进入该订单的聊天
     */
    public static void showNotifyMessage(Context context, OrderReciveChat chat) {
        // Every notified message is appended, so the title's count keeps growing until the list is
        // cleared.
        readMessageList.add(chat);
        String text;
        // Types 2, 3 and 5 show bracketed labels; any other type shows the message text itself.
        switch (chat.getMsgType()) {
            case 2:
                text = "[图片]";
                break;
            case 3:
                text = "[语音]";
                break;
            case 5:
                text = "[位置]";
                break;
            default:
                text = chat.getMsg();
                break;
        }
        Intent intent = new Intent(context, ChatMessageActivity.class);
        intent.putExtra("accidentNo", chat.getOrderNo());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The order number's hash serves as both request code and notification id, so each order
        // has one notification. A new message for that order replaces it, and FLAG_UPDATE_CURRENT
        // refreshes the extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, chat.getOrderNo().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("订单" + chat.getOrderNo() + "有" + readMessageList.size() + "条新消息")
                .setContentText(chat.getName() + ":" + text)
                .setAutoCancel(true)
                .setContentIntent(pIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(chat.getOrderNo().hashCode(), builder.build());
    }

    /**有人@我时振动**/
    public static void startVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern: start at once, vibrate 300 ms, pause 200 ms, vibrate 300 ms; repeat index -1
        // plays it once.
        vibrator.vibrate(new long[]{0, 300, 200, 300}, -1);
    }

    /**高德地图导航到该地点, 未安装时提示**/
    public static void openGaoDeMap(Context context, double lat, double lng, String addr) {
        try {
            // The navigation URI carries the target name and coordinates. Because the intent is
            // limited to the map app's package, a missing app throws ActivityNotFoundException,
            // which is caught below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                    + context.getPackageName() + "&poiname=" + addr + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2"));
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "请安装高德地图");
        }
    }

    /**最近一次定位**/
    public static BDLocation bdLocation;
    /**最近一次定位的地址**/
    public static String USER_LOCATION;
    /**本公司的上级经销商id**/
    private static final String MY_COMPANY_DEALER = "100";

    /**百度鹰眼轨迹客户端**/
    public static LBSTraceClient getYingYanClient(Context context) {
        // Each call creates a new client bound to the application context, so the client does not
        // hold on to an activity.
        return new LBSTraceClient(context.getApplicationContext());
    }

    /**是否本公司账户(上级经销商为本公司)**/
    public static boolean isMyCompany(LoginInfo info) {
        // A null login or a null user counts as not this company.
        return info != null && info.getUser() != null && MY_COMPANY_DEALER.equals(info.getUser().getParentDealerId());
    }

    /**是否需要核算: -1 未登录, 2 经销商账户(不核算), 1 需要核算**/
    public static int needCheck(Context context) {
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
        if (info == null || info.getUser() == null) {
            return -1;
        }
        // getIsDealer equal to 1 maps to 2, and any other value maps to 1.
        return info.getUser().getIsDealer() == 1 ? 2 : 1;
    }

    /**金额保留两位小数**/
    public static String getAmountFromat(double amount) {
        // DecimalFormat rounds HALF_EVEN by default, unlike getNormalFormatAmount: 0.125 gives
        // "0.12" here but "0.13" there.
        return new DecimalFormat("0.00").format(amount);
    }

    /**订单激活框**/
    public static void showActiveDialog(Activity activity, List<CacheOrderInfo> orders, HttpsBack httpsBack) {
        // Skipped when the activity is finishing, so no dialog is attached to a closing window.
        if (!activity.isFinishing()) {
            new ActiveOrderDialog(activity, orders, httpsBack).show();
        }
    }

    /**激活订单(开始救援)**/
    public static void goHelpe(Activity activity, LoginInfo info, String orderNo, HttpsBack httpsBack) {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", orderNo);
        if (info != null && info.getUser() != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        // The reply goes to httpsBack, which checks for a login-elsewhere reply before anything
        // else.
        DataHandler.setRequest("/driver/order/go-help.htm", param, activity, httpsBack);
    }

    /**删除目录下7天前的文件**/
    public static void removeFileByTime(String path) {
        // An empty path, a missing directory or a plain file all leave listFiles null and end
        // here.
        File[] files = TextUtils.isEmpty(path) ? null : new File(path).listFiles();
        if (files == null) {
            return;
        }
        // Seven days is 604800000 ms. Only plain files older than that are deleted, and
        // subdirectories are kept.
        long before = System.currentTimeMillis() - 7 * 24 * 3600 * 1000L;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < before) {
                file.delete();
            }
        }
    }

    /**上报捕获的异常**/
    public static void uploadException(Context context, Exception e) {
        Log.e("异常", "上报异常:" + e);
        PgyCrashManager.reportCaughtException(e);
    }

    /**状态栏颜色(5.0以上)**/
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists from API 21, so older devices keep their status bar colour.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**上个月1号0点的时间戳**/
    public static long getLastMonthTsp() {
        Calendar c = Calendar.getInstance();
        // The month is moved back before the day and time fields are reset; across a year
        // boundary, Calendar moves the year back as well.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**当前时间 "yyyy-MM-dd HH:mm:ss"**/
    public static String getCurDate() {
        return getCurDate(System.currentTimeMillis());
    }

    /**保存推送消息到本地数据库(消息记录)**/
    public static void savePushMsg(com.torvedor.entity.Message.MessageBean bean) {
        try {
            // Failures are logged and not rethrown.
            FeiMaApplication.db.save(bean);
        } catch (DbException e) {
            Log.e("友盟", "保存推送消息失败:" + e.getMessage());
        }
    }

    /**className 的服务是否在运行**/
    public static boolean isServiceRunning(Context context, String className) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        // Full class names of running services are compared, and the loop also tolerates a null
        // list.
        for (int i = 0; services != null && i < services.size(); i++) {
            if (className.equals(services.get(i).service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**提示音前把媒体音量调到最大, 保证新订单提醒听得到**/
    public static void setAudio(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Flags 0 set the volume without showing the volume panel or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        }
    }

    /**打开拨号界面拨打电话**/
    public static void callPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(activity, "没有联系电话");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**"yyyy-MM-dd HH:mm" 转为时间戳(毫秒)**/
    public static long dateToStamp(String date) throws ParseException {
        // A string that does not match the pattern, such as one without the minutes, throws
        // ParseException to the caller.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date).getTime();
    }

    /**时间戳(毫秒)转为 "yyyy-MM-dd HH:mm"**/
    public static String getCurTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**米转为公里, 保留一位小数, 如 12345 -> "12.3"**/
    public static String simpleDistance(int meter) {
        // The distance is rounded to the nearest 100 m and then divided by 10. 12345 becomes
        // 123.45, rounds to 123 and gives 12.3; 12350 gives 12.4.
        return String.valueOf(Math.round(meter / 100.0) / 10.0);
    }

    public static String getDate(String format, long time) {
        // The caller supplies the pattern, and an invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    /**
     * 车主位置: 把经纬度反查成地址显示在 textView 上, 查不到时显示经纬度
     */
    public static void addCloundListener(final LatLng latLng, final Activity activity, final TextView textView) {
        // A new GeoCoder is made on each call, and the address arrives asynchronously through the
        // listener.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A result that arrives after the activity has closed is dropped, so the view is
                // not updated.
                if (activity.isFinishing()) {
                    return;
                }
                // When the search errors or returns no address, the raw lat,lng text is shown
                // instead.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR && !TextUtils.isEmpty(result.getAddress())) {
                    textView.setText("车主位置 ：" + result.getAddress());
                } else {
                    textView.setText("车主位置 ：" + latLng.latitude + "," + latLng.longitude);
                }
            }
        });
        // Only a reverse lookup is started, which is why onGetGeoCodeResult is left empty.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * 司机到达现场(拍照之前): 上报订单号、救援点经纬度和到达时间(毫秒)
     */
    public static void driverArrive(Context context, String orderNo, String lat, String lng, String time, String loginToken,
                                    StringDialogCallback callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("v", FeiMaApplication.cur_version);
        params.put("orderNo", orderNo);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("arriveTime", time);
        params.put("loginToken", loginToken);
        // Unlike operationOrder, the caller supplies both the token and the coordinate strings.
        DataHandler.setRequest("/driver/order/driver-arrive.htm", params, context, callBack);
    }
}
