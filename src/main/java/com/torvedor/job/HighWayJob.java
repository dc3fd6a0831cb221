/*
 * Reports a driver's highway position for an order, and for one order status the stored highway
 * fee, as a persistent job that needs the network. Coordinates come from Utils.bdLocation when the
 * job is built. If none were known, onRun starts a LocationUtil fix whose postLocation callback
 * fills them in and sends. sendData builds the request from the stored login token, order number,
 * coordinates and optional price. On a status-1 reply it removes the sent price and posts
 * UpdateOrderStatus; failures post BusErrorMsg.
 */
package com.torvedor.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.torvedor.bus.BusErrorMsg;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.LocationUtil;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 上报高速信息(位置及费用)
 */
public class HighWayJob extends Job implements LocationUtil.LocationImpi {

    /**
     * Shared by all instances and fixed at class load; it is the Params priority.
     */
    private static int jobLive = (int) (Long.MAX_VALUE - System.currentTimeMillis());
    /**
     * Boxed so that null can mean no position yet; onRun checks both before sending.
     */
    private Double lat = null;
    private Double lng = null;
    private String orderNo = null;
    private String timestamp = "" + System.currentTimeMillis();
    private String orderStatus;

    public HighWayJob(String orderNo, String orderStatus) {
        // Without groupBy, the queue may run several of these jobs at once, even for the same
        // order.
        super(new Params(jobLive).requireNetwork().persist());
        this.orderNo = orderNo;
        // Capturing at construction means a persisted job sends the position from when it was
        // queued, even if it runs much later.
        if (Utils.bdLocation != null) {
            lat = Utils.bdLocation.getLatitude();
            lng = Utils.bdLocation.getLongitude();
        }
        this.orderStatus = orderStatus;
    }

    @Override
    public void onAdded() {
        Log.e("job", "driver jobLive==" + jobLive);
    }

    @Override
    public void onRun() throws Throwable {
        if (lat == null || lng == null) {
            LocationUtil locationUtil = new LocationUtil();
            // The job itself is the location callback. onRun returns at once, and sending happens
            // later when LocationUtil calls postLocation.
            locationUtil.startLocation(getApplicationContext(), this, null);
        } else {
            sendData();
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 20);
    }

    @Override
    public void postLocation(Double lat, Double lng, Object obj, boolean isQD) {
        this.lat = lat;
        this.lng = lng;
        sendData();
    }

    private void sendData() {
        String loginTocken = "";
        Gson gson = new Gson();
        String loginInfo = LoginInfo.getStringData(getApplicationContext(), "login");
        LoginInfo li = gson.fromJson(loginInfo, LoginInfo.class);
        if (li != null) {
            loginTocken = li.getUser().getLoginToken();
        }
        final HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("loginToken", loginTocken);
        map.put("lat", "" + lat);
        map.put("lng", "" + lng);
        // The price is stored per order under a key built from the order number; for example,
        // order A1 reads high_way_price_A1.
        String totalPrice = OtherInfo.getStringData(getApplicationContext(), "high_way_price_" + orderNo);
        // The highway price is sent only for status "2080". The stored price is deleted once the
        // server has accepted it, so a failed request leaves it for the next report.
        if ("2080".equals(orderStatus) && !TextUtils.isEmpty(totalPrice)) {
            map.put("price", totalPrice);
        }
        DataHandler.setRequest("/driver/order/highway.htm", map, getApplicationContext(), new StringDialogCallback(){

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                EventBus.getDefault().post(new BusErrorMsg("访问网络失败:" + e.getMessage()));
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ResponeMessage responeMessage = new Gson().fromJson(response, ResponeMessage.class);
                if (responeMessage.getStatus() == 1) {
                    // map is final so the callback can tell whether this request carried the
                    // price. Without the check, a price stored while a price-less request was in
                    // flight would be deleted.
                    if (map.containsKey("price")) {
                        OtherInfo.deleteData(getApplicationContext(), "high_way_price_" + orderNo);
                    }
                    EventBus.getDefault().post(new UpdateOrderStatus());
                } else {
                    EventBus.getDefault().post(new BusErrorMsg(responeMessage.getMessage()));
                }
            }
        });
    }
}
