/*
 * Runs recognition on a stored vehicle license photo for an order, as a persistent job that needs
 * the network, grouped so such jobs run one at a time. If the file exists, Utils.imgOCR processes
 * it, and MyOCRResultListener receives the result along with the path and order number. Otherwise
 * the missing file is reported to the crash manager and a retake message is posted.
 */
package com.torvedor.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.torvedor.bus.UpLoadPicIndex;
import com.torvedor.manager.MyOCRResultListener;
import com.torvedor.util.Utils;
import com.pgyersdk.crash.PgyCrashManager;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 获取行驶证信息
 */
public class VehLicenseInfoJob extends Job {

    private String filePath;
    private String orderNo;
    private static int jobLive = (int) (Long.MAX_VALUE - System.currentTimeMillis());

    public VehLicenseInfoJob(String path, String orderNo) {
        super(new Params(jobLive).groupBy("vehlicense").requireNetwork().persist());
        this.filePath = path;
        this.orderNo = orderNo;
        Log.e("job", "VehLicenseInfoJob jobLive==" + jobLive);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        File file = new File(filePath);
        // A missing file ends the run normally, so the job is dropped without a retry.
        if (file.exists()) {
            Utils.imgOCR(new File(filePath), false, new MyOCRResultListener(getApplicationContext(), filePath, orderNo));
        } else {
            PgyCrashManager.reportCaughtException(new Exception("订单号:" + orderNo + "，行驶证图片不存在:" + filePath));
            EventBus.getDefault().post(new UpLoadPicIndex("行驶证照片未找到,请重新拍摄:"));
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // Retries follow only exceptions thrown from onRun, such as from imgOCR; the delay starts
        // at 20 ms and doubles each run.
        return RetryConstraint.createExponentialBackoff(runCount, 20);
    }
}
