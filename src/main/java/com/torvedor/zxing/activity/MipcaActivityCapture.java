/*
 * Runs a camera barcode-scanning screen that turns decoded text into one of two server requests: a
 * vehicle sign-in when the text contains "snNo=", or an order acceptance when it contains both
 * openId and orderNo. The camera opens only once onResume has run and the preview surface exists,
 * which m_hasSurface tracks. initCamera then creates a CaptureActivityHandler, which the decoding
 * classes reach through getHandler and which calls back into handleDecode. Each network callback
 * either finishes the activity or posts a delayed restart_preview message so scanning resumes. A
 * gallery image can be decoded instead, and Back either sends a logout request or just finishes,
 * depending on isSing.
 */
package com.torvedor.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.BusCarSignIn;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.SignInDialog;
import com.torvedor.zxing.camera.CameraManager;
import com.torvedor.zxing.decoding.CaptureActivityHandler;
import com.torvedor.zxing.decoding.InactivityTimer;
import com.torvedor.zxing.decoding.QRHelper;
import com.torvedor.zxing.view.ViewfinderView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.base.ShoveBaseActivity;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCapture extends ShoveBaseActivity implements SurfaceHolder.Callback {

    /**
     * Created by initCamera and cleared in onPause; every restart_preview message and every
     * getHandler caller goes through this field, so null means scanning is paused.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView m_viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; it lets onResume open the camera at once
     * instead of waiting for the surface callback.
     */
    private boolean m_hasSurface;
    /**
     * Reset to null on each resume and passed unchanged to the handler, so the format choice is
     * left to CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> m_decodeFormats;
    private String m_characterSet;
    private InactivityTimer m_inactivityTimer;
    private MediaPlayer m_mediaPlayer;
    /**
     * False when the ringer is not in normal mode, which stops both the creation of the player and
     * playback.
     */
    private boolean m_playBeep;

    /**
     * Left and right player volume, as a fraction of the stream volume.
     */
    private static final float BEEP_VOLUME = 0.10f;

    /**
     * Vibration length in milliseconds for each decode.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * 返回
     */
    private LinearLayout ll_title_back;
    private TextView tv_title_text;
    private TextView btn_photo;

    /**
     * 是否课签到
     */
    private boolean isSing = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaning);
        // 初始化 CameraManager
        CameraManager.init(getApplication());
        // A missing extra yields true, so a caller must pass false explicitly to get the
        // order-scanning behaviour.
        isSing = getIntent().getBooleanExtra("isSing", true);


        ll_title_back = (LinearLayout) this.findViewById(R.id.ll_title_back);
        m_viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        btn_photo = (TextView) this.findViewById(R.id.btn_photo);
        tv_title_text = (TextView)this.findViewById(R.id.tv_title_text);
        // When isSing is false, the title keeps the text from the layout.
        if (isSing) tv_title_text.setText("扫码签到");

        ll_title_back.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                MipcaActivityCapture.this.finish();
            }

        });

        // Opens the gallery for exactly one compressed image with the camera option off; the pick
        // returns in onActivityResult under CHOOSE_REQUEST.
        btn_photo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PictureSelector.create(MipcaActivityCapture.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .previewImage(true)
                        .isCamera(false)
                        .compress(true)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        // Starts false; surfaceCreated sets it once the surface whose callback is registered in
        // onResume exists.
        m_hasSurface = false;
        m_inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获得 SurfaceView
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On the first resume the surface does not exist yet, so the camera opens later from
        // surfaceCreated; on later resumes the surface may still be alive, and the camera reopens
        // immediately.
        if (m_hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // The push-buffers type is required for camera preview on old platform versions and is
            // ignored on newer ones.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        m_decodeFormats = null;
        m_characterSet = null;

        m_playBeep = true;
        // The beep is allowed only in normal ringer mode; silent or vibrate mode turns it off,
        // while vibration stays on.
        AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            m_playBeep = false;
        }
        // Runs after m_playBeep is decided, because initBeepSound skips creating the player when
        // the beep is off.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // quitSynchronously stops decoding before the driver is closed. Pending delayed restarts
        // are dropped, since they read the field. The handler is cleared so initCamera builds a
        // fresh one on resume, which restarts the preview.
        if (handler != null) {
            handler.quitSynchronously();
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // The camera is closed on every pause, so onResume must reopen it through initCamera.
        CameraManager.get()
                .closeDriver();
    }

    @Override
    protected void onDestroy() {
        // onDestroy is the only place the inactivity timer is shut down.
        m_inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Called by the decoding handler with each result and dispatches on its text. For example,
     * "snNo=AB12" signs in car "AB12", "openId=x&orderNo=y" accepts an order, and anything else
     * shows a message and restarts the preview after 1.5 s.
     */
    public void handleDecode(final Context context, Result result, Bitmap barcode) {
        m_inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        // 扫码签到
        String resultString = result.getText();
        // The sign-in test comes first, so a text holding both snNo= and openId/orderNo is treated
        // as a sign-in.
        if (resultString.contains("snNo=")) {

            // replace removes every occurrence wherever it sits, so "x?snNo=7" becomes "x?7"; the
            // whole remaining text is used as the car id.
            String s = resultString.replace("snNo=", "");
            SentSignStatus(s);
        } else if (resultString.contains("openId") && resultString.contains("orderNo")) {//接微信单
            acceptWeixinOrder(resultString);
        } else {
            if (isSing)
                Toast.makeText(context, "非本公司的车辆二维码，请检查后再次扫码", Toast.LENGTH_LONG).show();
            else
                ToastUtils.showToast(context, "二维码识别失败");
            // Decoding stays stopped after a result until restart_preview arrives; the 1500 ms
            // delay keeps the message on screen before the next attempt.
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handler.sendEmptyMessage(R.id.restart_preview);
                        } catch (Exception e) {
                            Utils.uploadException(FeiMaApplication.getInstance(), new NullPointerException("MipcaActivityCapture 162行"));
                        }
                    }
                }, 1500);
            }
        }
    }

    /**
     * Builds the parameters from the app version and, when a saved login record exists, its login
     * token. It then requests the sign-in path with the car id inserted as a path segment, and
     * CaptureHttpBack handles the reply.
     */
    private void SentSignStatus(String carid) {

        HashMap<String, String> param = new HashMap<>();
        //版本
        param.put("v", FeiMaApplication.cur_version);
        // The login record is kept as JSON text under the "login" key; a missing record parses to
        // null, and the token is then left out.
        LoginInfo data = new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (data != null) {
            param.put("loginToken", data.getUser().getLoginToken());
        }
        DataHandler.setRequest("/sign/in/" + carid + "/",
                param, this, new CaptureHttpBack(this));

    }

    /**
     * Handles the sign-in reply. On success it shows SignInDialog, on a logged-in-elsewhere reply
     * it posts BusCarSignIn(1) and finishes, and on any other failure it shows the server message
     * and resumes scanning after 1.5 s.
     */
    public class CaptureHttpBack extends StringDialogCallback {
        Activity context;

        public CaptureHttpBack(Activity context) {
            this.context = context;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);

        }

        @Override
        public void onResponse(final String response, int id) {
            Log.e("签入", response);
            if (context == null)
                return;
            // If the JSON cannot be parsed, bean stays null, nothing further happens and scanning
            // stays stopped.
            ParentEntity bean = null;
            try {
                bean = new Gson().fromJson(response, ParentEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bean != null) {
                // This check does not exclude the next one, so the success or failure branch still
                // runs after finish has been called.
                if (bean.isLoginOther()) {
                    EventBus.getDefault().post(new BusCarSignIn(1));
                    finish();
                }
                if (bean.isSuccess()) {
                    // The dialog fills itself in intiViewData, which copies carPlate, carType and
                    // ledDevice from the reply's data object into the saved login record and shows
                    // the plate and type.
                    SignInDialog dialog = new SignInDialog(MipcaActivityCapture.this) {
                        @Override
                        public void intiViewData() {
                            try {
                                JSONObject data = new JSONObject(response).optJSONObject("data");


                                // The stored login is read again here, so the update applies to
                                // the most recently saved copy.
                                LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(MipcaActivityCapture.this, "login"), LoginInfo.class);
                                if (info != null && info.getUser() != null) {

                                    info.getData().setCarPlate(data.optString("carPlate"));
                                    info.getData().setCarType(data.optString("carType"));
                                    info.getData().setLedDevice(data.optString("ledDevice"));
                                    // ledDevice is also saved under its own preference key, apart
                                    // from the login JSON.
                                    SharedPreferenceAccesser.saveStringData(MipcaActivityCapture.this, "ledDevice", data.optString("ledDevice"));

                                }
                                // The record is written back under the same key before
                                // BusOrderListRefresh asks listeners to reload their orders.
                                LoginInfo.saveStringData(MipcaActivityCapture.this, "login", new Gson().toJson(info));
                                EventBus.getDefault().post(new BusOrderListRefresh());
                                plate_number.setText("已成功签到车辆：" + data.optString("carPlate"));
                                car_type.setText("车型：" + data.optString("carType"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Closing the dialog posts BusCarSignIn(0), the value sent after a
                        // successful sign-in, and leaves the scanner.
                        @Override
                        public void confirm() {
                            dismiss();
                            EventBus.getDefault().post(new BusCarSignIn(0));
                            MipcaActivityCapture.this.finish();
                        }
                    };
                    dialog.show();


                } else {

                    Toast.makeText(MipcaActivityCapture.this, bean.message,
                            Toast.LENGTH_LONG).show();

                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    handler.sendEmptyMessage(R.id.restart_preview);
                                } catch (Exception e) {
                                  Utils.uploadException(FeiMaApplication.getInstance(),new NullPointerException("MipcaActivityCapture 346行"));
                                }
                            }
                        }, 1500);
                    }
                }
            }
        }

        /**
         * On a network failure it shows the generic error text and schedules a preview restart 1.5
         * s later, as long as a handler exists.
         */
        @Override
        public void onError(Call call, Exception e,int code) {
            if (context == null)
                return;
            Toast.makeText(context, getString(R.string.error_text),
                    Toast.LENGTH_SHORT).show();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(R.id.restart_preview);
                    }
                }, 1500);
            }
        }

    }


    /**
     * Opens the camera driver on the given surface. On IOException or RuntimeException it returns
     * without creating a handler, so scanning stays off until the next resume. Because onPause
     * clears the handler, a new one is built on each open cycle.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get()
                    .openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Creating CaptureActivityHandler is what starts preview and decoding on the opened
        // camera.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, m_decodeFormats,
                    m_characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated call from opening the camera a second time.
        if (!m_hasSurface) {
            m_hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next onResume wait for a new surface instead of opening the camera.
        m_hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return m_viewfinderView;
    }

    /**
     * Returns null while the activity is paused, so callers check it before sending messages.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Forwards to the viewfinder view so it redraws its overlay.
     */
    public void drawViewfinder() {
        m_viewfinderView.drawViewfinder();
    }

    /**
     * Prepares a single player from the raw beep resource at BEEP_VOLUME. An IOException drops the
     * player, so later decodes only vibrate.
     */
    private void initBeepSound() {
        if (m_playBeep && m_mediaPlayer == null) {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            m_mediaPlayer = new MediaPlayer();
            m_mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            m_mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                m_mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // setDataSource takes its own reference, so the descriptor is closed as soon as
                // that call returns.
                file.close();
                m_mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                m_mediaPlayer.prepare();
            } catch (IOException e) {
                m_mediaPlayer = null;
            }
        }
    }

    /**
     * Set true on every resume; nothing in this class sets it false.
     */
    private boolean vibrate;

    /**
     * Runs once per decode result, before the result is acted on.
     */
    private void playBeepSoundAndVibrate() {
        if (m_playBeep && m_mediaPlayer != null) {
            m_mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding keeps the prepared player ready, so the next start needs no new prepare.
            mediaPlayer.seekTo(0);
        }
    };

    /**
     * On a first Back press (repeat count 0), it sends a logout request when isSing is true and
     * otherwise finishes. The method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSing) exit();
            else finish();
        }
        return false;
    }

    /**
     * Builds the same version and token parameters as SentSignStatus and sends them to the logout
     * path; CaptureHttpBackExit handles the reply.
     */
    private void exit() {

        HashMap<String, String> param = new HashMap<>();
        //版本
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo data = new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (data != null) {
            param.put("loginToken", data.getUser().getLoginToken());
        }
        DataHandler.setRequest("/app/app-logout.htm",
                param, this, new CaptureHttpBackExit(this));
    }

    /**
     * After a parsed reply or a network error, it clears the stored login, finishes and posts
     * BusCarSignIn(1). A logged-in-elsewhere reply also opens the login screen through an action
     * intent.
     */
    class CaptureHttpBackExit extends StringDialogCallback {
        Activity context;
        private CustomProgressDialog mLoadingDialog;

        public CaptureHttpBackExit(Activity context) {
            this.context = context;
            // mLoadingDialog is always null during construction, so each callback object creates
            // its own dialog.
            if (mLoadingDialog == null) {
                mLoadingDialog = new CustomProgressDialog(
                        this.context, "正在处理...");
            }
        }

        @Override
        public void onResponse(final String response, int id) {
            if (context == null)
                return;
            ParentEntity bean = null;
            try {
                bean = new Gson().fromJson(response, ParentEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The loading dialog is dismissed and the login cleared only when the reply parses; an
            // unparseable reply changes nothing.
            if (bean != null) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                if (bean.isLoginOther()) {

                    FeiMaApplication.getInstance().removeTag();

                    Intent intent = new Intent("com.shovesoft.intent.LOGIN");
                    // setPackage limits the action intent to activities inside this app.
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                    finish();
                    // Zero animation ids suppress the transition when jumping to the login screen.
                    overridePendingTransition(0, 0);

                }
                FeiMaApplication.getInstance().removeTag();

                LoginInfo.deleteData(MipcaActivityCapture.this, "login");
                finish();
                EventBus.getDefault().post(new BusCarSignIn(1));
            }
        }

        @Override
        public void onError(Call call, Exception e,int code) {
            if (context == null)
                return;
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }

            LoginInfo.deleteData(MipcaActivityCapture.this, "login");
            finish();
            EventBus.getDefault().post(new BusCarSignIn(1));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. CHOOSE_REQUEST matches the gallery request in onCreate.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    // Each item is decoded from its compressed file path, which relies on
                    // compress(true) in the gallery request; with maxSelectNum(1) the loop runs
                    // once.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String imgPath = media.getCompressPath();
                        Bitmap bm = BitmapFactory.decodeFile(imgPath);
                        // Only text containing "snNo=" is accepted from a gallery image, so order
                        // codes picked here get the vehicle message and a restart.
                        String result = QRHelper.getReult(bm);
                        if (!TextUtils.isEmpty(result) && result.contains("snNo=")) {
                            String s = result.replace("snNo=", "");
                            SentSignStatus(s);
                        } else {
                            Toast.makeText(this, "非本公司的车辆二维码，请检查后再次扫码", Toast.LENGTH_LONG).show();
                            if (handler != null) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            handler.sendEmptyMessage(R.id.restart_preview);
                                        } catch (Exception e) {
                                            Utils.uploadException(FeiMaApplication.getInstance(),new NullPointerException("MipcaActivityCapture 162行"));
                                        }
                                    }
                                }, 1500);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 接微信单
     */
    public void acceptWeixinOrder(String result) {

        Pattern p = Pattern.compile("openId=(.*)&orderNo=(.*)");
        Log.e("订单", "消息:" + result);
        Matcher m = p.matcher(result);
        String openId = "";
        String orderNo = "";
        if (m.find()) {
            openId = m.group(1);
            Log.e("订单", "openId==:" + openId);
            orderNo = m.group(2);
            Log.e("订单", "orderNo=" + orderNo);
        }
        // An empty value means the pattern did not match usefully; only a toast is shown here, and
        // no restart_preview is scheduled.
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(orderNo)) {
            ToastUtils.showToast(this, "二维码识别失败");
        } else {
            HashMap<String, String> param = new HashMap<>();
            //版本
            param.put("v", FeiMaApplication.cur_version);
            LoginInfo data = new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
            if (data != null) {
                param.put("loginToken", data.getUser().getLoginToken());
            }
            // Coordinates are added only when Utils.bdLocation holds a location.
            if (Utils.bdLocation != null) {
                param.put("lng", Utils.bdLocation.getLongitude() + "");
                param.put("lat", Utils.bdLocation.getLatitude() + "");
            }
            param.put("openId", openId);
            param.put("orderNo", orderNo);
            DataHandler.setRequest("/driver/order/accept-weixin-order.htm",
                    param, this, new AcceptWeixinOrderBack(this));
        }
    }

    /**
     * Handles the order-acceptance reply. It dismisses the loading dialog first; on success it
     * shows a toast and finishes, and on failure it shows the server message and restarts scanning
     * after 1.5 s. A logged-in-elsewhere reply posts BusCarSignIn(1) and finishes.
     */
    class AcceptWeixinOrderBack extends StringDialogCallback {
        private Context context;
        private CustomProgressDialog mLoadingDialog;

        public AcceptWeixinOrderBack(Context context) {
            this.context = context;
            if (mLoadingDialog == null) {
                mLoadingDialog = new CustomProgressDialog(
                        this.context, "正在处理...");
            }
        }

        @Override
        public void onResponse(final String response, int id) {
            super.onResponse(response, id);
            Log.e("订单", response);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            ParentEntity bean = null;
            try {
                bean = new Gson().fromJson(response, ParentEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bean != null) {
                if (bean.isLoginOther()) {
                    EventBus.getDefault().post(new BusCarSignIn(1));
                    finish();
                }
                if (bean.isSuccess()) {
                    ToastUtils.showToast(context, "接单成功:" + bean.message);
                    finish();
                } else {
                    ToastUtils.showToast(context, "接单失败:" + bean.message);
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    handler.sendEmptyMessage(R.id.restart_preview);
                                } catch (Exception e) {
                                  Utils.uploadException(FeiMaApplication.getInstance(),new NullPointerException("MipcaActivityCapture 346行"));
                                }
                            }
                        }, 1500);
                    }
                }
            }
        }

        @Override
        public void onError(Call call, Exception e,int code) {
            super.onError(call, e,code);
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            // The dialog is dismissed before the context check, so it closes even when context is
            // null.
            if (context == null)
                return;
            Toast.makeText(context, context.getString(R.string.error_text),
                    Toast.LENGTH_SHORT).show();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(R.id.restart_preview);
                    }
                }, 1500);
            }
        }
    }
}
