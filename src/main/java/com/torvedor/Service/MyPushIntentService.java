/*
 * Receives push messages, decodes them and turns each one into notifications, sounds, EventBus
 * posts, broadcasts and saved message records. onMessage parses the "body" extra into a UMessage
 * and starts SocketService if it is not running. It then picks one branch by comparing the message
 * text, title or ticker with fixed phrases, in a set order, so the first match wins. The branches
 * share the static myNotiManager assigned at the start of onMessage, the application's mplayMusic
 * player and a SharedPreferences counter used as a notification id. The show helpers build the
 * notification and save a Message.MessageBean through Utils.savePushMsg.
 */
package com.torvedor.Service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.activity.HomeMainActivity;
import com.torvedor.activity.PushActivity;
import com.torvedor.bus.ModifyDoOrder;
import com.torvedor.entity.AddrChangeBean;
import com.torvedor.entity.ChatPushCustom;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.Message;
import com.torvedor.entity.OderPush;
import com.torvedor.entity.PayResult;
import com.torvedor.entity.PushGrabOrder;
import com.torvedor.entity.TimeOutBean;
import com.torvedor.entity.UMPushAccident;
import com.torvedor.util.Utils;
import com.torvedor.util.playMusic;
import com.google.gson.Gson;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.telvadex.android.manager.L;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * Description : 友盟推送
 */
public class MyPushIntentService extends UmengMessageService {
    /**
     * Assigned at the start of each onMessage call and read by every show method, so those methods
     * depend on onMessage having run first.
     */
    public static NotificationManager myNotiManager;
    /**
     * Overwritten by each grab-order push; it stays null until the first one arrives.
     */
    public static PushGrabOrder pushGrabOrder;

    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        myNotiManager = (NotificationManager) this
                .getSystemService(NOTIFICATION_SERVICE);
        // Parsed once and reused by the user and dealer checks below. It runs before the try
        // block, so an exception here is not caught by the handler at the end of the method.
        LoginInfo user = new Gson().fromJson(LoginInfo.getStringData(this, "login"),LoginInfo.class);
        Log.e("友盟","消息服务运行=="+ Utils.isServiceRunning(context, "com.torvedor.Service.SocketService"));
        try {
            String message = intent.getStringExtra("body");
            Log.e("友盟",">>>>>>>"+message);
            // The body is JSON text. The text, title, ticker and custom fields of UMessage drive
            // the branch chosen below.
            UMessage msg = new UMessage(new JSONObject(message));
            // This runs for every push, whichever branch follows, so any incoming message starts
            // the socket service.
            if (!Utils.isServiceRunning(context, "com.torvedor.Service.SocketService")) {
                Intent serviceIntent = new Intent(context, SocketService.class);
                context.startService(serviceIntent);
            }

            //是否是聊天消息
            if (!TextUtils.isEmpty(msg.text) && msg.text.contains("发送了一条消息")) {
                // A chat push raises a notification only when the service check reports
                // SocketService as not running.
                if (!Utils.isServiceRunning(context, "com.torvedor.Service.SocketService")) {
                    // Removing backslashes turns escaped JSON such as {\"a\":1} into {"a":1}
                    // before Gson reads it.
                    String custom = msg.custom.replace("\\","");
                    Utils.showNotifyMessage(this, new Gson().fromJson(custom, ChatPushCustom.class).getChatMsg());
                }
            } else if ("通知".equals(msg.ticker)) {
                //全局通知栏提醒
                showNotifyMessage(msg);
            } else if ("飞马救援事故单".equals(msg.ticker)) {
                //全局通知栏提醒
                if (user.getUser().getUserId() == 881) {
                    // The accident notification appears only for the one user id checked above;
                    // every other user gets nothing.
                    showNotifyAccidentMessage(context, msg, 0);
                }
            } else if ("您有新订单，请尽快分配救援师".equals(msg.text)) {
                // Dealer pushes (isDealer == 1) map to from codes 2 for a new order, 1 for a
                // shared order, 3 for a rejected settlement and 5 for an approved settlement.
                // Non-dealers see nothing for these texts.
                if (user.getUser().getIsDealer() == 1) {
                    showNotifyAccidentMessage(context, msg, 2);
                }
            } else if ("您有新共享单，请查看".equals(msg.text)) {
                if (user.getUser().getIsDealer() == 1) {
                    showNotifyAccidentMessage(context, msg, 1);
                }
            } else if ("您的订单结算审核未通过，请重新申请".equals(msg.text)) {
                if (user.getUser().getIsDealer() == 1) {
                    showNotifyAccidentMessage(context, msg, 3);
                }
            } else if ("您的订单结算审核已通过".equals(msg.text)) {
                if (user.getUser().getIsDealer() == 1) {
                    showNotifyAccidentMessage(context, msg, 5);
                }
            }else if ("支付结果".equals(msg.text)) {
                //全局通知栏提醒
                showNotifyAccidentMessage(context, msg, -1);
                // The whole body, not the custom field, is decoded as PayResult. It is posted on
                // the EventBus after the notification is shown.
                PayResult payResult = new Gson().fromJson(message, PayResult.class);
                EventBus.getDefault().post(payResult);

            } else {

                // The login data is read a second time here. The null check below uses this copy,
                // while the getUser check still uses the earlier one.
                String userData = LoginInfo.getStringData(context, "login");
                LoginInfo userInfo = new Gson().fromJson(userData, LoginInfo.class);

                if ("有新的订单,点击查看.".equals(msg.text)) {
                    if (userInfo != null
                            && user.getUser() != null) {
                        // A grab-order push is posted on the EventBus and kept in pushGrabOrder.
                        // It plays a sound chosen by its order type, and the shared player is
                        // created first if none exists.
                        PushGrabOrder info = new Gson().fromJson(msg.custom, PushGrabOrder.class);
                        EventBus.getDefault().post(info);
                        pushGrabOrder = info;
                        if (FeiMaApplication.getInstance().mplayMusic != null) {
                            FeiMaApplication.getInstance().mplayMusic.initplayMedia(MyPushIntentService.this, info.getOrderType());
                        } else {
                            FeiMaApplication.getInstance().mplayMusic = new playMusic();
                            FeiMaApplication.getInstance().mplayMusic.initplayMedia(MyPushIntentService.this, info.getOrderType());
                        }
                        //保存推送消息
                        Message.MessageBean messageBean = new Message.MessageBean();
                        messageBean.setTitle(msg.text);
                        // Example: the content reads the order number, then ",救援类型" and the help
                        // type, then ";地址" and the address. The creation time is the push's status
                        // time, not the current date.
                        messageBean.setContent(info.getOrderNo() + ",救援类型" + info.getHelpTypeText() + ";地址" + info.getAddr());
                        messageBean.setCreateTime(info.getStatusDt());
                        messageBean.setCreator("飞马救援");
                        Utils.savePushMsg(messageBean);
                    }
                } else {
                    if ("订单地址修改".equals(msg.title)) {
                        Intent mIntent = new Intent("com.changeaddr.broadcast");
                        AddrChangeBean info = new AddrChangeBean();
                        // The id is the current time in milliseconds, so address changes that
                        // arrive in different milliseconds carry different ids.
                        info.setId(System.currentTimeMillis());
                        info.setInfo(msg.text);
                        mIntent.putExtra("info", info);
                        Log.e("友盟","发送广播");
                        //发送广播
                        sendBroadcast(mIntent);
                        // Saving the record is best effort. A failure here does not stop the
                        // cancel and new-order checks that follow.
                        try {
                            //保存推送消息
                            Message.MessageBean messageBean = new Message.MessageBean();
                            messageBean.setTitle(msg.title);
                            messageBean.setContent(msg.text);
                            messageBean.setCreateTime(Utils.getCurDate());
                            messageBean.setCreator("飞马救援");
                            Utils.savePushMsg(messageBean);
                        } catch (Exception e2) {
                            //noop
                        }

                    }
                    // These three texts cover a cancelled order, a cancelled empty run and a new
                    // rescue order. They share the numbered-notification path and return before
                    // the fallback branches.
                    if ("您的订单已被取消，请尽快确认".equals(msg.text) || "您的订单已被空驶取消，请尽快确认".equals(msg.text) || "您有新的救援订单，请尽快接单".equals(msg.text)) {
                        OderPush info = new Gson().fromJson(msg.custom, OderPush.class);

                        if (user != null && info != null) {
                            boolean isClickOrDismissed = true;
                            if (isClickOrDismissed) {
                                UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
                            } else {
                                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
                            }

                            Utils.setAudio(this);
                            // When the application has a callback registered, it receives the
                            // decoded OderPush.
                            if (FeiMaApplication.getInstance().mUmengCallResultBack!=null){
                                //推送结果
                                FeiMaApplication.getInstance().mUmengCallResultBack.UmengMesg(info);
                            }
                            if ("您有新的救援订单，请尽快接单".equals(msg.text)) {
                                // Only the new-order text sets order type 1 and opens
                                // PushActivity. A service is not an activity, so
                                // FLAG_ACTIVITY_NEW_TASK is needed here.
                                info.setOrdertype(1);
                                Intent intent1 = new Intent(context, PushActivity.class);
                                intent1.putExtra("orderType", info.getOrdertype());
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                            if (FeiMaApplication.getInstance().mplayMusic != null) {
                                FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, info.getOrdertype());
                            } else {
                                FeiMaApplication.getInstance().mplayMusic = new playMusic();
                                FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, info.getOrdertype());
                            }
                            SharedPreferences shared = this.getSharedPreferences("pushindex",
                                    Context.MODE_PRIVATE);
                            // The counter in the "pushindex" preferences wraps around. For
                            // example, a stored 9999 becomes 10000, a stored 10000 is above 9999
                            // and becomes 0, and the next push gets 1.
                            int index = shared.getInt("index", 0);

                            SharedPreferences.Editor editor = shared.edit();
                            //发送10000条以内共享单
                            if (shared.getInt("index", 0) > 9999) {
                                index = 0;
                                editor.putInt("index", index);
                            } else {
                                index += 1;
                                editor.putInt("index", index);
                            }
                            // commit writes synchronously, so the next push reads the updated
                            // index.
                            editor.commit();
                            // The same index is stored on the OderPush, passed to PushidManager
                            // and used as the notification id below. Each of these pushes
                            // therefore gets its own notification instead of replacing the last
                            // one.
                            info.setIndex(index);
                            PushidManager.getInstance(this).setPushObj(index,
                                    1);
                            Notification.Builder builder = new Notification.Builder(this);
                            // A tap on this notification broadcasts to NotifyClickReceiver,
                            // carrying the OderPush.
                            builder.setContentIntent(receiveMsmIntent(context,
                                    info));
                            builder.setLargeIcon(BitmapFactory.decodeResource(
                                    this.getResources(),
                                    R.mipmap.ic_launcher));
                            builder.setSmallIcon(R.mipmap.ic_launcher);
                            builder.setAutoCancel(true);
                            builder.setContentTitle(msg.title);
                            builder.setContentText(msg.text);
                            Notification myNoti = builder.getNotification();
                            myNotiManager.notify(index, myNoti);
                            try {
                                //保存推送消息
                                Message.MessageBean messageBean = new Message.MessageBean();
                                messageBean.setTitle(msg.text);
                                messageBean.setContent(msg.text + ":" + info.getOrderNo());
                                messageBean.setCreateTime(Utils.getCurDate());
                                messageBean.setCreator("飞马救援");
                                Utils.savePushMsg(messageBean);
                            } catch (Exception e2) {
                                //noop
                            }
                            // The return keeps the photo, order-change and fallback checks below
                            // from also firing for this message.
                            return;
                        }
                    }
                    if ("您的订单照片审核失败，请尽快补全照片".equals(msg.text)) {
                        // from 8 is rewritten inside showNotifyAccidentMessage according to the
                        // order status.
                        showNotifyAccidentMessage(context, msg, 8);
                    } else if ("订单修改".equals(msg.title)) {
                        Log.e("友盟",msg.custom);
                        showNotifyAccidentMessage(context, msg, 9);
                        // Besides the notification, an order-change push posts a ModifyDoOrder,
                        // decoded from custom, on the EventBus.
                        EventBus.getDefault().post(new Gson().fromJson(msg.custom, ModifyDoOrder.class));

                    }else {
                        // Any message that matched none of the checks above gets the generic
                        // notification and saved record.
                        showAllNotifyMessage(msg);
                    }
                }
            }


        } catch (Exception e) {
            // Only the exception message is logged, and the push is dropped.
            L.e("友盟", e.getMessage());
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT makes every such notification share one
     * PendingIntent. Its "info" extra is replaced by the latest OderPush, so tapping an older
     * notification delivers the newest order.
     */
    public PendingIntent receiveMsmIntent(Context context, OderPush info) {
        Intent Receiveintent = new Intent(this, NotifyClickReceiver.class);
        Receiveintent.putExtra("info", info);
        PendingIntent appIntent = PendingIntent.getBroadcast(context, 0,
                Receiveintent, PendingIntent.FLAG_UPDATE_CURRENT);
        return appIntent;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The message is handled by super; START_STICKY asks the system to restart the service
        // after it is killed.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * Records a click for msg, sets the audio and plays the sound for orderType, creating the
     * player if needed. It shows no notification.
     */
    public void pushDealerOrderMsg(Context context, UMessage msg, int orderType) {


        boolean isClickOrDismissed = true;
        if (isClickOrDismissed) {
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
        } else {
            UTrack.getInstance(getApplicationContext()).trackMsgDismissed(msg);
        }

        Utils.setAudio(this);
        if (FeiMaApplication.getInstance().mplayMusic != null) {
            FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, orderType);
        } else {
            FeiMaApplication.getInstance().mplayMusic = new playMusic();
            FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, orderType);
        }

    }

    /**
     * Builds a broadcast PendingIntent to DealerNotifyClickReceiver with no extras, using request
     * code 0 and FLAG_UPDATE_CURRENT.
     */
    public PendingIntent receiveDealerMsmIntent(Context context) {
        Intent Receiveintent = new Intent(this,
                DealerNotifyClickReceiver.class);

        PendingIntent appIntent = PendingIntent.getBroadcast(context, 0,
                Receiveintent, PendingIntent.FLAG_UPDATE_CURRENT);

        return appIntent;
    }

    //普通的通知提醒,只显示通知栏,并且点击通知不跳转
    @TargetApi(Build.VERSION_CODES.O)
    public void showNotifyMessage(UMessage msg) {
        // The content text comes from custom decoded as a Message.MessageBean, not from msg.text.
        // A custom field Gson cannot parse throws out to onMessage's handler.
        Message.MessageBean message = new Gson().fromJson(msg.custom, Message.MessageBean.class);
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        mBuilder.setContentTitle(msg.title)
                .setContentText(message.getContent())
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);

        // On API 26 and above the notification needs a channel. All three show methods use the
        // package name as the channel id, so they share one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(getApplication().getPackageName());
            NotificationChannel channel = new NotificationChannel(getApplication().getPackageName(), msg.title, NotificationManager.IMPORTANCE_DEFAULT);
            myNotiManager.createNotificationChannel(channel);
        }

        Notification notification = mBuilder.build();
        // Assigning flags replaces the builder's flags with FLAG_INSISTENT alone, so the sound
        // repeats until the notification is cancelled or opened.
        notification.flags = Notification.FLAG_INSISTENT;
        // Id 1 is shared by showNotifyMessage, showAllNotifyMessage and showNotifyAccidentMessage,
        // so each call replaces whichever of these notifications is on screen.
        myNotiManager.notify(1, notification);
    }

    //其他推送消息的通知栏提醒
    @TargetApi(Build.VERSION_CODES.O)
    public void showAllNotifyMessage(UMessage msg) {
        Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());
        mBuilder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.ic_launcher);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(getApplication().getPackageName());
            NotificationChannel channel = new NotificationChannel(getApplication().getPackageName(), msg.title, NotificationManager.IMPORTANCE_DEFAULT);
            myNotiManager.createNotificationChannel(channel);
        }

        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_INSISTENT;
        myNotiManager.notify(1, notification);
        try {
            //保存推送消息
            Message.MessageBean messageBean = new Message.MessageBean();
            messageBean.setTitle(msg.title);
            String orderNo = "";
            // For an order-timeout title, the order number from custom is appended to the saved
            // text. Other titles append an empty string.
            if ("订单超时".equals(msg.title)) {
                TimeOutBean bean = new Gson().fromJson(msg.custom, TimeOutBean.class);
                if (bean != null) {
                    orderNo = bean.orderNo;
                }
            }
            messageBean.setContent(msg.text + orderNo);
            messageBean.setCreateTime(Utils.getCurDate());
            messageBean.setCreator("飞马救援");
            Utils.savePushMsg(messageBean);
        } catch (Exception e) {
            //noop
        }

    }

    //悬浮通知样式
    @TargetApi(Build.VERSION_CODES.O)
    public void showNotifyAccidentMessage(Context context, UMessage msg, int from) {
        // Backslashes are stripped as in the chat branch, so escaped JSON parses as an
        // UMPushAccident.
        String custom = msg.custom.replace("\\","");
        UMPushAccident message = new Gson().fromJson(custom, UMPushAccident.class);
        // Code 8 is kept only when the status is 24; any other status, for example 23, turns it
        // into 7.
        if (8 == from) {
            if (message.getStatus() == 24) {
                from = 8;
            } else {
                from = 7;
            }
        }
        Notification.Builder mBuilder = new Notification.Builder(context);
        mBuilder.setContentTitle(msg.title)
                .setContentText(message.getStatusText())
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
        ;
        // Code 2, a new dealer order, gets a sound URI built from the package name and a fixed
        // number. Every other code uses the default sound, vibration and lights.
        if (from == 2) {
            mBuilder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131623937"));
        } else {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId(getPackageName());
            NotificationChannel channel = new NotificationChannel(getPackageName(), msg.title, NotificationManager.IMPORTANCE_DEFAULT);

            myNotiManager.createNotificationChannel(channel);

            // On API 26 and above, the app's player also plays type 3, whatever the code.
            if (FeiMaApplication.getInstance().mplayMusic != null) {
                FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, 3);
            } else {
                FeiMaApplication.getInstance().mplayMusic = new playMusic();
                FeiMaApplication.getInstance().mplayMusic.initplayMedia(this, 3);
            }
        }

        Notification notification = mBuilder.build();
        Intent intent = new Intent(context, HomeMainActivity.class);
        intent.putExtra("accidentNo", message.getOrderNo());
        //1 共享单  0 事故单 2 接单
        intent.putExtra("message_from", from);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same HomeMainActivity PendingIntent
        // that AlarmReceiver creates. A newer notification therefore overwrites "accidentNo" and
        // "message_from" for both.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = pIntent;
        // Assigning flags keeps only FLAG_AUTO_CANCEL and drops any flags the builder set.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        myNotiManager.notify(1, notification);
        try {
            //保存推送消息
            Message.MessageBean messageBean = new Message.MessageBean();
            messageBean.setTitle(msg.text);
            // The order number and status text are joined with no separator; for example, "A123"
            // and "已完成" give "A123已完成".
            messageBean.setContent(message.getOrderNo() + message.getStatusText());
            messageBean.setCreateTime(Utils.getCurDate());
            messageBean.setCreator("飞马救援");
            Utils.savePushMsg(messageBean);
        } catch (Exception e) {
            //noop
        }

    }
}
