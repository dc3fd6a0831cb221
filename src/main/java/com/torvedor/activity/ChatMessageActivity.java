/*
 * Shows the chat of one order: it loads the order's history over HTTP, marks it read, and keeps
 * the user's socket connected for live traffic. Outgoing MessageInfo events are shown at once in a
 * sending state, then sent on a background executor: text goes straight to the socket, while
 * images and voice are uploaded first. Incoming OrderReciveChat events for the same order are
 * converted to MessageInfo, and are either appended or, for msgType -1, used to refresh the read
 * counts of an earlier entry. Background work hands new entries to mHandler, which appends them to
 * both messageInfos and the adapter on the UI thread.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.adapter.ChatAdapter;
import com.torvedor.adapter.CommonFragmentPagerAdapter;
import com.torvedor.bus.SocketConnectFail;
import com.torvedor.entity.AddressBean;
import com.torvedor.entity.ChatUser;
import com.torvedor.entity.FullImageInfo;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.MessageInfo;
import com.torvedor.entity.OrderChatList;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.entity.UserInfo;
import com.torvedor.fragment.MsgNoReadragment;
import com.torvedor.fragment.messagecenter.ChatEmotionFragment;
import com.torvedor.fragment.messagecenter.ChatFunctionFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.Constants;
import com.torvedor.util.GlobalOnItemClickManagerUtils;
import com.torvedor.util.MD5Utils;
import com.torvedor.util.MediaManager;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.UpLoadPics;
import com.torvedor.util.Utils;
import com.torvedor.view.widget.EmotionInputDetector;
import com.torvedor.view.widget.NoScrollViewPager;
import com.torvedor.view.widget.StateButton;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pgyersdk.crash.PgyCrashManager;
import com.upyun.library.listener.UpCompleteListener;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.ShoveBaseActivity;
import com.telvadex.android.callback.StringDialogCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 聊天界面
 */
public class ChatMessageActivity extends ShoveBaseActivity {

    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.voice_text)
    TextView voiceText;
    @Bind(R.id.emotion_voice)
    ImageView emotionVoice;
    @Bind(R.id.emotion_button)
    ImageView emotionButton;
    @Bind(R.id.emotion_add)
    ImageView emotionAdd;
    @Bind(R.id.emotion_send)
    StateButton emotionSend;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @Bind(R.id.viewpager)
    NoScrollViewPager viewpager;
    @Bind(R.id.chat_list)
    EasyRecyclerView chatList;
    private CommonFragmentPagerAdapter adapter;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private ArrayList<Fragment> fragments;
    private EmotionInputDetector mDetector;
    private ChatAdapter chatAdapter;
    @Bind(R.id.top_title_tv)
    TextView topTitleTv;
    /**
     * Read from the "accidentNo" extra. It keys the whole screen: title, request parameter, upload
     * path, outgoing messages and the filter for incoming ones.
     */
    public String orderNo;
    private UserInfo userInfo;
    private Gson gson;
    /**
     * Local copy of the shown entries; the click handlers index it by adapter position, so it
     * relies on matching the adapter's order.
     */
    private List<MessageInfo> messageInfos;
    /**
     * When "boss", outgoing messages use user group 33; any other value uses group 2.
     */
    private String from;
    /**
     * Filled once by initChatUsers with three entries and attached as the no-read list of every
     * message sent from here.
     */
    private ArrayList<ChatUser> onChatUserList = new ArrayList<>();
    /**
     * animationRes and res are set on each voice click; res is the static icon restored when
     * playback ends or another voice starts.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    /**
     * The voice icon currently animating, if any; reset before a new one starts.
     */
    private ImageView animView;
    /**
     * Comma-separated ids collected in onActivityResult and consumed by the next outgoing message;
     * picking users 5 and 9 gives "5,9,".
     */
    private String atUserIds = "";
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册
        PgyCrashManager.register();
        setContentView(R.layout.activity_chat_message);
        Intent intent = getIntent();
        if (intent != null) {
            // The order number arrives under the "accidentNo" extra; "from" selects the sender
            // group later.
            orderNo = intent.getStringExtra("accidentNo");
            from = intent.getStringExtra("from");
        }
        // Views must be bound before initWidget, which configures them.
        ButterKnife.bind(this);
        Gson gson = new Gson();
        // The stored login JSON supplies userInfo, whose token and id are required by LoadData,
        // the socket connection and every outgoing message.
        LoginInfo loginInfo = gson.fromJson(LoginInfo.getStringData(ChatMessageActivity.this, "login"), LoginInfo.class);
        userInfo = loginInfo.getUser();
        // This field serializer serves the callbacks and event handlers; the local one above only
        // parses the login.
        this.gson = new Gson();
        // Registration lets the onEventMainThread methods receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userInfo != null) {
            // Reconnects the socket each time the activity comes to the front, keyed by the user's
            // id.
            Utils.connectSocket(this, userInfo.getUserId());
        }
    }

    /**
     * 加载并初始化控件
     */
    private void initWidget() {
        // Page order matters: page 0 is the emotion fragment and page 1 the function fragment, and
        // page 0 is shown first.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The detector ties the input widgets to the emotion panel and pager, and later decides
        // through interceptBackPress whether a back press closes the screen.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();
        // Routes emotion clicks into the text field.
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickListener.attachToEditText(editText);
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The RecyclerView has stopped scrolling and is totally idle now.
                        // This new state will never be reported while a LayoutManager is in the process of
                        // responding to a scroll or layout.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        // Once scrolling stops, pending adapter handler work is dropped and the
                        // list is redrawn in one pass.
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging cancels pending adapter work and collapses both the emotion
                        // panel and the keyboard so the list has room.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // The RecyclerView was either idle or dragging.
                        // and the fling motion by the user
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        topTitleTv.setText(orderNo);
        chatAdapter.addItemClickListener(itemClickListener);
        // Runs after the adapter is set, because the history callback fills it.
        LoadData();
    }

    //地图选择
    public void selectMapType(final double toLat, final double toLng, final String toAddr) {
        // Two choices, with the first preselected; any option other than the first opens Baidu
        // Map.
        OptionPicker mapPicker = new OptionPicker(ChatMessageActivity.this, new String[]{"高德地图", "百度地图"});
        mapPicker.setOffset(2);
        mapPicker.setSelectedIndex(0);
        mapPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                if ("高德地图".equals(option)) {
                    Utils.openGaoDeMap(ChatMessageActivity.this, toLat, toLng, toAddr);
                } else {
                    openBaiDuMap(toLat, toLng);
                }
            }
        });
        mapPicker.show();
    }

    //打开百度地图
    public void openBaiDuMap(Double mLat2, Double mLon2) {
        try {
            // The point is converted from the COMMON coordinate type into Baidu's own system
            // before it goes into the URI.
            LatLng latLng = new LatLng(mLat2, mLon2);
            CoordinateConverter converter = new CoordinateConverter().from(CoordinateConverter.CoordType.COMMON).coord(latLng);
            latLng = converter.convert();
            Intent intent = new Intent();
            // Builds a driving-direction URI to the converted point; if no app can handle it,
            // startActivity throws and the catch shows the install prompt.
            intent.setData(Uri.parse("baidumap://map/direction?destination=" + latLng.latitude + "," + latLng.longitude
                    + "&mode=driving&src=" + FeiMaApplication.getInstance().getPackageName() + "&car_type=DIS"));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToast(this, "请安装百度地图");
        }
    }

    /**
     * 加载聊天记录
     */
    private void LoadData() {
        // Reset so the history callback rebuilds the list from scratch; the request is
        // asynchronous and ChatRecordCallBack handles the reply.
        messageInfos = new ArrayList<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("loginToken", userInfo.getLoginToken());
        DataHandler.setRequest("/chat/list.htm", param, this, new ChatRecordCallBack(this));
        // The read mark goes out at once and does not wait for the history.
        messageRead();
    }

    /**
     * 标记已读
     */
    private void messageRead() {
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("loginToken", userInfo.getLoginToken());
        // The reply is only logged; the screen does not change either way.
        DataHandler.setRequest("/chat/read.htm", param, this, new StringDialogCallback() {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Log.e("消息", "已读" + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                Log.e("消息", "已读:" + e.toString());
            }
        });
    }

    @OnClick(R.id.icon_back)
    public void onClick() {
        // If the detector does not intercept the press, the screen closes; otherwise the press is
        // left to the detector.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * 接收点击发送内容
     *
     * @param messageInfo
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final MessageInfo messageInfo) {
        // Building and sending run on the executor from Utils.getSingleThread, not on the UI
        // thread; results reach the list through mHandler or notifyDataSetChanged.
        Utils.getSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                // myMessage is the wire form serialized with gson; messageInfo is the local entry
                // shown in the list.
                final OrderReciveChat myMessage = new OrderReciveChat();
                // Pending mention ids go only on this message and are then cleared, so the next
                // message carries none.
                if (!TextUtils.isEmpty(atUserIds)) {
                    myMessage.setAtList(atUserIds);
                    atUserIds = "";
                }
                // 头像为资源id字符串
                if ("boss".equals(from)) {
                    // The header strings match those myMessageToChatMessage assigns to groups 33
                    // and 2, so own messages look the same as when they come back from the server.
                    myMessage.setUserGroup(33);
                    messageInfo.setHeader("2131492978");
                } else {
                    myMessage.setUserGroup(2);
                    messageInfo.setHeader("2131492980");
                }
                // Stamped with the local clock, while received messages carry the server's insert
                // time.
                messageInfo.setTimeStamp(System.currentTimeMillis());
                // Falls back to the account name when the nickname is empty.
                messageInfo.setName(TextUtils.isEmpty(userInfo.getUserNick()) ? userInfo.getUserNm() : userInfo.getUserNick());
                messageInfo.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                // The entry stays in the sending state until the socket send or the upload
                // finishes.
                messageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
                // The message is posted to the UI, which adds it to the local list, before the
                // socket send, so it shows at once; later state changes mutate the same object and
                // appear on the next refresh.
                // Message.obtain leaves what at 0, so mHandler takes its default branch and
                // appends this entry.
                Message message = Message.obtain();
                message.obj = messageInfo;
                mHandler.sendMessage(message);
                // All sent entries share the same onChatUserList instance as their no-read list.
                messageInfo.setNoReadUsers(onChatUserList);
                myMessage.setOrderNo(orderNo);
                myMessage.setUserId(userInfo.getUserId());
                // A non-empty content means text (msgType 1), which is sent without any upload.
                if (!TextUtils.isEmpty(messageInfo.getContent())) {
                    myMessage.setMsgType(1);
                    myMessage.setMsg(messageInfo.getContent());
                    final String msg = gson.toJson(myMessage);
                    // On failure the serialized JSON is stored on the entry together with the
                    // error state.
                    boolean res = Utils.sendMessage(ChatMessageActivity.this, msg);
                    if (res) {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                    } else {
                        messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                        messageInfo.setJsonMessage(msg);
                    }
                } else {
                    // Without text, an image URL makes msgType 2 and otherwise a file path makes
                    // msgType 3 (voice).
                    File imgFile = null;
                    String fileServerPath = null;
                    ImageInfo imageInfo = new ImageInfo();
                    UpLoadPics upLoadPics = new UpLoadPics(ChatMessageActivity.this, imageInfo);
                    if (!TextUtils.isEmpty(messageInfo.getImageUrl())) {
                        myMessage.setMsgType(2);
                        imgFile = new File(messageInfo.getImageUrl());
                        // The image path is millis/MD5(orderNo)/orderNo.jpg; orderNo "A1" at
                        // millis 1000 gives "1000/<md5 of A1>/A1.jpg".
                        fileServerPath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + orderNo + ".jpg";
                    } else if (!TextUtils.isEmpty(messageInfo.getFilepath())) {
                        myMessage.setMsgType(3);
                        myMessage.setMsg(messageInfo.getFilepath());
                        imgFile = new File(messageInfo.getFilepath());
                        // Voice keeps the local file's own name under the same millis/MD5 prefix.
                        fileServerPath = System.currentTimeMillis() + "/" + MD5Utils.Md5(orderNo) + "/" + imgFile.getName();
                        myMessage.setMsgType(3);
                        // Recorded time is in milliseconds and sent as whole seconds: 4500 becomes
                        // 4.
                        myMessage.setDuration(messageInfo.getVoiceTime() / 1000);
                    }
                    // Overwrites any path set above with the full remote URL, image server plus
                    // "/" plus the path, before the upload even starts.
                    myMessage.setMsg(ServerConfig.getImgServer() + "/" + fileServerPath);
                    // The upload is asynchronous; the message goes to the socket only from its
                    // completion callback.
                    upLoadPics.upLoad(imgFile, fileServerPath, new UpCompleteListener() {
                        @Override
                        public void onComplete(boolean isSuccess, String result) {
                            // Serialized after the upload so the JSON carries the final URL.
                            String msg = gson.toJson(myMessage);
                            if (isSuccess) {
                                // On success the entry's local path is swapped for the remote URL,
                                // choosing image or voice by which field was set.
                                if (!TextUtils.isEmpty(messageInfo.getImageUrl())) {
                                    messageInfo.setImageUrl(myMessage.getMsg());
                                } else {
                                    messageInfo.setFilepath(myMessage.getMsg());
                                }
                                boolean res = Utils.sendMessage(ChatMessageActivity.this, msg);
                                if (res) {
                                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_SUCCESS);
                                } else {
                                    messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                    messageInfo.setJsonMessage(msg);
                                }
                            } else {
                                messageInfo.setSendState(Constants.CHAT_ITEM_SEND_ERROR);
                                messageInfo.setJsonMessage(msg);
                            }
                            // Redraws so the final send state and URL appear.
                            chatAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    /**
     * 接收消息回调
     *
     * @param messageInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OrderReciveChat messageInfo) {
        // Events for other orders are dropped here.
        if (messageInfo.getOrderNo().equals(orderNo)) {
            Utils.getSingleThread().execute(new Runnable() {
                @Override
                public void run() {
                    MessageInfo message = myMessageToChatMessage(messageInfo);
                    // msgType -1 carries read-status counts for an earlier message, not a new one.
                    if (messageInfo.getMsgType() == -1) {
                        initChatUsers(messageInfo);
                        List<MessageInfo> messageInfoList = chatAdapter.getAllData();
                        // Scans from newest to oldest and stops at the first hit, matched by msgId
                        // or, failing that, by msg equal to the entry's text, image URL or file
                        // path; entries sent from this screen get no msgId, so only the second
                        // test can match them.
                        for (int i = messageInfoList.size() - 1; i >= 0; i--) {
                            MessageInfo olderMessage = messageInfoList.get(i);
                            if (message.getMsgId().equals(olderMessage.getMsgId())) {
                                try {
                                    // Copies the counts and user lists into the existing entry in
                                    // place, so the same object on screen changes.
                                    olderMessage.setNoRead(message.getNoRead());
                                    olderMessage.getNoReadUsers().clear();
                                    olderMessage.getNoReadUsers().addAll(message.getNoReadUsers());
                                    olderMessage.getReadUsers().clear();
                                    olderMessage.getReadUsers().addAll(message.getReadUsers());
                                    messageInfoList.set(i, olderMessage);
                                    chatAdapter.update(messageInfoList);
                                } catch (Exception e) {

                                }
                                break;
                            } else if (messageInfo.getMsg().equals(olderMessage.getContent())
                                    || messageInfo.getMsg().equals(olderMessage.getImageUrl())
                                    || messageInfo.getMsg().equals(olderMessage.getFilepath())) {
                                try {
                                    olderMessage.setNoRead(message.getNoRead());
                                    olderMessage.getNoReadUsers().clear();
                                    olderMessage.getNoReadUsers().addAll(message.getNoReadUsers());
                                    olderMessage.getReadUsers().clear();
                                    olderMessage.getReadUsers().addAll(message.getReadUsers());
                                    messageInfoList.set(i, olderMessage);
                                    chatAdapter.update(messageInfoList);
                                } catch (Exception e) {

                                }
                                break;
                            }
                        }
                        // what -100 makes mHandler redraw and scroll without adding an entry.
                        mHandler.sendEmptyMessage(-100);
                        return;
                    }
                    // Vibrates when the mention list contains this user's id as text.
                    if (!TextUtils.isEmpty(messageInfo.getAtList()) && messageInfo.getAtList().contains(userInfo.getUserId() + "")) {
                        Utils.startVibrator(ChatMessageActivity.this);
                    }
                    Message msg = Message.obtain();
                    msg.obj = message;
                    // what stays 0, so mHandler appends the converted entry.
                    mHandler.sendMessage(msg);
                    // Marks the order read again after each new message arrives while the screen
                    // is open.
                    messageRead();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SocketConnectFail fail) {
        // Shows the failure type of a socket error as a toast.
        Log.e("消息", "bus=" + fail.getFailType());
        if (fail != null) {
            ToastUtils.showToast(this, fail.getFailType());
        }
    }

    /**
     * ChatUsers行转列
     *
     * @param reciveChat
     * @return
     */
    public MessageInfo myMessageToChatMessage(OrderReciveChat reciveChat) {
        // Unknown user groups keep the group 2 header set here as the default.
        MessageInfo message = new MessageInfo();
        // 头像为资源id字符串
        String head = "2131492980";
        switch (reciveChat.getUserGroup()) {
            case 1:
                head = "2131492981";
                break;
            case 2:
                head = "2131492980";
                break;
            case 3:
                head = "2131492979";
                break;
            case 6:
                head = "2131492982";
                break;
            case 33:
                head = "2131492978";
                break;
        }
        message.setHeader(head);
        message.setName(reciveChat.getName());
        message.setMsgId(reciveChat.getId());
        // Sums the four role flags, where a nonzero flag means unread; recep 1, distrib 0, assign
        // 1, driver 0 gives 2.
        message.setNoRead(reciveChat.getRecepRead() + reciveChat.getDistribRead() + reciveChat.getAssignRead() + reciveChat.getDriverRead());
        message.getNoReadUsers().clear();
        message.getReadUsers().clear();
        // Each of three roles goes to the read list when its flag is 0 and to the no-read list
        // otherwise; the driver flag counts only in the total.
        try {
            ChatUser recepUser = new ChatUser();
            recepUser.setName(reciveChat.getRecepName());
            recepUser.setUserId(reciveChat.getReceptionistId());
            recepUser.setUserGroup("0");
            if (reciveChat.getRecepRead() == 0) {
                message.getReadUsers().add(recepUser);
            } else {
                message.getNoReadUsers().add(recepUser);
            }
            ChatUser distribUser = new ChatUser();
            distribUser.setName(reciveChat.getDistribName());
            distribUser.setUserId(reciveChat.getDistributorId());
            distribUser.setUserGroup("0");
            if (reciveChat.getDistribRead() == 0) {
                message.getReadUsers().add(distribUser);
            } else {
                message.getNoReadUsers().add(distribUser);
            }
            ChatUser assignUser = new ChatUser();
            assignUser.setName(reciveChat.getAssignName());
            assignUser.setUserId(reciveChat.getAssignUserId());
            assignUser.setUserGroup("0");
            if (reciveChat.getAssignRead() == 0) {
                message.getReadUsers().add(assignUser);
            } else {
                message.getNoReadUsers().add(assignUser);
            }
        } catch (Exception e) {

        }
        message.setTimeStamp(reciveChat.getInsDt());
        // Right side when the sender id equals the own id parsed as an Integer, left side
        // otherwise.
        message.setType(reciveChat.getUserId().equals(Integer.valueOf(userInfo.getUserId())) ? Constants.CHAT_ITEM_TYPE_RIGHT : Constants.CHAT_ITEM_TYPE_LEFT);
        // Type 1 is text, 2 an image URL, 3 voice with seconds turned into milliseconds (4 becomes
        // 4000), and 5 location JSON parsed into AddressBean; other types leave the body empty.
        switch (reciveChat.getMsgType()) {
            case 1:
                message.setContent(reciveChat.getMsg());
                break;
            case 2:
                message.setImageUrl(reciveChat.getMsg());
                break;
            case 3:
                message.setFilepath(reciveChat.getMsg());
                message.setVoiceTime(reciveChat.getDuration() * 1000L);
                break;
            case 5:
                message.setAddressBean(gson.fromJson(reciveChat.getMsg(), AddressBean.class));
                break;
        }
        return message;
    }

    /**
     * 在UI主线程更新聊天列表
     */
    private Handler mHandler = new Handler() {
        // Runs on the thread that created it, which is the UI thread here, so the background sends
        // can touch the views only through it.
        @Override
        public void handleMessage(Message msg) {
            MessageInfo messageInfo = (MessageInfo) msg.obj;
            // what -100 only redraws and scrolls; every other value appends the entry to both
            // lists and scrolls to the end.
            if (msg.what == -100) {
                chatAdapter.notifyDataSetChanged();
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                Log.e("消息", "更新未读人数通知");
            } else if (msg.what == 1) {
                // 将收到的消息添加到聊天消息列表中
                messageInfos.add(messageInfo);
                chatAdapter.add(messageInfo);
                // 定位到adapter的未尾
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            } else {
                // 将构造的消息更新到界面
                messageInfos.add(messageInfo); // 添加到聊天数据中
                chatAdapter.add(messageInfo);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }
        }
    };

    /**
     * 聊天记录回调
     */
    class ChatRecordCallBack extends StringDialogCallback {

        /**
         * Used only for the error toast.
         */
        private Activity activity;

        public ChatRecordCallBack(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            Log.e("聊天记录", response);
            // Parsed with the activity's gson field.
            OrderChatList list = gson.fromJson(response, OrderChatList.class);
            // Status 1 means success; the whole history is converted first and added in one batch
            // so the list is drawn once, before the messages sent or received while it loaded.
            if (list.getStatus() == 1) {
                // n inserts history at the front in server order, ahead of anything appended
                // meanwhile; with live entry M already present and history H1, H2, the list
                // becomes H1, H2, M.
                int n = 0;
                // 填充消息内容
                for (OrderReciveChat chat : list.getData()) {
                    // initChatUsers takes names only from the first record, because later calls
                    // find the list filled.
                    initChatUsers(chat);
                    // 转换为本地消息
                    MessageInfo messageInfo = myMessageToChatMessage(chat);
                    messageInfos.add(n++, messageInfo);
                }
                // 添加到消息列表
                chatAdapter.clear();
                chatAdapter.addAll(messageInfos);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            } else {
                ToastUtils.showToast(ChatMessageActivity.this, "获取聊天记录失败:" + list.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // Shows the transport error message.
            ToastUtils.showToast(activity, "获取聊天记录失败:" + e.getMessage());
        }

    }

    /**
     * 点击各条消息
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {

        @Override
        public void onImageClick(View view, int postion) {
            // The thumbnail's screen position and size go to FullImageActivity as a sticky event,
            // so it can read them after it starts; the zero transition turns off the default
            // animation.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(postion).getImageUrl());
            Log.e("消息","点击图片"+messageInfos.get(postion).getImageUrl());
            EventBus.getDefault().postSticky(fullImageInfo);
            startActivity(new Intent(ChatMessageActivity.this, FullImageActivity.class));
            overridePendingTransition(0, 0);

        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Stops showing the previous animation by restoring its static icon before another
            // voice starts.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Left and right entries use their own animation and final static icon.
            switch (messageInfos.get(position).getType()) {
                case Constants.CHAT_ITEM_TYPE_LEFT: // 左侧消息
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case Constants.CHAT_ITEM_TYPE_RIGHT: // 右侧消息
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast requires the chosen drawable to be an animation list.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            String filePath = messageInfos.get(position).getFilepath();
            Log.e("消息",filePath);
            // When playback completes, the tapped icon returns to its static image.
            MediaManager.playSound(filePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("消息","声音点击hhhh");
                    animView.setImageResource(res);
                }
            });
        }

        @Override
        public void onNoReadClick(int position) {
            MessageInfo messageInfo = chatAdapter.getItem(position);
            Log.e("类型", "viewType=" + chatAdapter.getViewType(position));
            Bundle extras = new Bundle();
            // Both user lists go as parcelables to the fragment that CommonActivity hosts.
            extras.putParcelableArrayList("noRead", messageInfo.getNoReadUsers());
            extras.putParcelableArrayList("read", messageInfo.getReadUsers());
            CommonActivity.start(ChatMessageActivity.this, MsgNoReadragment.class, extras);
        }

        @Override
        public void onHeaderClick(int postion) {

        }

        @Override
        public void onLocationClick(int position) {
            MessageInfo messageInfo = chatAdapter.getItem(position);
            AddressBean addressBean = messageInfo.getAddressBean();
            // The label is the city name plus the text, or the title when the text is empty; city
            // "X", text "" and title "Y" give "XY".
            selectMapType(addressBean.getLatitude(), addressBean.getLongitude(), addressBean.getCityName() + (TextUtils.isEmpty(addressBean.getText()) ? addressBean.getTitle() : addressBean.getText()));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 returns the chosen users; each name is appended to the input with a space
        // and each id to atUserIds with a comma.
        if (requestCode == 200 && RESULT_OK == resultCode) { // 返回选择的人
            ArrayList<ChatUser> chatUsers = data.getParcelableArrayListExtra("chatUsers");
            for (ChatUser user : chatUsers) {
                editText.append(user.getName() + " ");
                atUserIds += user.getUserId() + ",";
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back icon: the screen closes only when the detector does not intercept
        // the press.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }

    private void initChatUsers(OrderReciveChat reciveChat) {
        // Fills only on the first call: three entries named from that record, each with user id
        // "1" and group "0".
        if (onChatUserList.size() == 0) {
            ChatUser user = new ChatUser();
            user.setName(reciveChat.getRecepName());
            user.setUserId("1");
            user.setUserGroup("0");
            onChatUserList.add(user);
            ChatUser user2 = new ChatUser();
            user2.setName(reciveChat.getDistribName());
            user2.setUserId("1");
            user2.setUserGroup("0");
            onChatUserList.add(user2);
            ChatUser user3 = new ChatUser();
            user3.setName(reciveChat.getAssignName());
            user3.setUserId("1");
            user3.setUserGroup("0");
            onChatUserList.add(user3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared read list in Utils when the screen goes away.
        if (Utils.readMessageList != null) {
            Utils.readMessageList.clear();
        }
        EventBus.getDefault().removeStickyEvent(this);
        // Balances the registration in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        // 反注册
        PgyCrashManager.unregister();
    }
}
