/*
 * Tests the photo-edit screen of a completed order, with native graphics so generated bitmaps
 * compress to real JPEG bytes. Each test opens the screen for order D170530006 and waits for the
 * site-photo grid to load. It then feeds a generated photo through the gallery picker, waits for
 * the upload to reach the test server's store, confirms, and reads the order's arrivePics field
 * back. Adding a photo should append a second entry, and long-pressing the existing photo should
 * replace it. pickAndUpload only works right after the screen has started the picker for a result.
 */
package com.torvedor.fees;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.fragment.ModifyCompleteOrderPhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** 修改图片 (ModifyCompleteOrderPhotoFragment) of the completed order D170530006. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModifyPhotosTest extends FeesScreens {

    @Test
    public void addedSitePhotoIsUploadedAndStoredOnTheOrder() throws Exception {
        // The order number goes in under the complete_no argument key, and the screen loads that
        // order's photos from the test server on its own.
        CommonActivity activity = open(ModifyCompleteOrderPhotoFragment.class, args("complete_no", "D170530006"));
        GridView site = (GridView) activity.findViewById(R.id.gv_modify_showXCZPics);
        // Two cells means the order's one existing site photo at position 0 plus the "+" cell at
        // position 1; the grid fills asynchronously, so the test polls instead of asserting at
        // once.
        TestSupport.waitUntil(() -> site.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_modify_confirm).getVisibility());

        // 点 "+" 从相册选一张
        site.performItemClick(site.getChildAt(1), 1, 1);
        // After the pick, position 1 holds the new photo, which is why its delete icon is checked
        // next.
        pickAndUpload(activity);
        // 新加的照片有 × 可以删掉
        assertEquals(View.VISIBLE, site.getChildAt(1).findViewById(R.id.iv_deletePic).getVisibility());
        // 格子重用时按它的位置显示: 原有照片的格子给了新照片, 也有 ×
        View reused = site.getAdapter().getView(1, site.getChildAt(0), site);
        // Passing child 0 as convertView hands the adapter a view that was drawn for the old
        // photo, so a visible icon here shows visibility is set from the position, not left from
        // the recycled view.
        assertEquals(View.VISIBLE, reused.findViewById(R.id.iv_deletePic).getVisibility());

        activity.findViewById(R.id.btn_modify_confirm).performClick();
        // Confirming saves asynchronously and finishes the activity afterwards, so reading the
        // order before isFinishing could return the old field.
        TestSupport.waitUntil(activity::isFinishing);
        // arrivePics is a comma-separated list. The existing photo keeps its relative path first,
        // and the uploaded one is appended second.
        String[] site2 = order("D170530006", "arrivePics").split(",");
        assertEquals(2, site2.length);
        assertEquals("/2017/5/30/a1_现场.jpg", site2[0]);
        // The new entry must be an absolute URL, since new URL would throw on a relative path. A
        // GET answering 200 shows the stored file can be fetched; the URL doubles as the failure
        // message.
        assertEquals(site2[1], 200, ((HttpURLConnection) new URL(site2[1]).openConnection()).getResponseCode());
    }

    @Test
    public void longPressedSitePhotoIsReplaced() throws Exception {
        CommonActivity activity = open(ModifyCompleteOrderPhotoFragment.class, args("complete_no", "D170530006"));
        GridView site = (GridView) activity.findViewById(R.id.gv_modify_showXCZPics);
        TestSupport.waitUntil(() -> site.getChildCount() == 2);
        // The listener is called directly with position 0, the existing photo, rather than
        // simulating a touch; the row id argument is just 0.
        site.getOnItemLongClickListener().onItemLongClick(site, site.getChildAt(0), 0, 0);
        pickAndUpload(activity);

        activity.findViewById(R.id.btn_modify_confirm).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        String[] site1 = order("D170530006", "arrivePics").split(",");
        // A replacement keeps the count at one, and the single entry must no longer be the
        // original path.
        assertEquals(1, site1.length);
        assertNotEquals("/2017/5/30/a1_现场.jpg", site1[0]);
    }

    /** Picks a photo in the picker the screen opened and waits until it is uploaded. */
    private void pickAndUpload(CommonActivity activity) throws Exception {
        // This is null unless the screen has just called startActivityForResult, so a call that
        // did not open the picker fails at receiveResult below.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(activity.getCacheDir(), "site.jpg");
        // A 64×48 ARGB bitmap filled grey and compressed at quality 90 gives a small but valid
        // JPEG. The same cache file name is overwritten on each call.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Replays the picker's reply as RESULT_OK with a file URI in the data, the shape a gallery
        // pick returns, against the exact intent the screen sent.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TestSupport.waitUntil(() -> {
            // The server thread writes the store, so it is read under the same lock. Exactly one
            // upload is expected, which fits a single pick per test on a fresh store.
            synchronized (server.store) {
                return server.store.data.getAsJsonObject("uploads").size() == 1;
            }
        });
        // 上传结果回到主线程
        Thread.sleep(200);
        // The sleep gives the HTTP callback time to post to the main looper, and idle then runs
        // that posted work so the grid reflects the upload before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
