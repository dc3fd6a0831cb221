/*
 * Handler that drives the scan loop. Construction immediately asks CameraManager for a decode
 * frame and redraws the viewfinder. A decode message carries a Bitmap for QRHelper.decode: a hit
 * goes to handleDecode with no further request, and a miss asks for the next frame.
 * restart_preview starts the loop again.
 */
package com.torvedor.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.torvedor.R;
import com.torvedor.zxing.activity.MipcaActivityCapture;
import com.torvedor.zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码页的消息处理: 向相机要帧并识别; 识别到交给 handleDecode 后停下, 等 restart_preview 再继续;
 * 没识别到就要下一帧
 */
public final class CaptureActivityHandler extends Handler {

    private final MipcaActivityCapture activity;
    private boolean quit;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // CameraManager.init must have run before construction, because get() is used here.
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (quit) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode) {
            Bitmap frame = (Bitmap) message.obj;
            Result result = QRHelper.decode(frame);
            if (result != null) {
                activity.handleDecode(activity, result, frame);
            } else {
                CameraManager.get().requestPreviewFrame(this, R.id.decode);
            }
        }
    }

    /**
     * After quit is set, pending messages are removed and any later ones return at the top of
     * handleMessage.
     */
    public void quitSynchronously() {
        quit = true;
        removeMessages(R.id.restart_preview);
        removeMessages(R.id.decode);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this, R.id.decode);
        activity.drawViewfinder();
    }
}
