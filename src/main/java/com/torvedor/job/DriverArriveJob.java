/*
 * Queues a persistent report, which needs the network, that a driver has reached the help address
 * of a cached order. When run, it reads the stored login token and sends the order number, help
 * coordinates and current time through Utils.driverArrive. On a status-1 reply it copies the
 * server's arrival photos, time and coordinates into the order, saves it, and posts a success
 * BusDriverArriver. Any other reply, or a request error, posts a failure event instead; both carry
 * the caller's from value.
 */
package com.torvedor.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.torvedor.bus.BusDriverArriver;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.DriverArriveBean;
import com.torvedor.entity.LoginInfo;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 司机到达现场
 */
public class DriverArriveJob extends Job {

    /**
     * Computed once when the class loads and shared by every instance; it is passed to Params as
     * the job priority. The long difference is narrowed to int, so only its low 32 bits survive.
     */
    private static int jobLive = (int) (Long.MAX_VALUE - System.currentTimeMillis());
    private CacheOrderInfo orderInfo;
    private String from;

    public DriverArriveJob(CacheOrderInfo info, String from) {
        // Grouping by order number makes jobs for the same order run one at a time in queue order.
        // persist keeps the job, including orderInfo and from, across restarts.
        super(new Params(jobLive).groupBy(info.orderNo).requireNetwork().persist());
        this.orderInfo = info;
        Log.e("job", "driver jobLive==" + jobLive);
        this.from = from;
    }

    @Override
    public void onAdded() {
        Log.e("job", "driver jobLive==" + jobLive);
    }

    @Override
    public void onRun() throws Throwable {
        String loginTocken = "";
        Gson gson = new Gson();
        String loginInfo = LoginInfo.getStringData(getApplicationContext(), "login");
        LoginInfo li = gson.fromJson(loginInfo, LoginInfo.class);
        // When the parsed login is null the token stays empty and the request is still sent.
        if (li != null) {
            loginTocken = li.getUser().getLoginToken();
        }
        // The timestamp is taken at run time, so a retried or persisted job reports when it ran,
        // not when it was queued.
        Utils.driverArrive(getApplicationContext(), orderInfo.orderNo, orderInfo.helpAddrLat, orderInfo.helpAddrLng, "" + System.currentTimeMillis(), loginTocken,
                new StringDialogCallback(){
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Log.e("job", "司机到达:" + response);
                        DriverArriveBean driverArriveBean = new Gson().fromJson(response, DriverArriveBean.class);
                        // Only status 1 updates the cached order. from is passed through unchanged
                        // in both outcomes so listeners can match the event to the caller.
                        if (driverArriveBean.getStatus() == 1) {
                            orderInfo.arrivePics = driverArriveBean.getData().getArrivePics();
                            orderInfo.arriveDt = driverArriveBean.getData().getArriveDt();
                            orderInfo.arriveLat = driverArriveBean.getData().getArriveLat();
                            orderInfo.arriveLng = driverArriveBean.getData().getArriveLng();
                            Utils.saveCacheOrderInfo(orderInfo);
                            EventBus.getDefault().post(new BusDriverArriver(orderInfo.orderNo, "成功", from));
                        } else {
                            EventBus.getDefault().post(new BusDriverArriver(orderInfo.orderNo, "失败:" + driverArriveBean.getMessage(), from));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.e("job", "司机到达现场失败:" + e.getMessage());
                        EventBus.getDefault().post(new BusDriverArriver(orderInfo.orderNo, "失败:" + e.getMessage(), from));
                    }
                });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // The retry delay starts at 20 ms and doubles each run; for example, run 3 waits 80 ms. It
        // applies only to exceptions thrown from onRun, since request failures arrive in onError
        // and are posted as events.
        return RetryConstraint.createExponentialBackoff(runCount, 20);
    }
}
