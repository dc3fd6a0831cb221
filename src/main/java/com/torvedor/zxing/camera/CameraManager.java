/*
 * Process-wide singleton: init creates it once and later calls keep that instance, and get returns
 * null until init has run. openDriver only rejects a null holder with an IOException. closeDriver
 * and requestPreviewFrame have empty bodies, so no frame message reaches a handler.
 */
package com.torvedor.zxing.camera;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机. 相机是设备, 这里是其替身: 能在预览面上打开和关闭, 但不产生预览帧,
 * 所以请求的帧不会到来 (二维码可从相册图片识别)
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("没有预览界面");
        }
    }

    public void closeDriver() {
    }

    /**
     * 请求下一帧: 帧到后以 what=message, obj=帧图像 发给 handler. 替身相机没有帧可给
     */
    public void requestPreviewFrame(Handler handler, int message) {
    }
}
