/*
 * Drives the step photo screen end to end under Robolectric, against the backend server that
 * TestSupport starts. Each test checks three things: the order JSON in that server's store, the
 * local order cache and the toasts shown. The helpers open screens the way the app does. Order
 * data is written to the cache first. CommonActivity.start then records an intent, and that intent
 * is replayed through Robolectric.buildActivity, so the fragment gets the same cache contents and
 * arguments it would get in the app. Clicks idle the main looper so posted work runs before
 * asserting. Uploads answer from other threads, so tests poll with TestSupport.waitUntil. All
 * tests use the seeded order D170601001 through the server field inherited from TestSupport.
 */
package com.torvedor.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.bus.BusTakePhotoInfo;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.OrderDetailInfo;
import com.torvedor.fragment.PicturePreviewFragment;
import com.torvedor.fragment.TakePhotoFragment;
import com.torvedor.fragment.TakePhotoRuleFragment;
import com.torvedor.fragment.TakePhotosFragment;
import com.torvedor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import backend.BackendServer;
import backend.Store;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.SubscriberExceptionEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 步骤拍照: 到达现场的照片上传后订单进入下一状态; 缺照片时不提交; 服务器拒绝时提示; 只拍行驶证. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotosTest extends TestSupport {

    /**
     * Hands TestSupport the phone number and password of the account these tests use; the accident
     * test switches to another account with login.
     */
    public TakePhotosTest() {
        super("13800000001", "123456");
    }

    /** 订单存入本地缓存(详情页接单后就这样做), 再像 App 一样经 CommonActivity 打开拍照页 */
    static CommonActivity openTakePhotos(BackendServer server, String orderNo, Bundle bundle) {
        // Gson maps the store's JSON onto CacheOrderInfo by field name and ignores keys the class
        // lacks, so the cache only holds what CacheOrderInfo declares.
        Utils.saveCacheOrderInfo(new Gson().fromJson(server.store.order(orderNo), CacheOrderInfo.class));
        // orderNo goes into the caller's bundle, so extra flags such as isFromLicense travel in
        // the same fragment arguments.
        bundle.putString("orderNo", orderNo);
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, start launches nothing; the intent is only recorded on the shadow
        // application and popped on the next line, so each call consumes exactly one recorded
        // intent.
        CommonActivity.start(app, TakePhotosFragment.class, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs create, start, resume and the first layout, so the hosted fragment's views
        // exist when the method returns.
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    /**
     * performClick runs the listener at once, but toasts, dialogs and fragment transactions it
     * posts only run when the main looper is idled; work on background threads is not covered by
     * this and needs waitUntil.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 上传照片页(TakePhotoFragment), 订单详情作参数 */
    static TakePhotoFragment openTakePhoto(BackendServer server, String orderNo) {
        Bundle bundle = new Bundle();
        // Unlike TakePhotosFragment, this fragment receives the whole order as a serializable
        // OrderDetailInfo under "info" and does not read the cache.
        bundle.putSerializable("info", new Gson().fromJson(server.store.order(orderNo), OrderDetailInfo.class));
        Application app = RuntimeEnvironment.getApplication();
        CommonActivity.start(app, TakePhotoFragment.class, bundle);
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Takes the first fragment in the manager as the one CommonActivity hosts; the cast fails
        // if anything else was added first.
        return (TakePhotoFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** 相机把照片存成文件并交回它的地址 */
    static File takeWithCamera(TakePhotoFragment fragment) throws Exception {
        // The photo sits in its own camera folder under the cache dir, so the Show.jpg test can
        // list that folder for files the fragment writes next to it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera/IMG_1.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 640x480 bitmap compressed as JPEG at quality 90 gives a real, decodable
            // image file, so code that opens or rescales the photo gets valid data.
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        fragment.onActivityResult(TakePhotoFragment.TAKE_PHOTO, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    /**
     * Receives the SubscriberExceptionEvent that EventBus posts when another subscriber's handler
     * throws, so a failing handler shows up in the list instead of only in the log.
     */
    public static class SubscriberErrors {
        final java.util.List<SubscriberExceptionEvent> list = new java.util.ArrayList<>();

        /**
         * EventBus finds this handler by reflection from its public onEvent name and parameter
         * type, so renaming it or narrowing its visibility silently stops collection.
         */
        public void onEvent(SubscriberExceptionEvent e) {
            list.add(e);
        }
    }

    @Test
    public void arrivalPhotosAreUploadedAndTheOrderMovesOn() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        // Five taps give the five photos the arrival step asks for; the missing-photo test shows
        // that one tap leaves the frame-number photo unset.
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.btn_take_photo);
        }
        click(activity, R.id.btn_next);

        JsonObject order = server.store.order("D170601001");
        // order is the live store object, so the lambda sees the server's change; polling ends
        // only once the status is 2070 and the screen has also finished.
        TestSupport.waitUntil(() -> "2070".equals(Store.str(order, "status")) && activity.isFinishing());
        // 车牌照、车架号、仪表盘照、人车合照; 行驶证交给OCR任务, 不随到达照提交
        String[] pics = Store.str(order, "arrivePics").split(",");
        assertEquals(4, pics.length);
        // 照片可从图片服务器取回 (取图时地址按 URL 编码, 如图片加载库所做)
        for (String pic : pics) {
            // toASCIIString percent-encodes any non-ASCII characters before URL opens the address;
            // passing pic as the message names the failing picture.
            assertEquals(pic, 200, ((HttpURLConnection) new URL(new URI(pic).toASCIIString()).openConnection()).getResponseCode());
        }
        // The cache must be updated too, not only the server, because other screens read the
        // status from the cache.
        assertEquals("2070", Utils.getCacheOrderInfo("D170601001").status);
    }

    @Test
    public void nextWithARequiredPhotoMissingWarnsAndSubmitsNothing() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        click(activity, R.id.btn_take_photo);
        click(activity, R.id.btn_next);

        // The warning appears synchronously on Next, before anything is sent, so no wait is needed
        // here.
        assertEquals("请拍摄车架号", ShadowToast.getTextOfLatestToast());
        // The sleep plus idle gives any stray background request time to post its result before
        // checking that the screen stayed open.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("2060", Store.str(server.store.order("D170601001"), "status"));
        // An empty uploads map shows that not even the single photo taken was sent, not just that
        // the status held.
        assertEquals(0, server.store.data.getAsJsonObject("uploads").size());
        assertEquals("2060", Utils.getCacheOrderInfo("D170601001").status);
    }

    @Test
    public void aStepTheServerRefusesIsShownAndTheScreenStays() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        // 服务器上订单已过了到达这一步
        server.store.order("D170601001").addProperty("status", "2080");
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.btn_take_photo);
        }
        click(activity, R.id.btn_next);

        // The toast carries the server's refusal text, so the test waits for that text rather than
        // for a status change.
        TestSupport.waitUntil(() -> ("操作失败订单状态不能上传到达照片").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("2080", Store.str(server.store.order("D170601001"), "status"));
    }

    @Test
    public void aPlateTypedWithoutTheDashOfTheOrderPlateLetsTheArrivalPhotosGo() throws Exception {
        // 上级经销商为7458的司机, 事故单, 订单车牌带横杠; 车牌识别不出, 须手输车牌核对
        login("13800000005", "123456");
        // Reassigns the order to driver 105, the account just logged in, so the server treats the
        // request as that driver's.
        JsonObject order = server.store.order("D170601001");
        order.addProperty("driverId", "105");
        order.addProperty("accidentType", "1");
        order.addProperty("custCarPlate", "粤B-11111");
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.btn_take_photo);
        }
        click(activity, R.id.btn_next);
        // Next opens a plate dialog; the order reaching 2070 although 粤B11111 lacks the dash of
        // 粤B-11111 shows the check matches the two.
        android.app.Dialog plate = ShadowDialog.getLatestDialog();
        ((EditText) plate.findViewById(R.id.et_car_plate)).setText("粤B11111");
        plate.findViewById(R.id.btn_check_car_plate).performClick();

        TestSupport.waitUntil(() -> "2070".equals(Store.str(order, "status")) && activity.isFinishing());
    }

    @Test
    public void anUploadResultReachingTheLicenceOnlyScreenIsIgnored() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLicense", true);
        CommonActivity activity = openTakePhotos(server, "D170601001", bundle);
        SubscriberErrors errors = new SubscriberErrors();
        // Registered only around the post, so an exception from the screen's BusTakePhotoInfo
        // handler is caught here, and unregistered at once so it does not outlive this test on the
        // shared default bus.
        EventBus.getDefault().register(errors);
        // 早先排队的上传任务此时报回结果
        BusTakePhotoInfo result = new BusTakePhotoInfo();
        result.orderNo = "D170601001";
        result.orderStatus = "2060";
        result.des = "操作成功";
        EventBus.getDefault().post(result);
        EventBus.getDefault().unregister(errors);

        // No subscriber error and an unfinished activity together show the licence-only screen
        // took no action on a result meant for the full step.
        assertTrue(errors.list.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCameraPhotoGivenAsAFileIsSavedForUploadBesideIt() throws Exception {
        TakePhotoFragment fragment = openTakePhoto(server, "D170601001");
        File picture = takeWithCamera(fragment);

        // Exactly one file ending in Show.jpg must appear in the camera folder beside IMG_1.jpg
        // after the fragment processes the photo.
        assertEquals(1, picture.getParentFile().listFiles((dir, name) -> name.endsWith("Show.jpg")).length);
    }

    @Test
    public void aRefusedPhotoSubmitCanBeSentAgain() throws Exception {
        TakePhotoFragment fragment = openTakePhoto(server, "D170601001");
        takeWithCamera(fragment);
        JsonObject order = server.store.order("D170601001");
        GridView grid = (GridView) fragment.getView().findViewById(R.id.gv_showPics);
        // Waits for the grid to show two children and the first tile's progress bar to be gone
        // before submitting.
        TestSupport.waitUntil(() -> grid.getChildCount() == 2 && grid.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        Activity activity = fragment.getActivity();
        // Setting the server status to 2080 makes the first submit fail; it is restored to 2060
        // below to prove the same screen can send again.
        order.addProperty("status", "2080");
        click(activity, R.id.tv_sendPics);
        // This screen's toast is the bare server message, without the prefix the step screen adds.
        TestSupport.waitUntil(() -> "订单状态不能上传到达照片".equals(ShadowToast.getTextOfLatestToast()));

        // 服务器上的状态恢复后再点提交
        order.addProperty("status", "2060");
        click(activity, R.id.tv_sendPics);
        TestSupport.waitUntil(() -> "2070".equals(Store.str(order, "status")) && activity.isFinishing());
    }

    @Test
    public void licenceOnlyPhotoIsKeptOnTheOrderAndReturnsOk() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLicense", true);
        CommonActivity activity = openTakePhotos(server, "D170601001", bundle);
        click(activity, R.id.btn_take_photo);
        click(activity, R.id.btn_next);

        // No wait is used: in licence-only mode Next finishes with RESULT_OK straight after the
        // click.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The licence photo path is stored on the cached order, and the file it names must exist.
        assertTrue(new java.io.File(Utils.getCacheOrderInfo("D170601001").getVehLicenseImg()).exists());
    }

    @Test
    public void rulesOfTheStepAndAPreviewOfATakenPhotoOpen() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        // top_right_tv records a new CommonActivity intent; building it exposes the rules fragment
        // and its arguments.
        click(activity, R.id.top_right_tv);
        CommonActivity rules = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Fragment rule = rules.getSupportFragmentManager().getFragments().get(0);
        assertTrue(rule instanceof TakePhotoRuleFragment);
        // 拖车单到达现场: 拖车规范
        assertEquals(5, rule.getArguments().getInt("step"));

        click(activity, R.id.btn_take_photo);
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.rv_photos);
        // Tapping tile 0, the photo just taken, records the preview intent; its imgPath must point
        // to that existing file.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommonActivity preview = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Fragment fragment = preview.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof PicturePreviewFragment);
        assertTrue(new java.io.File(fragment.getArguments().getString("imgPath")).exists());
    }
}
