/*
 * Tests dealer 201's own dispatched orders. One screen is the AccidentListFragment list, another
 * is MySendOrderInfoFragment, opened from a row, with its forward and cancel buttons, and a third
 * is AccidentInfoFragment. Screen tests click through the UI, then read order fields from the
 * server store. The cancel-rule tests instead post straight to "/driver/dealer/cancel-order.htm"
 * with call() and check the reply's status and message.
 */
package com.torvedor.dealer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.AccidentOders;
import com.torvedor.fragment.AccidentInfoFragment;
import com.torvedor.fragment.AccidentListFragment;
import com.torvedor.fragment.sendorder.MySendOrderInfoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的调单: list (AccidentListFragment), detail with forward and cancel (MySendOrderInfoFragment), accident order detail. */
@RunWith(RobolectricTestRunner.class)
public class MySendOrderTest extends DealerScreens {

    /** 我的调单 list (AccidentListFragment), then the order's detail from its row. */
    private CommonActivity openMyOrder(String orderNo) throws Exception {
        CommonActivity list = open(AccidentListFragment.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv_dealer_list);
        // The list must show exactly as many rows as the store has orders whose userDealerId is
        // 201.
        assertEquals(server.store.filter("orders", "userDealerId", "201").size(), lv.getCount());
        // The matching row is clicked, which starts the detail activity that show() then brings
        // up.
        for (int i = 0; i < lv.getCount(); i++) {
            if (orderNo.equals(((AccidentOders.DataEntity.PageEntity.AccidentInfo) lv.getItemAtPosition(i)).getOrderNo())) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            }
        }
        return show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void dispatchedOrderIsForwardedThenCancelled() throws Exception {
        CommonActivity activity = openMyOrder("P1706010001");
        assertEquals("事故", ((TextView) activity.findViewById(R.id.tv_send_accident_type)).getText().toString());
        // The bottom button bar is visible for this dispatched order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_my_order_bottom_btn).getVisibility());

        View forward = activity.findViewById(R.id.btn_send_order_to_feima);
        forward.performClick();
        // The forward button hides once the forward request succeeds, and the store then marks the
        // order "forwarded" as "1".
        TestSupport.waitUntil(() -> forward.getVisibility() == View.GONE);
        assertEquals("1", order("P1706010001", "forwarded"));

        activity.findViewById(R.id.btn_save_cancel_my_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling first opens a remarks screen for a result. Returning "remarks" sends the
        // cancellation, after which the order's status becomes 9010 with the remarks as its
        // reason.
        IntentForResult remarks = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(remarks.intent, Activity.RESULT_OK, new Intent().putExtra("remarks", "客户已自行处理"));
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("9010", order("P1706010001", "status"));
        assertEquals("客户已自行处理", order("P1706010001", "cancelReason"));
    }

    @Test
    public void forwardAnsweredAfterTheScreenIsLeftIsStillReported() throws Exception {
        CommonActivity activity = openMyOrder("P1706010001");
        activity.findViewById(R.id.btn_send_order_to_feima).performClick();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.common_container);
        // The fragment is removed with commitNow right after the forward tap, so the reply arrives
        // with no screen. The toast must still appear, and the store must still be updated.
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();

        TestSupport.waitUntil(() -> "转发平台成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order("P1706010001", "forwarded"));
    }

    @Test
    public void cancelledOrderCannotBeCancelledAgain() throws Exception {
        call("/driver/dealer/cancel-order.htm", "orderNo", "P1706010001", "orderMark", "重复下单");
        // The first call cancels the order, and the second is rejected with status 0. The stored
        // reason stays the first one.
        JSONObject r = call("/driver/dealer/cancel-order.htm", "orderNo", "P1706010001", "orderMark", "再次取消");

        assertEquals(0, r.getInt("status"));
        assertEquals("订单已结束，不能取消", r.getString("message"));
        assertEquals("重复下单", order("P1706010001", "cancelReason"));
    }

    @Test
    public void orderDispatchedByOthersCannotBeCancelled() throws Exception {
        // D170601001 was not dispatched by this dealer. The request gets status 0, and the order's
        // status stays "2060".
        JSONObject r = call("/driver/dealer/cancel-order.htm", "orderNo", "D170601001", "orderMark", "取消");

        assertEquals(0, r.getInt("status"));
        assertEquals("2060", order("D170601001", "status"));
    }

    @Test
    public void accidentOrderDetailShowsTheOrder() throws Exception {
        CommonActivity detail = open(AccidentInfoFragment.class, args("accidentNo", "P1706010001"));

        String text = ((TextView) detail.findViewById(R.id.tv_accident_info)).getText().toString();
        // Passing the whole text as the assertion message shows what was displayed when a line is
        // missing.
        assertTrue(text, text.contains("服务类型: 拖车牵引"));
        assertTrue(text, text.contains("发单人员: 王芳"));
        assertTrue(text, text.contains("拖车目的地: 广州市天河区黄埔大道西100号"));
    }
}
