/*
 * Runs ChatMessageActivity under Robolectric against a BackendServer started for each test. The
 * server's socket port reaches the app through the "torvedor.socket.port" system property, and the
 * test then logs in with a fixed phone number and password. Most tests open order D170601001's
 * chat and wait for its three stored messages. They then talk to the app through a raw socket
 * client identified as user 301, post events on EventBus, or read the server's "chats" list to
 * check what arrived. setUp clears the property before starting the server, and tearDown destroys
 * the activity before closing the socket and stopping the server.
 */
package com.torvedor.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.ChatMessageActivity;
import com.torvedor.activity.ChatUsersActivity;
import com.torvedor.adapter.ChatAdapter;
import com.torvedor.entity.ChatUser;
import com.torvedor.entity.MessageInfo;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.util.Constants;
import com.torvedor.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Order chat (ChatMessageActivity) against the stand-in: history, socket send/receive, mentions. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {
    /**
     * Every intent and every socket line here uses this order number. The server's data holds
     * three chat messages for it, which is why open() waits for a count of 3.
     */
    private static final String ORDER = "D170601001";
    private BackendServer server;
    private ActivityController<ChatMessageActivity> controller;

    @Before
    public void setUp() throws Exception {
        Utils.closeConnectSocket();
        // The port property is cleared first and set again once this test's server has a port, so
        // a value left by an earlier test is not used. sendingFailsWithTheSocketDown overwrites it
        // with a closed port.
        System.clearProperty("torvedor.socket.port");
        TestSupport.app();
        server = TestSupport.startServer();
        System.setProperty("torvedor.socket.port", String.valueOf(server.socketPort()));
        TestSupport.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // controller stays null when a test fails before any chat is opened, hence the check.
            // Destroying the activity here happens before the server stops below.
            controller.pause().stop().destroy();
        }
        Utils.closeConnectSocket();
        server.stop();
    }

    /** Opens the order's chat as TakenOrderFragment does and waits for its three stored messages. */
    private ChatAdapter open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        intent.putExtra("accidentNo", ORDER);
        controller = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup();
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) controller.get().findViewById(R.id.chat_list)).getAdapter();
        // History arrives asynchronously, so the adapter is polled. After this returns, items 0–2
        // are the stored messages and anything new starts at index 3.
        TestSupport.waitUntil(() -> adapter.getCount() == 3);
        return adapter;
    }

    /** Waits until the app's chat socket has said who it is to the stand-in (it connects in the background). */
    private void appOnline() throws Exception {
        // Reflection reaches the server's private "chat" object and its "online" map, which is
        // keyed by user id. The wait ends once key "101" is present, so later sends are not made
        // before the server can route them to the app.
        Field chat = BackendServer.class.getDeclaredField("chat");
        chat.setAccessible(true);
        Object socket = chat.get(server);
        Field online = socket.getClass().getDeclaredField("online");
        online.setAccessible(true);
        Map<?, ?> users = (Map<?, ?>) online.get(socket);
        TestSupport.waitUntil(() -> users.containsKey("101"));
    }

    private void type(String text) {
        ((EditText) controller.get().findViewById(R.id.edit_text)).setText(text);
    }

    private void send() {
        controller.get().findViewById(R.id.emotion_send).performClick();
    }

    private JsonArray chats() {
        // Holding the store's monitor and deep-copying gives the assertions a snapshot while
        // server threads may still be writing.
        synchronized (server.store) {
            return server.store.list("chats").deepCopy();
        }
    }

    /** A plain socket client logged in as the order's 客服 (user 301). */
    private Socket member() throws Exception {
        Socket socket = new Socket("127.0.0.1", server.socketPort());
        // With a 5-second read timeout, a readLine that never gets a line throws
        // SocketTimeoutException instead of hanging the test.
        socket.setSoTimeout(5000);
        // The first line this client sends is the JSON naming it as user 301. Everything it sends
        // later is a chat message.
        say(socket, "{\"userId\":301}");
        return socket;
    }

    private static void say(Socket socket, String line) throws Exception {
        // The PrintWriter autoflushes in UTF-8, so each line, Chinese text included, goes out at
        // once. It is never closed, because closing it would close the socket's output stream.
        new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true).println(line);
    }

    @Test
    public void storedMessagesAreShownAndMarkedRead() throws Exception {
        ChatAdapter adapter = open();
        MessageInfo first = adapter.getItem(0);
        // The message from 客服 lies on the left, and its header is the service avatar's resource id
        // written as a string.
        assertEquals(Constants.CHAT_ITEM_TYPE_LEFT, first.getType());
        assertEquals("客服小刘", first.getName());
        assertEquals(String.valueOf(R.mipmap.msg_service), first.getHeader());
        assertEquals("师傅您好，客户车辆在地库负一层", first.getContent());
        // the driver's own message, read by 客服 only
        MessageInfo own = adapter.getItem(1);
        assertEquals(Constants.CHAT_ITEM_TYPE_RIGHT, own.getType());
        // Two members have not yet read the driver's message, and the single reader is 客服小刘.
        assertEquals(2, own.getNoReadUsers().size());
        assertEquals("客服小刘", own.getReadUsers().get(0).getName());
        assertEquals("白云机场停车场", adapter.getItem(2).getAddressBean().getTitle());
        // Opening the chat makes the server add "101" to the third stored message's readBy list.
        // This happens in the background, so the test polls.
        TestSupport.waitUntil(() -> chats().get(2).getAsJsonObject().getAsJsonArray("readBy").contains(new JsonPrimitive("101")));
    }

    @Test
    public void textTravelsBothWaysOverTheSocket() throws Exception {
        // The 301 client connects before the chat opens, so it is already online when the app
        // sends.
        try (Socket service = member()) {
            ChatAdapter adapter = open();
            appOnline();
            BufferedReader in = new BufferedReader(new InputStreamReader(service.getInputStream(), "UTF-8"));
            say(service, "{\"orderNo\":\"" + ORDER + "\",\"msgType\":1,\"msg\":\"请拍照\"}");
            // A msgType 1 line from user 301 for this order appears as the fourth item.
            TestSupport.waitUntil(() -> adapter.getCount() == 4);
            assertEquals("请拍照", adapter.getItem(3).getContent());

            type("好的，马上到");
            send();
            // The fifth item can be present before its state becomes CHAT_ITEM_SEND_SUCCESS, so
            // both conditions are polled together.
            TestSupport.waitUntil(() -> adapter.getCount() == 5
                    && adapter.getItem(4).getSendState() == Constants.CHAT_ITEM_SEND_SUCCESS);
            // 客服 gets the driver's text and the read receipt of its own message
            JsonObject relayed = null;
            JsonObject receipt = null;
            // The relayed text and the read receipt may arrive in either order, and a msgType of
            // -1 marks the receipt. Each readLine is bounded by the socket's 5-second timeout.
            while (relayed == null || receipt == null) {
                JsonObject o = JsonParser.parseString(in.readLine()).getAsJsonObject();
                if (o.get("msgType").getAsInt() == -1) {
                    receipt = o;
                } else {
                    relayed = o;
                }
            }
            assertEquals("好的，马上到", relayed.get("msg").getAsString());
            assertEquals("张师傅", relayed.get("name").getAsString());
            assertEquals("请拍照", receipt.get("msg").getAsString());
            assertEquals(0, receipt.get("driverRead").getAsInt());
        }
        // Once the 301 client is closed, the store holds the three old messages plus the two new
        // ones, with the driver's text last at index 4.
        JsonArray chats = chats();
        assertEquals(5, chats.size());
        assertEquals("好的，马上到", chats.get(4).getAsJsonObject().get("msg").getAsString());
    }

    @Test
    public void aMessageArrivingBeforeTheHistoryIsShownOnceAfterIt() throws Exception {
        ChatAdapter adapter;
        synchronized (server.store) {   // the stand-in answers the history only after this block
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
            intent.putExtra("accidentNo", ORDER);
            controller = Robolectric.buildActivity(ChatMessageActivity.class, intent).setup();
            adapter = (ChatAdapter) ((RecyclerView) controller.get().findViewById(R.id.chat_list)).getAdapter();
            // This OrderReciveChat for the order, from user 301, is posted while the history is
            // still held back. That makes it the adapter's only item, which the count of 1 below
            // confirms.
            EventBus.getDefault().post(new Gson().fromJson("{\"orderNo\":\"" + ORDER + "\",\"userId\":301,\"userGroup\":1,"
                    + "\"msgType\":1,\"msg\":\"请拍照\",\"recepRead\":0,\"distribRead\":1,\"assignRead\":1,\"driverRead\":0}", OrderReciveChat.class));
            TestSupport.waitUntil(() -> adapter.getCount() == 1);
        }
        // Leaving the synchronized block lets the history load. A total of 4 rather than 5 shows
        // the early message is kept just once, and it ends up at index 3 after the three stored
        // messages.
        TestSupport.waitUntil(() -> adapter.getCount() > 1);
        assertEquals(4, adapter.getCount());
        assertEquals("请拍照", adapter.getItem(3).getContent());
    }

    @Test
    public void sentPictureComesBackFromThePictureStore() throws Exception {
        ChatAdapter adapter = open();
        appOnline();
        File picture = new File(controller.get().getCacheDir(), "picked.jpg");
        // The three bytes only need to survive the round trip, and they are compared after
        // downloading.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // 选好的图片由 ChatFunctionFragment 这样发出
        MessageInfo message = new MessageInfo();
        message.setImageUrl(picture.getPath());
        // The posted MessageInfo carries only an image path, so the chat sends it as a picture.
        EventBus.getDefault().post(message);
        TestSupport.waitUntil(() -> adapter.getCount() == 4
                && adapter.getItem(3).getSendState() == Constants.CHAT_ITEM_SEND_SUCCESS && chats().size() == 4);
        // The stored message's "msg" is a URL. Reading it back must give the same three bytes,
        // which shows the upload reached the picture store intact.
        try (InputStream in = new URL(chats().get(3).getAsJsonObject().get("msg").getAsString()).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
    }

    @Test
    public void sendingFailsWithTheSocketDown() throws Exception {
        int deadPort;
        // Binding port 0 lets the OS choose a free port. Closing the socket at once leaves that
        // port with nothing listening, so the app's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        System.setProperty("torvedor.socket.port", String.valueOf(deadPort));
        ChatAdapter adapter = open();
        type("在吗");
        send();
        // A failed send still adds the message as item 3, in CHAT_ITEM_SEND_ERROR state.
        TestSupport.waitUntil(() -> adapter.getCount() == 4
                && adapter.getItem(3).getSendState() == Constants.CHAT_ITEM_SEND_ERROR);
        // The failed item keeps its JSON payload, nothing reaches the store (still 3 messages),
        // and a toast reports the failed connection.
        assertNotNull(adapter.getItem(3).getJsonMessage());
        assertEquals(3, chats().size());
        assertEquals("聊天连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typedAtPicksMembersForTheNextMessage() throws Exception {
        try (Socket service = member()) {
            open();
            appOnline();
            // Typing "@" starts ChatUsersActivity for a result and passes the order number as
            // "orderNo".
            type("@");
            ShadowActivity shadow = shadowOf(controller.get());
            ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
            assertEquals(ChatUsersActivity.class.getName(), picker.intent.getComponent().getClassName());
            assertEquals(ORDER, picker.intent.getStringExtra("orderNo"));
            ChatUser user = new ChatUser();
            user.setUserId("301");
            user.setName("客服小刘");
            user.setUserGroup("1");
            ArrayList<ChatUser> chosen = new ArrayList<>();
            chosen.add(user);
            // The picker's result lists the chosen users under "chatUsers". The edit text then
            // reads "@客服小刘 ".
            shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("chatUsers", chosen));
            send();
            JsonObject relayed = JsonParser.parseString(new BufferedReader(
                    new InputStreamReader(service.getInputStream(), "UTF-8")).readLine()).getAsJsonObject();
            assertEquals("@客服小刘 ", relayed.get("msg").getAsString());
            // Each chosen id is followed by a comma, so one user, 301, gives "301,".
            assertEquals("301,", relayed.get("atList").getAsString());
        }
    }
}
