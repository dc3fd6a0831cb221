/*
 * Uploads a JPEG by POSTing its bytes to the image server under a target path and reports the
 * outcome on the main thread. The instance method wraps the static upBlockUpLoad. Before sending,
 * it sets the ImageInfo upstate to 0 and shows the optional ProgressBar. On completion it records
 * 1 or -1, hides the bar, shows a toast on failure and forwards the result to the caller's
 * listener.
 */
package com.torvedor.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.torvedor.entity.ImageInfo;
import com.torvedor.manager.ServerConfig;
import com.upyun.library.listener.UpCompleteListener;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传到又拍云(图片服务器 ServerConfig.getImgServer() 下), 服务器存下文件并答 {"code":200,"url":路径}.
 * 结果在主线程回调. ImageInfo.upstate: 0 上传中, 1 成功, -1 失败.
 */
public class UpLoadPics {

    /**
     * All uploads share one client, and with it one connection pool and one set of dispatcher
     * threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private Context context;
    private ImageInfo imageInfo;
    private ProgressBar progressBar;

    public UpLoadPics(Context context, ImageInfo imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**显示上传进度的控件, 上传中显示, 结束后隐藏**/
    public void setUploadProgress(ProgressBar progressBar) {
        this.progressBar = progressBar;
        // Visibility follows the current upstate, so a bar attached after an upload has started
        // still shows the right state.
        progressBar.setVisibility(imageInfo.upstate == 0 ? View.VISIBLE : View.GONE);
    }

    public void upLoad(File file, String serverPath) {
        upLoad(file, serverPath, null);
    }

    public void upLoad(File file, String serverPath, final UpCompleteListener listener) {
        // upstate is set before sending, so a view that binds a bar afterwards sees the upload as
        // in progress.
        imageInfo.upstate = 0;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        upBlockUpLoad(file, serverPath, new UpCompleteListener() {
            @Override
            public void onComplete(boolean isSuccess, String result) {
                // This runs on the main thread through answer, so updating the ProgressBar and
                // showing a toast here is allowed.
                imageInfo.upstate = isSuccess ? 1 : -1;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (!isSuccess) {
                    ToastUtils.showToast(context, "图片上传失败");
                }
                if (listener != null) {
                    listener.onComplete(isSuccess, result);
                }
            }
        });
    }

    /**
     * 上传 file 到 serverPath, 完成后在主线程回调 listener
     */
    public static void upBlockUpLoad(File file, String serverPath, final UpCompleteListener listener) {
        String path = serverPath.startsWith("/") ? serverPath.substring(1) : serverPath;
        Request request = new Request.Builder()
                .url(ServerConfig.getImgServer() + "/" + path)
                .post(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // enqueue runs the call on OkHttp's threads, and both outcomes pass through answer to
        // reach the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the exception text becomes the result string.
                answer(listener, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the checks so it can be handed to the listener as the
                // result whatever the outcome.
                String body = response.body().string();
                boolean ok = false;
                try {
                    // Success needs both an HTTP 2xx status and a JSON body whose code is 200; a
                    // body that is not JSON throws here and leaves ok false.
                    ok = response.isSuccessful() && new JSONObject(body).optInt("code") == 200;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                answer(listener, ok, body);
            }
        });
    }

    private static void answer(final UpCompleteListener listener, final boolean isSuccess, final String result) {
        // listener is called without a null check, so anyone calling upBlockUpLoad directly must
        // pass one; upLoad always passes its own wrapper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(isSuccess, result);
            }
        });
    }
}
