/*
 * Tests new-order handling on the home screen against the test server. It covers accepting a
 * pushed or listed order, refusing offers past their time, and confirming a customer's
 * cancellation. It also covers activating another order after the active one is cancelled, and
 * grabbing platform orders. Order states are set up and checked directly in server.store, dialogs
 * are found with waitForDialog, and pushes are posted on the default EventBus. Several tests wait
 * for Utils.bdLocation before acting on an order.
 */
package com.torvedor.home;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OderPush;
import com.torvedor.entity.OderPushInfo;
import com.torvedor.entity.PushGrabOrder;
import com.torvedor.fragment.TakenOrderFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.ActiveOrderDialog;
import com.torvedor.view.dialog.CancelOrderDialog;
import com.torvedor.view.dialog.NewOrderDialog;
import com.torvedor.view.dialog.NewQdOrderDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 任务8 新订单接单、确认取消、抢单, 任务9 激活订单 */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest extends HomeTesting {

    private String field(String orderNo, String name) {
        // Reads a field of a stored order as a string, which throws if the field is missing.
        return server.store.order(orderNo).get(name).getAsString();
    }

    @Test
    public void acceptingANewOrderOpensIt() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        // A pending order for this driver makes home show the new-order dialog by itself.
        NewOrderDialog dialog = HomeTesting.waitForDialog(NewOrderDialog.class);
        assertEquals("拖车牵引", dialog.serviceType.getText().toString());
        // The test waits for a location fix before tapping accept.
        TestSupport.waitUntil(() -> Utils.bdLocation != null);
        dialog.findViewById(R.id.btn_take_order).performClick();
        android.content.Intent intent = HomeTesting.waitForScreen(home.get(), TakenOrderFragment.class.getName());
        assertEquals("D170601007", intent.getBundleExtra("common_args").getString("orderNo"));
        // Accepting opens the taken-order screen for D170601007 and moves its stored status to
        // 2060.
        assertEquals("2060", field("D170601007", "status"));
    }

    @Test
    public void acceptingAPushedOrderBehindTheFirstOpensThatOrder() throws Exception {
        // Giving D170601009 the same status as an unaccepted order makes it a second offer.
        // D170601008 comes first in the list and shows as a cancel dialog.
        server.store.order("D170601009").addProperty("status", "1000");
        TestSupport.login("13800000003", "123456");
        home = HomeTesting.home();
        HomeTesting.waitForDialog(CancelOrderDialog.class);   // 列表第一条 D170601008
        TestSupport.waitUntil(() -> Utils.bdLocation != null);
        OderPush push = new OderPush();
        push.setOrderNo("D170601009");
        push.setOrdertype(1);
        push.setLastDt(60000);
        // The push carries a 60000 lastDt. The dialog it opens is the latest one, so its accept
        // button must open D170601009 and not the order behind it.
        EventBus.getDefault().post(push);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_order).performClick();
        android.content.Intent intent = HomeTesting.waitForScreen(home.get(), TakenOrderFragment.class.getName());
        assertEquals("D170601009", intent.getBundleExtra("common_args").getString("orderNo"));
    }

    @Test
    public void anEmptyAcceptReplyIsShownAsAnError() throws Exception {
        // An empty reply body for accept must end in the generic error_text toast.
        server.on("/driver/order/accept-order.htm", req -> new byte[0]);
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        NewOrderDialog dialog = HomeTesting.waitForDialog(NewOrderDialog.class);
        TestSupport.waitUntil(() -> Utils.bdLocation != null);
        dialog.findViewById(R.id.btn_take_order).performClick();
        String error = home.get().getString(R.string.error_text);
        TestSupport.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newOrderDialogWithoutACountdownAndItsDismissListener() throws Exception {
        // intiViewData is emptied so the dialog can be shown without order data.
        NewOrderDialog dialog = new NewOrderDialog(Robolectric.buildActivity(Activity.class).setup().get()) {
            @Override
            public void intiViewData() {
            }
        };
        dialog.setNote("备注 ： 带钥匙");
        boolean[] dismissed = new boolean[1];
        dialog.setOnDismissListener(d -> dismissed[0] = true);
        dialog.show();
        // 还没有倒计时 (setLeftTime 未调用) 时点按钮
        dialog.findViewById(R.id.btn_take_order).performClick();
        dialog.dismiss();
        // Dismissal must still reach the listener set on the dialog.
        TestSupport.waitUntil(() -> dismissed[0]);
    }

    @Test
    public void anOfferPastItsTimeIsNeitherListedNorAccepted() throws Exception {
        LoginInfo info = TestSupport.login("13800000001", "123456");
        // 11 × 60 × 1000 = 660,000 ms in the past; the test expects this offer to be past its
        // accept time.
        server.store.order("D170601007").addProperty("offerDt", System.currentTimeMillis() - 11 * 60 * 1000L);
        Map<String, String> param = new HashMap<>();
        param.put("loginToken", info.getUser().getLoginToken());
        // Synchronous requests with the application context bypass the UI. The expired offer must
        // be missing from the list and refused on accept.
        Response list = DataHandler.setSyncRequest("/driver/order/not-accept-list.htm", param, RuntimeEnvironment.getApplication());
        assertTrue(new Gson().fromJson(list.body().string(), OderPushInfo.class).getData().isEmpty());
        param.put("orderNo", "D170601007");
        Response accept = DataHandler.setSyncRequest("/driver/order/accept-order.htm", param, RuntimeEnvironment.getApplication());
        assertEquals("已超过接单时间", new Gson().fromJson(accept.body().string(), ParentEntity.class).message);
        // A refused accept leaves the status at 1000.
        assertEquals("1000", field("D170601007", "status"));
    }

    @Test
    public void confirmingACancelledOrder() throws Exception {
        TestSupport.login("13800000003", "123456");
        home = HomeTesting.home();
        CancelOrderDialog dialog = HomeTesting.waitForDialog(CancelOrderDialog.class);
        // The dialog shows the cancellation reason and a "none" note from the stored order.
        assertEquals("客户已自行换胎", dialog.tvCancelorderDesc.getText().toString());
        assertEquals("备注:无", dialog.tvNote.getText().toString());
        dialog.findViewById(R.id.btn_sendReceipt).performClick();
        TestSupport.waitUntil(() -> "已确认取消".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming is recorded on the server as cancelConfirmed "1".
        assertEquals("1", field("D170601008", "cancelConfirmed"));
    }

    @Test
    public void cancellingTheTakenAndActivatedOrderAsksToActivateAnother() throws Exception {
        TestSupport.login("13800000003", "123456");
        // Stores D170601008 as helpOrderNo before home opens, so the cancelled order is the one
        // home holds as taken and activated.
        SharedPreferenceAccesser.saveStringData(RuntimeEnvironment.getApplication(), "helpOrderNo", "D170601008");
        home = HomeTesting.home();
        HomeTesting.waitForDialog(CancelOrderDialog.class).findViewById(R.id.btn_sendReceipt).performClick();
        ActiveOrderDialog active = HomeTesting.waitForDialog(ActiveOrderDialog.class);
        ListView list = (ListView) active.findViewById(R.id.lv_orders);
        // Only one other order can be activated, D170601009, which the test expects to become
        // active.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btn_item_activiy).performClick();
        TestSupport.waitUntil(() -> "该订单已激活".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.order("D170601009").get("isActive").getAsBoolean());
    }

    /**
     * Builds a grab push with a service type, address and time "60"; only the order number varies.
     */
    private PushGrabOrder grab(String orderNo) {
        PushGrabOrder order = new PushGrabOrder();
        order.setOrderNo(orderNo);
        order.setHelpTypeText("送油");
        order.setAddr("广州市海珠区江南大道中");
        order.setTime("60");
        return order;
    }

    @Test
    public void grabbingAPlatformOrderOpensIt() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        TestSupport.waitUntil(() -> Utils.bdLocation != null);
        EventBus.getDefault().post(grab("P1706020002"));
        HomeTesting.waitForDialog(NewQdOrderDialog.class).findViewById(R.id.btn_grab_order).performClick();
        HomeTesting.waitForScreen(home.get(), TakenOrderFragment.class.getName());
        // A successful grab assigns the order to driver 101, the account logged in here.
        assertEquals("101", field("P1706020002", "driverId"));
    }

    @Test
    public void anOrderGrabbedByAnotherDriverIsRefused() throws Exception {
        // Assigning the order to driver 102 first makes the later grab a lost race.
        server.store.order("P1706020002").addProperty("driverId", "102");
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        TestSupport.waitUntil(() -> Utils.bdLocation != null);
        EventBus.getDefault().post(grab("P1706020002"));
        HomeTesting.waitForDialog(NewQdOrderDialog.class).findViewById(R.id.btn_grab_order).performClick();
        TestSupport.waitUntil(() -> "抢单失败:订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        // The refused grab leaves the owner as driver 102.
        assertEquals("102", field("P1706020002", "driverId"));
    }
}
