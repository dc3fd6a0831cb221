/*
 * Covers highway fees on the fee-change screen and on the self-paid total screen. openFees passes
 * the stored order, converted to CacheOrderInfo by Gson, as the screen's argument. openAdd taps
 * the title bar's right button and shows the add screen, handing its request back in a one-element
 * array so the caller can later return a result to the fee screen. Native graphics mode gives the
 * QR bitmap real pixels, which ZXing decodes for comparison with the server's pay record. The
 * class also subscribes to EventBus in the last test, which waits for a BusErrorMsg and checks
 * that the saved self-paid fee outlives a failed report.
 */
package com.torvedor.fees;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.bus.BusErrorMsg;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.fragment.AddHighWayFragment;
import com.torvedor.fragment.ModifyOrderFreeFragment;
import com.torvedor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 高速费: 高速记录的添加、列表、删除 (ModifyOrderFreeFragment -> AddHighWayFragment), 高速自理费用的收款码. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HighwayTest extends FeesScreens {

    /** 修改费用页, 订单 D170530006 (高速费类型1) 如完成订单详情所传 */
    private CommonActivity openFees() throws Exception {
        Bundle args = new Bundle();
        // The stored order is read under the store's lock and converted to CacheOrderInfo, the
        // type the fee screen reads under the key order.
        synchronized (server.store) {
            args.putSerializable("order", new Gson().fromJson(server.store.order("D170530006"), CacheOrderInfo.class));
        }
        return open(ModifyOrderFreeFragment.class, args);
    }

    /** 点 "新增高速" 打开的添加高速记录页 */
    private CommonActivity openAdd(CommonActivity fees, ShadowActivity.IntentForResult[] started) throws Exception {
        fees.findViewById(com.telvadex.android.R.id.top_right_tv).performClick();
        // The request is kept through the array because the method returns only the add screen.
        started[0] = shadowOf(fees).getNextStartedActivityForResult();
        return show(started[0].intent);
    }

    @Test
    public void addedRecordShowsInTheListAndCanBeDeleted() throws Exception {
        CommonActivity fees = openFees();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        CommonActivity add = openAdd(fees, started);
        // The same radio button is used in the validation tests below, where it makes the amount
        // required.
        add.findViewById(R.id.rb_add_high_way_do).performClick();
        ((EditText) add.findViewById(R.id.et_high_way_start)).setText("广州东收费站");
        ((EditText) add.findViewById(R.id.et_high_way_end)).setText("黄埔收费站");
        ((EditText) add.findViewById(R.id.et_high_way_money)).setText("45");
        add.findViewById(R.id.btn_add_high_way).performClick();
        TestSupport.waitUntil(add::isFinishing);
        // The add screen reports success to its caller before it closes.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Returning RESULT_OK to the fee screen leads it to reload its list, which is polled until
        // the new record shows.
        shadowOf(fees).receiveResult(started[0].intent, Activity.RESULT_OK, null);
        ListView list = (ListView) fees.findViewById(R.id.lv_high_way);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("广州东收费站", ((TextView) row.findViewById(R.id.item_heig_way_start)).getText().toString());
        assertEquals("拖车高速费用:", ((TextView) row.findViewById(R.id.tv_item_hw_type)).getText().toString());
        assertEquals("45", ((EditText) row.findViewById(R.id.et_item_price)).getText().toString());
        // The row shows the record's type label and starts out unpaid.
        assertEquals("未支付", ((TextView) row.findViewById(R.id.tv_item_pay_status)).getText().toString());

        row.findViewById(R.id.btn_item_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting goes through a confirm dialog; once it is confirmed, both the list and the
        // stored highways become empty.
        confirm.findViewById(R.id.btn_toast_confirm).performClick();
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
        synchronized (server.store) {
            assertEquals(0, server.store.list("highways").size());
        }
    }

    @Test
    public void towFeePaidThroughItsCodeShowsAsPaidOnline() throws Exception {
        // Seeds one tow record of 45 for the order, with roadFeePayMode 0.
        JsonObject hw = new JsonObject();
        hw.addProperty("id", "1");
        hw.addProperty("orderNo", "D170530006");
        hw.addProperty("hwType", "拖车");
        hw.addProperty("hwPrice", "45");
        hw.addProperty("highwayFeeType", "1");
        hw.addProperty("roadFeePayMode", "0");
        synchronized (server.store) {
            server.store.list("highways").add(hw);
        }
        CommonActivity fees = openFees();
        ListView list = (ListView) fees.findViewById(R.id.lv_high_way);
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);

        // 另一金额的收款码(如自理高速的码)付了, 记录仍未支付
        ((EditText) row.findViewById(R.id.et_item_price)).setText("30");
        // Paying a code made for 30 leaves the 45 record at mode 0.
        assertEquals("0", payByCode(row, 1));
        ((EditText) row.findViewById(R.id.et_item_price)).setText("45");
        // The second code, made for the record's own 45, sets its mode to 1.
        assertEquals("1", payByCode(row, 2));

        // Posting a PayResult makes the screen refresh the row, which then shows the online-paid
        // status.
        EventBus.getDefault().post(new PayResult());
        TestSupport.waitUntil(() -> "线上支付".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.tv_item_pay_status)).getText().toString()));
    }

    /** 点 收款, 客户打开第 n 个收款码; 返回高速记录的 roadFeePayMode */
    private String payByCode(View row, int n) throws Exception {
        row.findViewById(R.id.btn_item_pay).performClick();
        TestSupport.waitUntil(() -> {
            synchronized (server.store) {
                return server.store.list("pays").size() == n;
            }
        });
        String qrCode;
        synchronized (server.store) {
            qrCode = server.store.list("pays").get(n - 1).getAsJsonObject().get("qrCode").getAsString();
        }
        new URL(qrCode).openStream().close();
        synchronized (server.store) {
            return server.store.list("highways").get(0).getAsJsonObject().get("roadFeePayMode").getAsString();
        }
    }

    @Test
    public void roundTripOfSelfPaidFeeTypeNeedsAnAmount() throws Exception {
        CommonActivity add = openAdd(openFees(), new ShadowActivity.IntentForResult[1]);
        add.findViewById(R.id.rb_add_high_way_do).performClick();
        ((EditText) add.findViewById(R.id.et_high_way_start)).setText("广州东收费站");
        ((EditText) add.findViewById(R.id.et_high_way_end)).setText("黄埔收费站");
        add.findViewById(R.id.btn_add_high_way).performClick();
        // The idle lets the validation toast post before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请输入高速费用", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void roundTripAmountThatIsNoNumberIsRefused() throws Exception {
        CommonActivity add = openAdd(openFees(), new ShadowActivity.IntentForResult[1]);
        add.findViewById(R.id.rb_add_high_way_do).performClick();
        ((EditText) add.findViewById(R.id.et_high_way_money)).setText(".");
        add.findViewById(R.id.btn_add_high_way).performClick();

        // An amount that is a lone dot is not a number, so the screen refuses it with its own
        // message.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void selfPaidTotalShowsItsPayQr() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("from", false);
        args.putString("orderNo", "D170601001");
        // Opened with from set to false for the order in progress.
        CommonActivity activity = open(AddHighWayFragment.class, args);
        ((EditText) activity.findViewById(R.id.et_high_way_sig_price)).setText("5");
        ((EditText) activity.findViewById(R.id.et_high_way_far)).setText("24");
        // The total is computed as the fields are typed: 5 × 24 = 120.0.
        assertEquals("120.0元", ((TextView) activity.findViewById(R.id.tv_high_way_money)).getText().toString());

        ImageView pay = (ImageView) activity.findViewById(R.id.iv_pay);
        // The QR image appears later, so its visibility is polled.
        TestSupport.waitUntil(() -> pay.getVisibility() == View.VISIBLE);
        Bitmap qr = ((BitmapDrawable) pay.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decoding reads the drawn pixels back through ZXing, so the check covers the bitmap
        // actually shown.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        synchronized (server.store) {
            JsonArray pays = server.store.list("pays");
            assertEquals(1, pays.size());
            assertEquals(120.0, pays.get(0).getAsJsonObject().get("price").getAsDouble(), 0);
            // Exactly one pay record was made, priced at the total, and the QR encodes that
            // record's qrCode.
            assertEquals(pays.get(0).getAsJsonObject().get("qrCode").getAsString(), content);
        }

        // 保存后 HighWayJob 在完成时带上这笔自理高速费
        activity.findViewById(R.id.btn_add_high_way).performClick();
        assertTrue(activity.isFinishing());
        // The total is saved locally under high_way_price_ followed by the order number.
        assertEquals("120.0", OtherInfo.getStringData(activity, "high_way_price_D170601001"));
    }

    /**
     * Set by the EventBus callback below and polled by the last test; it stays null until an error
     * is posted.
     */
    private BusErrorMsg reportError;

    /**
     * EventBus finds this method by its name on the registered object and calls it on the main
     * thread.
     */
    public void onEventMainThread(BusErrorMsg msg) {
        reportError = msg;
    }

    @Test
    public void selfPaidFeeIsKeptWhenItsReportFails() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        OtherInfo.saveStringData(app, "high_way_price_D170601001", "120.0");
        // Points the server address at port 1 on the loopback address, where the report is
        // expected to fail.
        System.setProperty("torvedor.server", "http://127.0.0.1:1");
        EventBus.getDefault().register(this);
        try {
            // Starts the report; the test then waits for its error to arrive on the bus.
            Utils.highWay(app, "D170601001", "完成", "2080");
            TestSupport.waitUntil(() -> reportError != null);
        } finally {
            // Unregistering in finally takes this object off the bus even when the wait throws.
            EventBus.getDefault().unregister(this);
        }
        // The saved fee is still present after the failed report.
        assertEquals("120.0", OtherInfo.getStringData(app, "high_way_price_D170601001"));
    }
}
