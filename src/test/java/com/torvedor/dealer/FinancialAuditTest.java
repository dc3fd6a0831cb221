/*
 * Covers the finance audit screens: FinancialAuditFragment lists orders, and
 * FinancialAuditInfoFragment edits one and resubmits it. Tests read the server store's order
 * fields and its "finance" object to see what a submit changed. pickReceipt taps the receipt
 * grid's add cell, writes a real JPEG, and returns it as a gallery result. The refusal cases check
 * the toast text, that the screen stays open, and that the store is unchanged. In one of them the
 * picture server is pointed at a dead address for the duration of the pick.
 */
package com.torvedor.dealer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.ImageInfo;
import com.torvedor.fragment.financial.FinancialAuditFragment;
import com.torvedor.fragment.financial.FinancialAuditInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 金融审核: list by status (FinancialAuditFragment), detail and resubmit (FinancialAuditInfoFragment). */
@RunWith(RobolectricTestRunner.class)
public class FinancialAuditTest extends DealerScreens {

    private static int position(ListView lv, String orderNo) {
        // A linear scan that returns the row index of the order, or -1 when it is not listed. -1
        // is what the resubmit test waits for once the order leaves the list.
        for (int i = 0; i < lv.getCount(); i++) {
            if (orderNo.equals(((AccidentOders.DataEntity.PageEntity.AccidentInfo) lv.getItemAtPosition(i)).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject finance(String orderNo) {
        synchronized (server.store) {
            // Deep-copies the order's "finance" object under the store's lock, so the test reads a
            // snapshot.
            return server.store.order(orderNo).getAsJsonObject("finance").deepCopy();
        }
    }

    private CommonActivity openAudit(String orderNo) throws Exception {
        Bundle bundle = args("accidentNo", orderNo);
        // Opens the detail directly with a checkStatus of 0, without going through the list.
        bundle.putInt("checkStatus", 0);
        return open(FinancialAuditInfoFragment.class, bundle);
    }

    /** Taps the receipt grid's "+" (its last cell) and picks a photo from the gallery. */
    private static void pickReceipt(CommonActivity detail, GridView grid) throws Exception {
        // The last grid cell is the add cell, so both the position and the id passed are
        // getCount() - 1.
        grid.performItemClick(null, grid.getCount() - 1, grid.getCount() - 1);
        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        File photo = new File(detail.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The 64×48 bitmap is written as a real JPEG so the screen can decode the picked file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo's file URI comes back as the result data, as a gallery pick would. The looper
        // is then idled so the screen handles it.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void auditIsResubmittedWithTheNewDistance() throws Exception {
        CommonActivity list = open(FinancialAuditFragment.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv_financial_audit);
        int i = position(lv, "D170528011");
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        // The row click starts a new activity. Its intent is taken from the application and turned
        // into a running CommonActivity by show().
        CommonActivity detail = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText distance = (EditText) detail.findViewById(R.id.et_modify_distance);
        // The distance field starts with the stored distance, 18.5.
        assertEquals("18.5", distance.getText().toString());

        // 200 元含 10 公里 + 10 公里 × 8 元, 再加 1 个小轮 50 元
        TextView total = (TextView) detail.findViewById(R.id.et_modify_checkPrice);
        distance.setText("20");
        // The total updates after the text changes, so the test polls for it. The wheel change
        // that follows is asserted directly. Worked example: 200 + (20 − 10) × 8 = 280, and one
        // wheel adds 50 to reach 330.
        TestSupport.waitUntil(() -> "280".equals(total.getText().toString()));
        ((EditText) detail.findViewById(R.id.et_modify_wheels)).setText("1");
        assertEquals("330", total.getText().toString());
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        // The detail finishes once the submit is answered, and only then is the store checked.
        TestSupport.waitUntil(detail::isFinishing);

        assertEquals("1", order("D170528011", "checkStatus"));
        assertEquals("20", order("D170528011", "checkMile"));
        assertEquals("330", finance("D170528011").get("checkPrice").getAsString());
        // The resubmitted order changes its checkStatus to "1", and the list drops it once it
        // refreshes.
        TestSupport.waitUntil(() -> position(lv, "D170528011") == -1);
    }

    @Test
    public void roadFeeWithoutReceiptIsRefused() throws Exception {
        CommonActivity detail = openAudit("D170530006");
        ((EditText) detail.findViewById(R.id.et_modify_roadFee)).setText("45");
        // A road fee of 45 is entered without any receipt photo. The submit is refused with a
        // toast, the screen stays open, and checkStatus is still absent from the store.
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请上传路桥费票据照片!", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertNull(order("D170530006", "checkStatus"));
    }

    @Test
    public void addCellLongPressedThenTappedAddsTheReceipt() throws Exception {
        CommonActivity detail = openAudit("D170530006");
        GridView grid = (GridView) detail.findViewById(R.id.gv_modify_showXCZPics);
        // A long press on cell 0 comes before the tap. After picking, the grid has two cells: the
        // new photo, which has an uploadFile, and the add cell.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        pickReceipt(detail, grid);

        assertEquals(2, grid.getCount());
        assertNotNull(((ImageInfo) grid.getItemAtPosition(0)).uploadFile);
    }

    @Test
    public void secondReceiptThatFailedToUploadStopsTheSubmit() throws Exception {
        synchronized (server.store) {
            // The order already holds one road-fee image, so the picked photo is the second one.
            server.store.order("D170530006").addProperty("roadFeeImgs", "/upyun/fee/D170530006-1.jpg");
        }
        CommonActivity detail = openAudit("D170530006");
        GridView grid = (GridView) detail.findViewById(R.id.gv_modify_showXCZPics);
        // 图片服务器连不上: 第二张上传失败
        System.setProperty("torvedor.img", "http://127.0.0.1:1");
        try {
            pickReceipt(detail, grid);
            TestSupport.waitUntil(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.clearProperty("torvedor.img");
        }
        ((EditText) detail.findViewById(R.id.et_modify_roadFee)).setText("45");
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refusal names the failed photo by its position, 2, and the order stays without a
        // checkStatus.
        assertEquals("路桥费照片第2张图片上传失败,请重新上传,或联系客服人员!", ShadowToast.getTextOfLatestToast());
        assertNull(order("D170530006", "checkStatus"));
    }

    @Test
    public void reviewedAuditCannotBeSubmittedAgain() throws Exception {
        CommonActivity detail = openAudit("D170527012");
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        // D170527012 is no longer in the unreviewed state, so the server refuses it. The screen
        // stays open, and the stored checkPrice stays at 140.
        TestSupport.waitUntil(() -> "订单不是未审核状态，不能提交".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(detail.isFinishing());
        assertEquals("140", finance("D170527012").get("checkPrice").getAsString());
    }
}
