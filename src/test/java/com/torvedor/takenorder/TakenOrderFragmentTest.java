/*
 * Tests the order detail screen (TakenOrderFragment), opened through CommonActivity with orderNo
 * and from arguments, against the server that TestSupport starts. Before opening, tests edit the
 * store's order JSON to choose what the screen shows, for example which of the call button or the
 * arrival slider appears. They then drive clicks, touch drags and dialogs and check the store, the
 * local order cache, started intents, scheduled alarms and the telephony listener. The activity
 * controller is kept so a test can run the lifecycle down to destroy. Server answers arrive on
 * other threads, so most checks poll with waitUntil.
 */
package com.torvedor.takenorder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.fragment.TakePhotosFragment;
import com.torvedor.fragment.TakenOrderFragment;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.DateSelectDialog;
import com.torvedor.view.dialog.WarningDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订单详情页(TakenOrderFragment): 详情、打电话、预计到达、滑动到达、空驶取消 */
@RunWith(RobolectricTestRunner.class)
public class TakenOrderFragmentTest extends TestSupport {
    /**
     * Both are set by open and used by the helpers below; each test opens one page.
     */
    private Activity activity;
    private ActivityController<CommonActivity> controller;

    public TakenOrderFragmentTest() {
        super("13800000001", "123456");
    }

    /**
     * Returns the live store object, so addProperty or remove on it changes what the server
     * answers from then on.
     */
    private JsonObject order(String orderNo) {
        return server.store.order(orderNo);
    }

    /** 和首页一样经 CommonActivity 打开详情页 */
    private void open(String orderNo, String from) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", orderNo);
        bundle.putString("from", from);
        Context app = RuntimeEnvironment.getApplication();
        CommonActivity.start(app, TakenOrderFragment.class, bundle);
        Intent intent = shadowOf((android.app.Application) app).getNextStartedActivity();
        // setup runs create through resume; the controller is kept so a test can later pause, stop
        // and destroy the page.
        controller = Robolectric.buildActivity(CommonActivity.class, intent).setup();
        activity = controller.get();
    }

    private void openLoaded(String orderNo, String from) throws Exception {
        open(orderNo, from);
        // The order number appears in tv_orderNum only once the detail has loaded, which marks the
        // end of the load.
        TestSupport.waitUntil(() -> text(R.id.tv_orderNum).contains(orderNo));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one started
     * page.
     */
    private Intent startedPage() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * CommonActivity intents carry the fragment class name under "common_fragment" and its
     * arguments under "common_args"; the target must be TakePhotosFragment.
     */
    private Bundle pageArgs(Intent intent) {
        Bundle args = intent.getBundleExtra("common_args");
        assertEquals(TakePhotosFragment.class.getName(), intent.getStringExtra("common_fragment"));
        return args;
    }

    /** 按住滑块拖到最右边再松手 */
    private void slide(View lock) {
        // Presses at x=5 on the vertical middle, moves to half the width, then moves to 5 past the
        // right edge and releases there, 50 ms apart. It needs a laid-out view, since a width of 0
        // would put every point near the start.
        long t = SystemClock.uptimeMillis();
        float y = lock.getHeight() / 2f;
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, lock.getWidth() / 2f, y, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, lock.getWidth() + 5, y, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, lock.getWidth() + 5, y, 0));
    }

    /** 在滑块显示(2060, 已联系过客户, 已报过预计到达)的订单上 */
    private View arrivalLock() throws Exception {
        // A recorded call time and an arrival estimate of 40 make the screen show the slider
        // instead of the call button.
        order("D170601001").addProperty("phoneDt", "2017-06-01 09:15:00");
        order("D170601001").addProperty("driverComeTime", "40");
        openLoaded("D170601001", null);
        View lock = activity.findViewById(R.id.sw_arrives_sence);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ib_arriveSence).getVisibility());
        // A width greater than the height confirms the slider was laid out with a real size before
        // it is dragged.
        assertTrue(lock.getWidth() > lock.getHeight());
        return lock;
    }

    @Test
    public void detailOfStoredOrderIsShownCachedAndItsAppointmentAlarmed() throws Exception {
        // Three hours ahead; the alarm is expected 40 minutes before it. With now at T, the
        // appointment is T+180 min and the alarm is due at T+140 min.
        long appointment = System.currentTimeMillis() + 3 * 3600 * 1000L;
        order("D170601002").addProperty("appointment", String.valueOf(appointment));
        openLoaded("D170601002", "home");

        assertEquals("黄女士", text(R.id.tv_aidName));
        assertEquals("(13700000002)", text(R.id.tv_aidPersonNum));
        assertEquals("服务类型 ：搭电", text(R.id.tv_serviceType));
        // Utils.getDate formats with the same pattern, so the expected text matches the screen
        // whatever the time zone.
        assertEquals("预约时间 ：" + Utils.getDate("yyyy-MM-dd HH:mm:ss", appointment), text(R.id.tv_appointment));
        assertEquals("联系客户", text(R.id.ib_arriveSence));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_takeOrder).getVisibility());
        assertEquals("黄女士", Utils.getCacheOrderInfo("D170601002").getCustName());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(appointment - 40 * 60 * 1000L, alarm.getTriggerAtMs());
    }

    @Test
    public void callingCustomerRegistersTheCallAndLogsItsTimes() throws Exception {
        openLoaded("D170601002", null);
        click(R.id.ib_arriveSence);
        // The button label changes once the server has recorded the call, so waiting on it also
        // covers the phoneDt update.
        TestSupport.waitUntil(() -> "到达现场".equals(text(R.id.ib_arriveSence)));

        Intent call = startedPage();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000002", call.getDataString());
        assertNotNull(Store.str(order("D170601002"), "phoneDt"));
        // The first call record is the live store object, which later gains duration, startTime
        // and endTime when the call ends.
        JsonObject record = server.store.list("calls").get(0).getAsJsonObject();

        // 电话接通再挂断: PhoneListen 上报这次通话
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // OFFHOOK then IDLE on the registered listener stands for the call connecting and hanging
        // up, which makes the screen report the call.
        shadowOf(tm).getListener().onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "13700000002");
        shadowOf(tm).getListener().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "13700000002");
        TestSupport.waitUntil(() -> record.has("duration"));
        assertTrue(record.get("endTime").getAsLong() >= record.get("startTime").getAsLong());
    }

    @Test
    public void customerOfAnOrderWithoutCaseCodeIsCalled() throws Exception {
        // Removing caseCode from the order must not stop the customer number button from dialling.
        order("D170601002").remove("caseCode");
        openLoaded("D170601002", null);
        click(R.id.btn_aid_person_num);
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("tel:13700000002", startedPage().getDataString());
    }

    @Test
    public void closedDetailStopsListeningToCalls() throws Exception {
        openLoaded("D170601002", null);
        controller.pause().stop().destroy();
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE after destroy shows the page removed its phone state listener.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(tm).getEventFlags());
    }

    @Test
    public void resultWithoutALoadedOrderClosesThePage() throws Exception {
        // No such order exists on the server, so the page shows the error and never holds an
        // order.
        open("D170599999", null);
        TestSupport.waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((CommonActivity) activity).getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(100, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void arrivalTimeChosenInThePickerIsStored() throws Exception {
        open("D170601001", null);
        // Without driverComeTime the page opens the arrival time picker itself; confirming the
        // preset choice stores 40.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DateSelectDialog);
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.confirm_time).performClick();
        TestSupport.waitUntil(() -> "40".equals(Store.str(order("D170601001"), "driverComeTime")));
        TestSupport.waitUntil(() -> !picker.isShowing());
    }

    @Test
    public void slidingTheLockReportsArrivalAndOpensThePhotos() throws Exception {
        slide(arrivalLock());
        // Waits for both the photos page intent and the arrival time in the cache, since they are
        // set separately.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                && Utils.getCacheOrderInfo("D170601001").arriveDt.length() > 0);

        JsonObject o = order("D170601001");
        assertEquals("2070", Store.str(o, "status"));
        assertFalse(Store.str(o, "arriveDt").isEmpty());
        assertEquals("23.1327", Store.str(o, "arriveLat"));
        CacheOrderInfo cached = Utils.getCacheOrderInfo("D170601001");
        // The cached arrival time must equal the server's value exactly.
        assertEquals(Store.str(o, "arriveDt"), cached.arriveDt);
        assertEquals("D170601001", pageArgs(startedPage()).getString("orderNo"));
    }

    @Test
    public void aShortSlideDoesNotArrive() throws Exception {
        View lock = arrivalLock();
        long t = SystemClock.uptimeMillis();
        // The drag stops at half the width and releases there; the sleep and idle give any report
        // time to run before checking that nothing was sent.
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, lock.getWidth() / 2f, 5, 0));
        lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, lock.getWidth() / 2f, 5, 0));
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("2060", Store.str(order("D170601001"), "status"));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void arrivalRefusedByTheServerIsToldAndStaysOnThePage() throws Exception {
        View lock = arrivalLock();
        // Reassigning the order to driver 102 after the page loaded makes the server refuse this
        // driver's arrival.
        order("D170601001").addProperty("driverId", "102");
        slide(lock);
        TestSupport.waitUntil(() -> "失败:订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // After the refusal the cached status stays 2060, so the page holds the pre-arrival state.
        assertEquals("2060", Utils.getCacheOrderInfo("D170601001").getStatus());
    }

    @Test
    public void emptyRunCancelOpensThePhotosAsEmptyRunAndShowsTheReview() throws Exception {
        openLoaded("D170601002", null);
        click(R.id.ib_driving_cancel);
        WarningDialog dialog = (WarningDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The second option selects the empty-run cancel, which needs a distance; 12 is typed as
        // the kilometres.
        dialog.findViewById(R.id.rb_warning_type2).performClick();
        ((EditText) dialog.findViewById(R.id.et_warning_far)).setText("12");
        dialog.findViewById(R.id.btn_warning_confirm).performClick();

        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // A fragment's request code reaches the activity with a fragment index in the upper 16
        // bits, so only the low 16 bits are compared with 200.
        assertEquals(200, page.requestCode & 0xffff);
        Bundle args = pageArgs(page.intent);
        assertEquals(2, args.getInt("type"));
        assertEquals("12", args.getString("mile"));
        // The cache moves to 3010 as soon as the photos page is opened, before any photo is taken.
        assertEquals("3010", Utils.getCacheOrderInfo("D170601002").getStatus());
        assertFalse(dialog.isShowing());

        // Returning RESULT_OK from the photos page makes the detail show the under-review status
        // line.
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK, null);
        assertEquals("空驶取消 ：空驶取消正在审核中", text(R.id.tv_orderstatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_orderstatus).getVisibility());
    }

    @Test
    public void emptyRunCancelNeedsTheDistance() throws Exception {
        openLoaded("D170601002", null);
        click(R.id.ib_driving_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no distance shows the warning and keeps the dialog open; no page starts
        // and the cached status stays 2070.
        dialog.findViewById(R.id.btn_warning_confirm).performClick();
        assertEquals("请填写空驶公里数", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals("2070", Utils.getCacheOrderInfo("D170601002").getStatus());
    }

    @Test
    public void withoutTheServerTheCachedOrderIsShown() throws Exception {
        CacheOrderInfo cached = new Gson().fromJson(order("D170601002"), CacheOrderInfo.class);
        // The cache is filled by hand here because nothing else loads it before the request fails.
        Utils.saveCacheOrderInfo(cached);
        // Points the server system property at port 1 on the loopback address, where requests
        // fail, so the page must fall back to the cached order.
        System.setProperty("torvedor.server", "http://127.0.0.1:1");
        openLoaded("D170601002", null);
        assertEquals("黄女士", text(R.id.tv_aidName));
    }
}
