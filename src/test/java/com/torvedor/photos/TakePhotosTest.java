package com.torvedor.photos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.fragment.PicturePreviewFragment;
import com.torvedor.fragment.TakePhotoRuleFragment;
import com.torvedor.fragment.TakePhotosFragment;
import com.torvedor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import backend.BackendServer;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 步骤拍照: 到达现场的照片上传后订单进入下一状态; 缺照片时不提交; 服务器拒绝时提示; 只拍行驶证. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotosTest extends TestSupport {

    public TakePhotosTest() {
        super("13800000001", "123456");
    }

    /** 订单存入本地缓存(详情页接单后就这样做), 再像 App 一样经 CommonActivity 打开拍照页 */
    static CommonActivity openTakePhotos(BackendServer server, String orderNo, Bundle bundle) {
        Utils.saveCacheOrderInfo(new Gson().fromJson(server.store.order(orderNo), CacheOrderInfo.class));
        bundle.putString("orderNo", orderNo);
        Application app = RuntimeEnvironment.getApplication();
        CommonActivity.start(app, TakePhotosFragment.class, bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivalPhotosAreUploadedAndTheOrderMovesOn() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        for (int i = 0; i < 5; i++) {
            click(activity, R.id.btn_take_photo);
        }
        click(activity, R.id.btn_next);

        JsonObject order = server.store.order("D170601001");
        TestSupport.waitUntil(() -> "2070".equals(Store.str(order, "status")) && activity.isFinishing());
        // 车牌照、车架号、仪表盘照、人车合照; 行驶证交给OCR任务, 不随到达照提交
        String[] pics = Store.str(order, "arrivePics").split(",");
        assertEquals(4, pics.length);
        // 照片可从图片服务器取回 (取图时地址按 URL 编码, 如图片加载库所做)
        for (String pic : pics) {
            assertEquals(pic, 200, ((HttpURLConnection) new URL(new URI(pic).toASCIIString()).openConnection()).getResponseCode());
        }
        assertEquals("2070", Utils.getCacheOrderInfo("D170601001").status);
    }

    @Test
    public void nextWithARequiredPhotoMissingWarnsAndSubmitsNothing() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        click(activity, R.id.btn_take_photo);
        click(activity, R.id.btn_next);

        assertEquals("请拍摄车架号", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("2060", Store.str(server.store.order("D170601001"), "status"));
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

        TestSupport.waitUntil(() -> ("操作失败订单状态不能上传到达照片").equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("2080", Store.str(server.store.order("D170601001"), "status"));
    }

    @Test
    public void licenceOnlyPhotoIsKeptOnTheOrderAndReturnsOk() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLicense", true);
        CommonActivity activity = openTakePhotos(server, "D170601001", bundle);
        click(activity, R.id.btn_take_photo);
        click(activity, R.id.btn_next);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new java.io.File(Utils.getCacheOrderInfo("D170601001").getVehLicenseImg()).exists());
    }

    @Test
    public void rulesOfTheStepAndAPreviewOfATakenPhotoOpen() throws Exception {
        CommonActivity activity = openTakePhotos(server, "D170601001", new Bundle());
        click(activity, R.id.top_right_tv);
        CommonActivity rules = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Fragment rule = rules.getSupportFragmentManager().getFragments().get(0);
        assertTrue(rule instanceof TakePhotoRuleFragment);
        // 拖车单到达现场: 拖车规范
        assertEquals(5, rule.getArguments().getInt("step"));

        click(activity, R.id.btn_take_photo);
        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.rv_photos);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        CommonActivity preview = Robolectric.buildActivity(CommonActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Fragment fragment = preview.getSupportFragmentManager().getFragments().get(0);
        assertTrue(fragment instanceof PicturePreviewFragment);
        assertTrue(new java.io.File(fragment.getArguments().getString("imgPath")).exists());
    }
}
