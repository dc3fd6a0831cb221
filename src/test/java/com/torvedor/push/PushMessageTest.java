/*
 * Exercises push delivery. The server queues a message, the push service records a start of
 * MyPushIntentService, and the test builds and runs that service from the recorded intent. It then
 * checks what the message produced: started activities, notifications, EventBus posts and database
 * rows. The class does not extend TestSupport, so setUp itself starts the server, clears the
 * message tables, registers for push, logs in and subscribes the Events collector, and tearDown
 * undoes the subscription and stops the server. Two tests send broadcasts instead, one to the
 * appointment alarm receiver and one to the network state receiver.
 */
package com.torvedor.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.Service.AlarmReceiver;
import com.torvedor.Service.MyPushIntentService;
import com.torvedor.Service.NetWorkStateReceiver;
import com.torvedor.TestSupport;
import com.torvedor.activity.HomeMainActivity;
import com.torvedor.activity.OrderAddrChangeActivity;
import com.torvedor.activity.PushActivity;
import com.torvedor.entity.AddrChangeBean;
import com.torvedor.entity.Message;
import com.torvedor.entity.OderPush;
import com.torvedor.entity.OtherInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.manager.DataHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import de.greenrobot.event.EventBus;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 推送: 服务器排入的消息经推送服务交给 MyPushIntentService, 以及通知、提醒、网络变化提示 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private BackendServer server;
    private FeiMaApplication app;
    private NotificationManager nm;
    /**
     * Login token kept for the highway payment request, which calls the server directly.
     */
    private String token;
    private final Events events = new Events();

    /**
     * EventBus delivers OderPush and PayResult to these onEventMainThread methods on the main
     * looper, so tests idle it before reading got.
     */
    public static class Events {
        public final List<Object> got = new ArrayList<>();

        public void onEventMainThread(OderPush e) {
            got.add(e);
        }

        public void onEventMainThread(PayResult e) {
            got.add(e);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        server = TestSupport.startServer();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing both tables first lets findFirst see only the rows written by the current test.
        FeiMaApplication.db.delete(Message.MessageBean.class);
        FeiMaApplication.db.delete(AddrChangeBean.class);
        // 本测试的应用注册推送(应用启动时做的), 完成后带本机 token 登录, 服务器据此推送到本机
        app.UmengTOT();
        // getStringData returns null until push registration stores the device token, so login
        // waits for it.
        TestSupport.waitUntil(() -> OtherInfo.getStringData(app, "devicetoken") != null);
        token = TestSupport.login("13800000001", "123456").getUser().getLoginToken();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is shared by the whole process; unregistering stops a finished
        // test's collector from catching later events.
        EventBus.getDefault().unregister(events);
        server.stop();
    }

    /** 服务器给司机 101 排入一条推送, 等推送服务送达, 由 MyPushIntentService 处理 */
    private void push(String title, String text, JsonObject custom) throws Exception {
        // Holds the store's monitor while queuing, so the change does not interleave with other
        // code that locks the same store.
        synchronized (server.store) {
            server.store.pushTo("101", title, text, custom);
        }
        deliver();
    }

    /** 等推送服务送达下一条推送, 由 MyPushIntentService 处理 */
    private void deliver() throws Exception {
        Intent[] got = new Intent[1];
        TestSupport.waitUntil(() -> {
            // Drains recorded service starts one by one, discarding any that are not
            // MyPushIntentService; the array holds the hit because a lambda cannot assign a local.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (MyPushIntentService.class.getName().equals(i.getComponent().getClassName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        // create then startCommand with flags 0 and start id 1 runs the service's handling of the
        // recorded intent; the idle runs what it posts to the main thread.
        Robolectric.buildService(MyPushIntentService.class, got[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject order(String orderNo, int status, String statusText) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        // status is added as a number while the other fields are strings, so the payload mixes
        // JSON types as the push handler receives them.
        o.addProperty("status", status);
        o.addProperty("statusText", statusText);
        return o;
    }

    @Test
    public void newOrderPushOpensAlertAndIsSaved() throws Exception {
        push("新订单", "您有新的救援订单，请尽快接单", order("D170601001", 2020, "待接单"));

        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), alert.getComponent().getClassName());
        // A new order push must start PushActivity with orderType 1, and the saved message appends
        // ":" and the order number to the pushed text.
        assertEquals(1, alert.getIntExtra("orderType", 0));
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, alert).setup().get();
        activity.findViewById(R.id.btn_centerImage).performClick();
        assertTrue(activity.isFinishing());
        Message.MessageBean saved = FeiMaApplication.db.findFirst(Message.MessageBean.class);
        assertEquals("您有新的救援订单，请尽快接单:D170601001", saved.getContent());
    }

    @Test
    public void orderNotificationClickHandsOrderToRunningApp() throws Exception {
        push("订单取消", "您的订单已被取消，请尽快确认", order("D170601001", 9010, "已取消"));

        // The notification id comes from the "pushindex" preferences, key "index", defaulting to 0
        // when nothing has been stored yet.
        int index = app.getSharedPreferences("pushindex", Context.MODE_PRIVATE).getInt("index", 0);
        Notification n = shadowOf(nm).getNotification(index);
        // A running task with HomeMainActivity on top makes the app look foreground, so the
        // notification click posts OderPush to subscribers instead of starting a screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, HomeMainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("D170601001", ((OderPush) events.got.get(0)).getOrderNo());
    }

    @Test
    public void orderNotificationClickWithTheAppInTheBackgroundStartsIt() throws Exception {
        push("订单取消", "您的订单已被取消，请尽快确认", order("D170601001", 9010, "已取消"));

        int index = app.getSharedPreferences("pushindex", Context.MODE_PRIVATE).getInt("index", 0);
        // A process with IMPORTANCE_CACHED makes the app look backgrounded; the click then starts
        // the launch activity and posts no OderPush.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        shadowOf(nm).getNotification(index).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.torvedor.LaunchActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events.got.isEmpty());
    }

    @Test
    public void photoAuditNotificationOpensHomeWithMessageFrom() throws Exception {
        push("照片审核", "您的订单照片审核失败，请尽快补全照片", order("D170531003", 24, "照片审核失败"));

        // This notification is read at the fixed id 1, not through pushindex; its click opens
        // HomeMainActivity with message_from 8 and the order number.
        shadowOf(nm).getNotification(1).contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(8, open.getIntExtra("message_from", -1));
        assertEquals("D170531003", open.getStringExtra("accidentNo"));
    }

    @Test
    public void payResultPushIsPostedToScreens() throws Exception {
        push("收款", "支付结果", order("D170601002", 3010, "支付成功"));

        PayResult result = (PayResult) events.got.get(0);
        // The PayResult body's custom field is a JSON string, so it is parsed again to read
        // orderNo.
        assertEquals("D170601002", new Gson().fromJson(result.getBody().getCustom(), JsonObject.class).get("orderNo").getAsString());
    }

    @Test
    public void highwayPayCodeOpenedByTheCustomerPushesThePayResult() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "D170601001");
        map.put("price", "120");
        map.put("loginToken", token);
        // The server replies with a qrCode address; opening it stands for the customer scanning
        // the code, after which the server queues the payment push that deliver waits for.
        Response response = DataHandler.setSyncRequest("/alipay/highway.htm", map, app);
        String qrCode = new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data").get("qrCode").getAsString();
        new URL(qrCode).openStream().close();
        deliver();

        PayResult result = (PayResult) events.got.get(0);
        assertEquals("D170601001", new Gson().fromJson(result.getBody().getCustom(), JsonObject.class).get("orderNo").getAsString());
    }

    @Test
    public void addrChangePushOpensDialogUntilConfirmed() throws Exception {
        String text = "订单D170601001的救援地址改为:广州市天河区体育西路1号";
        // Passes no custom payload; the address change travels only in the text.
        push("订单地址修改", text, null);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderAddrChangeActivity.class.getName(), open.getComponent().getClassName());
        OrderAddrChangeActivity activity = Robolectric.buildActivity(OrderAddrChangeActivity.class, open).setup().get();
        assertEquals(text, ((TextView) activity.findViewById(R.id.tv_addr_change_info)).getText().toString());
        // 确认前留在本地, 下次进入主界面再提示
        assertNotNull(FeiMaApplication.db.findFirst(AddrChangeBean.class));
        activity.findViewById(R.id.btn_addr_change_ok).performClick();
        assertNull(FeiMaApplication.db.findFirst(AddrChangeBean.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appointmentAlarmOpensOrder() {
        // An explicit intent to AlarmReceiver with an order number; no server is involved.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("orderNo", "D170601001"));
        shadowOf(Looper.getMainLooper()).idle();

        // The PendingIntent's saved intent shows where a tap leads: message_from 6 with the order
        // number as accidentNo.
        Intent open = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
        assertEquals(6, open.getIntExtra("message_from", -1));
        assertEquals("D170601001", open.getStringExtra("accidentNo"));
    }

    @Test
    public void networkChangeToasts() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Registered at runtime for the connectivity action so the broadcasts below reach a
        // NetWorkStateReceiver.
        app.registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // With every network removed there is no active network, which gives the disconnected
        // toast.
        shadowOf(cm).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已断开，请打开网络", ShadowToast.getTextOfLatestToast());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Adding a connected Wi-Fi network and making its info active gives the Wi-Fi toast on the
        // next broadcast.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络为WIFI", ShadowToast.getTextOfLatestToast());
    }
}
