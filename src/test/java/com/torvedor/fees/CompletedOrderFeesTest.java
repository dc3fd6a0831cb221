/*
 * Exercises the completed-order detail and its fee-change screen as the driver logged in by the
 * base class. The helpers chain together: openDetail opens the detail for one stored order and
 * checks its header, and openFees taps the change button and shows the screen it starts.
 * pickRoadFeePhoto taps a road-fee grid tile and answers the picker with a real JPEG written to
 * the cache. The tests check that the detail's buttons work for an order that did not load, that
 * photos picked around an upload are kept, and that a pending upload blocks confirming. They also
 * check that changed fees and a remark are stored and carried into the next edit, and that an
 * empty change is not sent.
 */
package com.torvedor.fees;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.ImageInfo;
import com.torvedor.fragment.CompleteOrderInfoFragement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 完成订单详情 (CompleteOrderInfoFragement) and 修改费用 (ModifyOrderFreeFragment) on order D170530006. */
@RunWith(RobolectricTestRunner.class)
public class CompletedOrderFeesTest extends FeesScreens {

    private CommonActivity openDetail() throws Exception {
        CommonActivity detail = open(CompleteOrderInfoFragement.class, args("orderNo", "D170530006"));
        // Checking the header confirms the order's data is on screen before any of its buttons are
        // used.
        assertEquals("订单编号 ：D170530006", ((TextView) detail.findViewById(R.id.tv_complete_orderNum)).getText().toString());
        return detail;
    }

    /** Taps 修改费用 on the detail and shows the fee screen it starts. */
    private CommonActivity openFees(CommonActivity detail) throws Exception {
        detail.findViewById(R.id.btn_modify_money).performClick();
        // The fee screen is started plainly, not for a result, so it is read from the detail's
        // started-activity queue.
        return show(shadowOf(detail).getNextStartedActivity());
    }

    /** Taps the road-fee grid entry at position (the + tile) and picks a photo. */
    private void pickRoadFeePhoto(CommonActivity fees, int position) throws Exception {
        ((GridView) fees.findViewById(R.id.gv_modify_showXCZPics)).performItemClick(null, position, position);
        // The grid tap asks for a picture through a result request, taken here so it can be
        // answered.
        ShadowActivity.IntentForResult picker = shadowOf(fees).getNextStartedActivityForResult();
        File photo = new File(fees.getCacheDir(), "road.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64 by 48 bitmap compressed as JPEG at quality 90 puts a real, decodable file
            // behind the Uri returned below.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answering with RESULT_OK and a file Uri is how the screen receives a chosen photo.
        shadowOf(fees).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void buttonsOfAnOrderWhoseDetailDidNotLoadOpenTheirScreens() throws Exception {
        // For an order whose detail did not load, each button must still pass on the order number
        // the detail was opened with.
        CommonActivity detail = open(CompleteOrderInfoFragement.class, args("orderNo", "D170599999"));
        for (int button : new int[]{R.id.btn_modify_photo, R.id.btn_add_advice, R.id.btn_add_license}) {
            detail.findViewById(button).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The photo screen receives the number under complete_no and the other two under
            // orderNo, all inside the common_args bundle.
            assertEquals("D170599999", shadowOf(detail).getNextStartedActivity().getBundleExtra("common_args")
                    .getString(button == R.id.btn_modify_photo ? "complete_no" : "orderNo"));
        }
    }

    @Test
    public void roadFeePhotoPickedAfterLongPressOnAnUploadingOneIsAdded() throws Exception {
        CommonActivity fees = openFees(openDetail());
        GridView grid = (GridView) fees.findViewById(R.id.gv_modify_showXCZPics);
        pickRoadFeePhoto(fees, 0);
        // The long press lands on the first tile while its upload may still be running, and a
        // second photo is then picked at the next position.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        pickRoadFeePhoto(fees, 1);

        assertEquals(2, grid.getAdapter().getCount());
        // The second entry exists and has no imageview set.
        assertNull(((ImageInfo) grid.getAdapter().getItem(1)).imageview);
    }

    @Test
    public void secondRoadFeePhotoStillUploadingHoldsTheChange() throws Exception {
        synchronized (server.store) {
            // Seeding one stored road-fee image puts the add tile at position 1.
            server.store.order("D170530006").addProperty("roadFeeImgs", "/2017/5/30/a4_路桥.jpg");
        }
        CommonActivity fees = openFees(openDetail());
        pickRoadFeePhoto(fees, 1);
        // Confirming right after the pick finds the new photo still uploading, so the screen shows
        // a toast instead of sending.
        fees.findViewById(R.id.tv_complete_confirm).performClick();

        assertEquals("您的照片还再上传中哦！请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedFeesAreStoredAndShownOnTheDetail() throws Exception {
        CommonActivity detail = openDetail();
        CommonActivity fees = openFees(detail);
        // The road-fee field starts with the stored 30, showing that the screen received the
        // order's fees.
        assertEquals("30", ((EditText) fees.findViewById(R.id.et_complete_luqiao)).getText().toString());

        // 备注从备注页返回
        fees.findViewById(R.id.btn_get_remark).performClick();
        ShadowActivity.IntentForResult remarks = shadowOf(fees).getNextStartedActivityForResult();
        // The remark arrives as the remarks extra in the remark screen's result.
        shadowOf(fees).receiveResult(remarks.intent, Activity.RESULT_OK, new Intent().putExtra("remarks", "过江走了轮渡"));
        ((EditText) fees.findViewById(R.id.et_complete_fuzhu)).setText("20");
        ((EditText) fees.findViewById(R.id.et_complete_other)).setText("15.5");
        fees.findViewById(R.id.tv_complete_confirm).performClick();
        // Finishing marks the change as saved; the store is read only after it.
        TestSupport.waitUntil(fees::isFinishing);

        // et_complete_fuzhu is stored as wheels and et_complete_other as otherFee.
        assertEquals("20", order("D170530006", "wheels"));
        assertEquals("15.5", order("D170530006", "otherFee"));
        assertEquals("过江走了轮渡", order("D170530006", "driverMark"));
        TextView mark = (TextView) detail.findViewById(R.id.tv_modify_driverMark);
        // The detail refreshes later, so the test polls until the remark appears.
        TestSupport.waitUntil(() -> mark.getText().toString().endsWith("过江走了轮渡"));

        // 再次修改时带上新的费用
        CommonActivity again = openFees(detail);
        // Reopening the fee screen from the same detail shows the new values, so the detail passes
        // on what was just saved.
        assertEquals("20", ((EditText) again.findViewById(R.id.et_complete_fuzhu)).getText().toString());
        assertEquals("15.5", ((EditText) again.findViewById(R.id.et_complete_other)).getText().toString());
    }

    @Test
    public void nothingToChangeIsNotSent() throws Exception {
        CommonActivity fees = openFees(openDetail());
        ((EditText) fees.findViewById(R.id.et_complete_other)).setText("");
        ((EditText) fees.findViewById(R.id.et_complete_chaochu)).setText("");
        // With these two fields cleared, confirm finds nothing to change and only shows a toast.
        fees.findViewById(R.id.tv_complete_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入要修改的金额或备注", ShadowToast.getTextOfLatestToast());

        // 没有发出修改请求: 稍等后页面仍在
        Thread.sleep(300);
        // Idling after the wait lets any reply that reached the main thread run; the screen still
        // being open shows that no change was applied.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(fees.isFinishing());
    }
}
