/*
 * Uploads an order's photos and then submits the order step with their addresses, as a persistent
 * job grouped with the other photo-saving jobs. onRun streams the photo list through RxJava on the
 * io scheduler: missing files are reported and dropped, 行驶证 photos are skipped, and the rest
 * upload one at a time through YuPaiYunPathOnSubscribe. onNext sorts the returned URLs into the
 * single gdsPath and a comma-separated list. onComplete submits them with Utils.operationOrder,
 * then any remark, and MyNetCallBack turns each reply into BusTakePhotoInfo and UpdateOrderStatus
 * events.
 */
package com.torvedor.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.torvedor.FeiMaApplication;
import com.torvedor.bus.BusTakePhotoInfo;
import com.torvedor.bus.UpLoadPicIndex;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.ImgInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.callback.StringDialogCallback;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 提交数据到服务器
 */
public class SavePhotoJob extends Job {

    private List<ImgInfo> imgInfos;
    String gdsPath;
    private String carPlateSame;
    private String userName;
    private int ksType;
    private String ksMile;
    private String remarks;
    private String orderInfo;
    private CacheOrderInfo info;
    /**
     * Counts the photos that have passed the existence check so far; the message for a missing
     * file uses the value before it is stepped back. Example: photos 1 and 2 exist and 3 is
     * missing, so the text names photo 3 and index returns to 2.
     */
    private int index = 0;//上传的图片张数
    /**
     * Built once and reused for every result message: each outcome overwrites des before posting,
     * while orderNo and status stay as set in the constructor.
     */
    private BusTakePhotoInfo takePhotoInfo;

    public SavePhotoJob(int jobLive, List<ImgInfo> imgInfos, String userName, String orderInfo, int ksType, String ksMile, String carPlateSame, String remarks, String serverLocation) {
        // Every photo job shares the savePhoto group, so the queue runs them one after another;
        // jobLive is the priority chosen by the caller.
        super(new Params(jobLive).groupBy("savePhoto").requireNetwork().persist());
        this.userName = userName;
        this.imgInfos = imgInfos;
        this.ksType = ksType;
        this.ksMile = ksMile;
        this.remarks = remarks;
        this.carPlateSame = carPlateSame;
        this.orderInfo = orderInfo;
        takePhotoInfo = new BusTakePhotoInfo();
        // orderInfo is the JSON of a CacheOrderInfo and must parse to a non-null object, because
        // its orderNo and status are read right away.
        info = new Gson().fromJson(orderInfo, CacheOrderInfo.class);
        takePhotoInfo.orderNo = info.orderNo;
        takePhotoInfo.orderStatus = info.status;
    }

    @Override
    public void onAdded() {
        Log.e("job", "save===========onAdded  ");
    }

    @Override
    public void onRun() throws Throwable {
        EventBus.getDefault().post(new UpLoadPicIndex("图片压缩完成,正在上传图片"));
        // Collects the URLs of all photos that are not 工单照; it is final so the observer callbacks
        // can append to it.
        final StringBuilder sb = new StringBuilder();
        // Because subscription moves to the io scheduler, onRun returns at once. Upload and submit
        // results arrive later as events, not as exceptions that would trigger a retry.
        Observable.fromIterable(imgInfos)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .filter(new Predicate<ImgInfo>() {
                    @Override
                    public boolean test(@NonNull ImgInfo imgInfo) throws Exception {
                        index++;
                        boolean b = !TextUtils.isEmpty(imgInfo.filePath) && new File(imgInfo.filePath).exists();
                        if (!b) {
                            // 带上订单号和状态, 拍照页才显示这条提示
                            BusTakePhotoInfo missing = new BusTakePhotoInfo();
                            missing.orderNo = info.orderNo;
                            missing.orderStatus = info.status;
                            missing.des = "上传图片第" + index + "张照片未找到,请重新拍摄";
                            EventBus.getDefault().post(missing);
                            index--;
                            PgyCrashManager.reportCaughtException(new Exception("上传又拍云图片未找到"));
                        }
                        return b;
                    }
                })
                //过滤行驶证
                .filter(new Predicate<ImgInfo>() {
                    @Override
                    public boolean test(@NonNull ImgInfo imgInfo) throws Exception {
                        return !"行驶证".equals(imgInfo.photoDesc);
                    }
                })
                .concatMap(new Function<ImgInfo, ObservableSource<YuPaiYunBean>>() {
                    @Override
                    public ObservableSource<YuPaiYunBean> apply(@NonNull ImgInfo imgInfo) throws Exception {
                        return Observable.create(new YuPaiYunPathOnSubscribe(imgInfo, index));
                    }
                })
                .subscribe(new Observer<YuPaiYunBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull YuPaiYunBean yuPaiYunBean) {
                        // isGDZ is set for 工单照 photos; if several exist, the last one's URL wins.
                        if (yuPaiYunBean.isGDZ()) {
                            gdsPath = ServerConfig.getImgServer() + yuPaiYunBean.getUrl();
                        } else {
                            // With upload paths /a.jpg and /b.jpg and image server prefix S, sb
                            // becomes S/a.jpg,S/b.jpg.
                            if (sb.length() == 0) {
                                sb.append(ServerConfig.getImgServer() + yuPaiYunBean.getUrl());
                            } else {
                                sb.append(",").append(ServerConfig.getImgServer() + yuPaiYunBean.getUrl());
                            }
                        }
                    }

                    // An upload error ends the chain before onComplete, so nothing is submitted:
                    // the failure is shown on the photo screen, where the step can be sent again.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        takePhotoInfo.des = "操作失败" + e.getMessage();
                        EventBus.getDefault().post(takePhotoInfo);
                    }

                    @Override
                    public void onComplete() {
                        String imgPaths = sb.toString();
                        Log.e("地址", "又拍云返回:" + imgPaths);
                        // If every uploaded photo was a 工单照, or none uploaded, the list is empty
                        // and nothing is submitted.
                        if (TextUtils.isEmpty(imgPaths)) {
                            EventBus.getDefault().post(new UpLoadPicIndex("又拍云图片地址为空,无法提交数据,请检查照片是否存在"));
                        } else {
                            EventBus.getDefault().post(new UpLoadPicIndex("图片上传完成,正在提交数据"));
                            // Type 1 makes this reply drive the success events. The remark goes as
                            // a separate request, and only when remarks is non-empty.
                            Utils.operationOrder(getApplicationContext(), info, imgPaths, gdsPath, carPlateSame, ksMile,
                                    new MyNetCallBack(1));
                            if (!TextUtils.isEmpty(remarks)) {
                                sendRemark(remarks);
                            }
                        }
                    }
                });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        Log.e("任务", "save===========onCancel");
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        Log.e("任务", "save===========runCount==" + runCount + ";==maxRunCount==" + maxRunCount);
        // The delay starts at 30000 and doubles with each run; for example, run 2 gives 60000.
        return RetryConstraint.createExponentialBackoff(runCount, 1000 * 30);
    }

    /**
     * Sends the remark with the app version, the order number and, if a login is stored, its
     * token. Its reply uses MyNetCallBack type 6, which on success only logs.
     */
    private void sendRemark(String remark) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("v", FeiMaApplication.cur_version);
        params.put("orderNo", info.getOrderNo());
        params.put("orderMark", remark);
        LoginInfo loginInfo = new Gson().fromJson(LoginInfo.getStringData(getApplicationContext(), "login"), LoginInfo.class);
        if (loginInfo != null) {
            params.put("loginToken", loginInfo.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/order/add-order-mark.htm", params, getApplicationContext(), new MyNetCallBack(6));
    }

    /**
     * Shared callback for this job's requests: type selects what a status-1 reply does, and only
     * type 1 posts success events. Any other status or a network error posts a failure through the
     * shared takePhotoInfo.
     */
    public class MyNetCallBack extends StringDialogCallback {

        private int type;
        /**
         * Both flags start false and are public. The shown code reads only isNeedDel, which must
         * be set true for a successful step to rewrite the cached order status to 9010 and save
         * it.
         */
        public boolean isNeedDel;
        public boolean isFinish;

        public MyNetCallBack(int type) {
            isFinish = false;
            isNeedDel = false;
            this.type = type;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            Log.e("job", "接口返回：" + response);
            ResponeMessage responeMessage = new Gson().fromJson(response, ResponeMessage.class);
            if (responeMessage.getStatus() == 1) {
                switch (type) {
                    case 1:
                        takePhotoInfo.des = "操作成功";
                        // UpdateOrderStatus is posted before the success message for the photo
                        // screen.
                        EventBus.getDefault().post(new UpdateOrderStatus());
                        EventBus.getDefault().post(takePhotoInfo);
                        if (isNeedDel && info != null) {
                            info.status = "9010";
                            Utils.saveCacheOrderInfo(info);
                        }
                        break;
                    default:
                        break;
                }
                Log.e("Jobs", "提交数据到服务器成功,type==" + type);
            } else {
                takePhotoInfo.des = "操作失败" + responeMessage.getMessage();
                EventBus.getDefault().post(takePhotoInfo);
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            takePhotoInfo.des = "操作失败" + e.getMessage();
            Log.e("Jobs", "提交数据到服务器成功,type==" + type + "网络错误");
            EventBus.getDefault().post(takePhotoInfo);
        }
    }
}
