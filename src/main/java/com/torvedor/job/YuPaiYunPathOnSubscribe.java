/*
 * Wraps one photo upload to UpYun storage as an RxJava source that emits a single YuPaiYunBean and
 * completes. subscribe derives the server path, stores it on the ImgInfo, and starts a block
 * upload. On success it parses the reply, marks 工单照 photos through setGDZ, and completes. On
 * failure it posts a message, waits, and uploads again with the same listener.
 */
package com.torvedor.job;

import android.util.Log;

import com.torvedor.bus.BusTakePhotoInfo;
import com.torvedor.entity.ImgInfo;
import com.torvedor.util.UpLoadPics;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.upyun.library.listener.UpCompleteListener;

import de.greenrobot.event.EventBus;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

/**
 * 又拍云图片信息
 */
public class YuPaiYunPathOnSubscribe implements ObservableOnSubscribe<YuPaiYunBean> {

    private ImgInfo imgInfo;
    private Gson gson;
    private int index = 0;

    public YuPaiYunPathOnSubscribe(ImgInfo imgInfo, int index) {
        this.imgInfo = imgInfo;
        this.gson = new Gson();
        this.index = index;
    }

    @Override
    public void subscribe(final ObservableEmitter<YuPaiYunBean> emitter) throws Exception {
        final File file = new File(imgInfo.filePath);
        // The path is written back into the shared ImgInfo, so the caller's list holds it after
        // the upload.
        imgInfo.serverPath = Utils.createFileName(imgInfo.filePath, imgInfo.photoDesc);
        UpLoadPics.upBlockUpLoad(file, imgInfo.serverPath, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                Log.e("图片", "result:" + result);
                // Only success signals the emitter, so SavePhotoJob's concatMap waits until some
                // attempt succeeds before starting the next photo.
                if (isSuccess) {
                    YuPaiYunBean bean = gson.fromJson(result, YuPaiYunBean.class);
                    if ("工单照".equals(imgInfo.photoDesc)){
                        bean.setGDZ(true);
                    }else {
                        bean.setGDZ(false);
                    }
                    emitter.onNext(bean);
                    emitter.onComplete();
                } else {//重试,并发送广播到界面
                    try {
                        EventBus.getDefault().post(new BusTakePhotoInfo().des = "第" + index + "张图片上传失败:" + result);
                        // Sleeps the thread that delivered the callback for 2000 ms before
                        // retrying. Reusing this listener means each failure starts another
                        // attempt.
                        Thread.sleep(2000);
                        UpLoadPics.upBlockUpLoad(file, imgInfo.serverPath, this);//重试
                        EventBus.getDefault().post(new BusTakePhotoInfo().des = "正在重新上传第" + index + "张图片");
                        PgyCrashManager.reportCaughtException(new Exception(result));
                    } catch (Exception e) {
                        // Exceptions from the retry are only reported; the emitter is not
                        // signalled, so the chain keeps waiting.
                        PgyCrashManager.reportCaughtException(e);
                    }
                }
            }
        });
    }
}
