/*
 * Robolectric tests for the home screen's order-taking toggle and for the scanner activity, which
 * signs a car in or out or takes a WeChat order from a QR code. Each test first logs in through
 * TestSupport. It then either opens the home screen through HomeTesting or builds
 * MipcaActivityCapture directly, where the "isSing" extra picks the car sign-in or the order mode.
 * Most scans are fed by calling handleDecode with a Result from qr, so no camera frame is
 * involved. After the UI acts, the tests poll with TestSupport.waitUntil and then read the test
 * server's store to check what the request changed.
 */
package com.torvedor.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.view.dialog.SignInDialog;
import com.torvedor.zxing.activity.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务6 接单开关与签入车辆的前提, 任务7 扫码签入/签出车辆、扫码接微信单 */
@RunWith(RobolectricTestRunner.class)
public class OrderTakingTest extends HomeTesting {

    /**
     * Wraps text in a QR-format decode Result that has no raw bytes and no result points, which is
     * all the handleDecode calls below supply.
     */
    private static Result qr(String text) {
        return new Result(text, null, null, BarcodeFormat.QR_CODE);
    }

    /**
     * Builds the scanner through a full setup; true puts it in car sign-in mode and false in
     * WeChat order mode, as the tests here use it.
     */
    private MipcaActivityCapture scanner(boolean isSing) {
        Intent intent = new Intent().putExtra("isSing", isSing);
        return Robolectric.buildActivity(MipcaActivityCapture.class, intent).setup().get();
    }

    @Test
    public void toggleStopsOrderTaking() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        TextView allow = (TextView) home.get().findViewById(R.id.orderallow);
        // The label is set asynchronously after the home screen loads, so poll until it shows the
        // taking-orders text rather than asserting at once.
        TestSupport.waitUntil(() -> "停止\n接单".equals(allow.getText().toString()));
        EventBus.getDefault().post(new BusAllowRefresh(1000));   // 别处用作列表刷新, 不改接单状态
        assertEquals("停止\n接单", allow.getText().toString());
        // Clicking the label turns order taking off, and the test then waits for the opposite
        // label before reading the server.
        allow.performClick();
        TestSupport.waitUntil(() -> "开始\n接单".equals(allow.getText().toString()));
        // Shows the click reached the server: user 101's stored allowOrder is now "0".
        assertEquals("0", server.store.user("101").get("allowOrder").getAsString());
    }

    @Test
    public void withoutASignedInCarHomeOpensTheScanner() throws Exception {
        TestSupport.login("13800000002", "123456");
        home = HomeTesting.home();
        // This account has no signed-in car, so the home screen starts the scanner by its intent
        // action instead of staying on the toggle.
        HomeTesting.waitForScreen(home.get(), "com.shovesoft.intent.MIPCA");
        // allowOrder was never written for user 102, so home did not touch order taking before
        // sending the driver to sign a car in.
        assertFalse(server.store.user("102").has("allowOrder"));
    }

    @Test
    public void scanningACarCodeSignsTheCarIn() throws Exception {
        TestSupport.login("13800000002", "123456");
        MipcaActivityCapture scanner = scanner(true);
        // "snNo=SN0002" is a car code the server store knows; in sign-in mode the decode sends the
        // sign-in request and shows a SignInDialog when it succeeds.
        scanner.handleDecode(scanner, qr("snNo=SN0002"), null);
        SignInDialog dialog = HomeTesting.waitForDialog(SignInDialog.class);
        assertEquals("已成功签到车辆：粤A67890", dialog.plate_number.getText().toString());
        // The signed-in plate is kept in two places: the locally stored login and the server's
        // user record on the next line.
        assertEquals("粤A67890", HomeTesting.storedLogin().getData().getCarPlate());
        assertEquals("粤A67890", server.store.user("102").get("carPlate").getAsString());
        // Confirming the dialog is what closes the scanner.
        dialog.findViewById(R.id.btn_sign_confirm).performClick();
        assertTrue(scanner.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCarCodePickedFromTheGalleryIsDecoded() throws Exception {
        TestSupport.login("13800000002", "123456");
        MipcaActivityCapture scanner = scanner(true);
        // Encodes the same car code into a 300 by 300 module matrix, the size of the bitmap below.
        BitMatrix m = new QRCodeWriter().encode("snNo=SN0002", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Copies the matrix cell by cell, with x as the column and y as the row as BitMatrix.get
        // expects; set cells become black and the rest white.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Writes the PNG into the scanner's cache directory, so that a file Uri can stand in for
        // the gallery's answer.
        File file = new File(scanner.getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo button starts a picker activity, and the next call answers that exact intent
        // with RESULT_OK and the file Uri, just as a gallery would.
        scanner.findViewById(R.id.btn_photo).performClick();
        shadowOf(scanner).receiveResult(shadowOf(scanner).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        HomeTesting.waitForDialog(SignInDialog.class);
        assertEquals("粤A67890", server.store.user("102").get("carPlate").getAsString());
    }

    @Test
    public void unknownCarAndForeignCodesAreRefused() throws Exception {
        TestSupport.login("13800000002", "123456");
        MipcaActivityCapture scanner = scanner(true);
        // SN9999 is not in the store; the refusal comes back from a request, so the toast is
        // awaited.
        scanner.handleDecode(scanner, qr("snNo=SN9999"), null);
        TestSupport.waitUntil(() -> "未找到该车辆".equals(ShadowToast.getTextOfLatestToast()));
        // This text does not carry the car-code form, and its toast is asserted without waiting,
        // so it is refused at once with no request.
        scanner.handleDecode(scanner, qr("http://example.com/"), null);
        assertEquals("非本公司的车辆二维码，请检查后再次扫码", ShadowToast.getTextOfLatestToast());
        // Neither scan changed the driver's plate, which stays the empty string.
        assertEquals("", server.store.user("102").get("carPlate").getAsString());
    }

    /** 扫到 text, 请求出错 (服务器答 404) 后 1.5 秒内离开扫码页 */
    private void failThenPause(boolean isSing, String text) throws Exception {
        // Keeps the ActivityController so the helper can drive pause, stop and destroy itself once
        // the error is shown.
        ActivityController<MipcaActivityCapture> c = Robolectric.buildActivity(MipcaActivityCapture.class,
                new Intent().putExtra("isSing", isSing)).setup();
        c.get().surfaceCreated(((SurfaceView) c.get().findViewById(R.id.preview_view)).getHolder());   // 预览面已建好
        c.get().handleDecode(c.get(), qr(text), null);
        // The error toast comes from a string resource, so the test compares against
        // R.string.error_text instead of a literal.
        String error = c.get().getString(R.string.error_text);
        TestSupport.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // Pauses inside the 1.5-second window named above, then runs the main looper 2 seconds
        // ahead so any delayed callback fires while the scanner is paused; the test passes if
        // nothing throws.
        c.pause();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        c.stop().destroy();
    }

    @Test
    public void pausingAfterAFailedSignInRequest() throws Exception {
        TestSupport.login("13800000002", "123456");
        // A handler that returns null makes the sign-in endpoint fail, which drives the scanner's
        // error path.
        server.on("/sign/in/", req -> null);
        failThenPause(true, "snNo=SN0002");
    }

    @Test
    public void pausingAfterAFailedWeChatOrderRequest() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Same failure for the WeChat order endpoint, this time with the scanner in order mode
        // (isSing false).
        server.on("/driver/order/accept-weixin-order.htm", req -> null);
        failThenPause(false, "openId=wx-open-0003&orderNo=W1706020003");
    }

    @Test
    public void signOutFromTheDrawerReopensTheScanner() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        // The drawer's sign-out item asks the server to sign the car out, shows a success toast
        // and opens the scanner again so a car can be signed in.
        home.get().findViewById(R.id.signout_car).performClick();
        HomeTesting.waitForScreen(home.get(), "com.shovesoft.intent.MIPCA");
        assertEquals("签出成功", ShadowToast.getTextOfLatestToast());
        // After sign-out the server's plate for user 101 is the empty string.
        assertEquals("", server.store.user("101").get("carPlate").getAsString());
    }

    @Test
    public void scanningAWeChatOrderCodeTakesTheOrder() throws Exception {
        TestSupport.login("13800000001", "123456");
        MipcaActivityCapture scanner = scanner(false);
        // An order code carries openId and orderNo as query-style pairs; order mode sends both to
        // the accept endpoint.
        scanner.handleDecode(scanner, qr("openId=wx-open-0003&orderNo=W1706020003"), null);
        // On success the scanner finishes, so finishing marks the point where the request is done.
        TestSupport.waitUntil(scanner::isFinishing);
        assertEquals("接单成功:W1706020003", ShadowToast.getTextOfLatestToast());
        // The server store now assigns the order to driver 101 and sets its status to "2060".
        assertEquals("101", server.store.order("W1706020003").get("driverId").getAsString());
        assertEquals("2060", server.store.order("W1706020003").get("status").getAsString());
    }
}
