package com.torvedor.util;

import android.app.Activity;

import com.torvedor.entity.ImgInfo;

/**
 * 照片分类(gdz工单照, ksz空驶照, xcz现场照, zyz作业照, wcz完成照, xzz行驶证), 结果写入
 * ImgInfo.imgType 和 confidence. 分类模型(TensorFlow)不随本工程提供: 没有模型时照片记为未识别
 * (imgType 为空, confidence 为 0), 拍照页只记日志, 不拦截提交.
 */
public class TfImageClassifierUtils {

    private static TfImageClassifierUtils instance;

    public static synchronized TfImageClassifierUtils getInstens(Activity activity) {
        if (instance == null) {
            instance = new TfImageClassifierUtils();
        }
        return instance;
    }

    /**
     * Always clears the result, so every photo gets a null imgType and confidence 0.
     */
    public void startImageClassifier(ImgInfo imgInfo) {
        imgInfo.imgType = null;
        imgInfo.confidence = 0;
    }
}
