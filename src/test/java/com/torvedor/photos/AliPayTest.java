/*
 * Tests the payment collection screen for order D170531003 against the test server. The
 * constructor supplies the account to TestSupport. The fragment is started in CommonActivity from
 * its captured intent, and the test waits until the QR code is visible. A first check before
 * payment is then refused. Payment is simulated by calling the server's scan endpoint with the
 * order's stored payCode. A PaySubscriber is registered on the default EventBus only around the
 * second check, so it catches the PayResult that check posts.
 */
package com.torvedor.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.PayResult;
import com.torvedor.fragment.AliPayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.Store;
import de.greenrobot.event.EventBus;

import static com.torvedor.photos.TakePhotosTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 收款: 显示订单的收款码, 客户付款前"已收款"只提示, 付款后发出 PayResult 并返回 RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class AliPayTest extends TestSupport {

    /**
     * The EventBus in use delivers events to public methods named onEvent, so the class and its
     * method stay public; it keeps the last PayResult it received.
     */
    public static class PaySubscriber {
        PayResult result;

        public void onEvent(PayResult result) {
            this.result = result;
        }
    }

    /**
     * Hands the account's phone and password to the TestSupport constructor instead of logging in
     * inside the test.
     */
    public AliPayTest() {
        super("13800000001", "123456");
    }

    @Test
    public void qrIsShownAndThePaymentIsConfirmedOnceTheCustomerPaid() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", "D170531003");
        bundle.putString("price", "5");
        bundle.putString("payMode", "01");
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric, start only records the intent, so the activity is built from it on
        // the next lines.
        CommonActivity.start(app, AliPayFragment.class, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The QR code loads asynchronously, and the view becoming visible marks it shown.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.iv_pay_qr).getVisibility() == View.VISIBLE);

        click(activity, R.id.btn_pay_check);
        TestSupport.waitUntil(() -> "客户尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        // Before payment the check only shows a toast and leaves the screen open.
        assertFalse(activity.isFinishing());

        // 客户扫码付款
        String code = Store.str(server.store.order("D170531003"), "payCode");
        // Calls the test server's scan URL with the order's payCode, the way a customer's scan
        // would; 200 means the payment is recorded.
        HttpURLConnection scan = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/alipay/scan/" + code).openConnection();
        assertEquals(200, scan.getResponseCode());

        // Registered only for this check and removed in finally, so a failed wait does not leave
        // it on the shared default bus for later tests.
        PaySubscriber subscriber = new PaySubscriber();
        EventBus.getDefault().register(subscriber);
        try {
            click(activity, R.id.btn_pay_check);
            TestSupport.waitUntil(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        // Paid orders finish with RESULT_OK, and the PayResult must have reached the subscriber
        // before it was unregistered.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(subscriber.result);
    }
}
