/*
 * Tests the home screen and its drawer for different accounts. It checks that the driver's details
 * and current orders are shown, that per-account entries are shown or hidden, and that drawer
 * clicks open the right screens. It also checks that notification intents delivered to a running
 * home open the matching order screens. Each test logs in through TestSupport before building the
 * home activity, because home reads the stored login on creation.
 */
package com.torvedor.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.fragment.HomeFragment;
import com.torvedor.fragment.TakenOrderFragment;
import com.torvedor.fragment.financial.FinancialAuditInfoFragment;
import com.torvedor.fragment.myorders.MyOrderManagerFragment;
import com.torvedor.fragment.oil.MyOilManagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 任务5 主界面, 任务11 侧边菜单和通知跳转 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends HomeTesting {

    private String text(int id) {
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    private ListView orders() {
        return (ListView) home.get().findViewById(R.id.lv_home_orders);
    }

    @Test
    public void homeShowsTheDriverAndTheCurrentOrders() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        // The home fragment must be the one in menu_frame.
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof HomeFragment);
        assertEquals("张师傅", text(R.id.name_text));
        assertEquals("13800000001", text(R.id.phone_text));
        assertEquals("粤A12345", text(R.id.signin_car));
        assertEquals("(平板拖车)", text(R.id.car_type));
        // The order list fills asynchronously; this driver's data yields three rows.
        TestSupport.waitUntil(() -> orders().getAdapter().getCount() == 3);
        assertEquals(View.GONE, home.get().findViewById(R.id.ll_share_order).getVisibility());
        // Share-order and audit-failed entries stay hidden for this plain driver account.
        assertEquals(View.GONE, home.get().findViewById(R.id.ll_audit_failed).getVisibility());
    }

    @Test
    public void driverUnderDealer7458SeesAuditFailed() throws Exception {
        TestSupport.login("13800000005", "123456");
        home = HomeTesting.home();
        // The audit-failed banner is driven by this account's data, not by anything the test sets.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ll_audit_failed).getVisibility());
    }

    @Test
    public void anInactiveOrderOfTheCompanyShowsActivate() throws Exception {
        TestSupport.login("13800000003", "123456");
        home = HomeTesting.home();
        TestSupport.waitUntil(() -> orders().getAdapter().getCount() == 1);
        // A null convertView makes the adapter inflate a fresh row for position 0, so its button
        // text reflects only that order.
        View row = orders().getAdapter().getView(0, null, orders());
        assertEquals("激活", ((TextView) row.findViewById(R.id.btn_item_order_status)).getText().toString());
    }

    @Test
    public void dealerSeesTheDealerEntries() throws Exception {
        TestSupport.login("13900000001", "654321");
        home = HomeTesting.home();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.ll_share_order).getVisibility());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.tv_send_order).getVisibility());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        home.get().findViewById(R.id.ll_add_oil).performClick();
        // waitForScreen consumes every started intent up to the match, so the second click is
        // checked against later intents only.
        HomeTesting.waitForScreen(home.get(), MyOilManagerFragment.class.getName());
        home.get().findViewById(R.id.time_out_orders).performClick();
        Intent intent = HomeTesting.waitForScreen(home.get(), MyOrderManagerFragment.class.getName());
        // The drawer's orders entry passes from=1 inside the common_args bundle that
        // CommonActivity receives.
        assertEquals(1, intent.getBundleExtra("common_args").getInt("from"));
    }

    @Test
    public void notificationsOpenTheirOrders() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        // newIntent delivers to the already running activity. message_from 6 must open the
        // taken-order screen for accidentNo, passed on as orderNo.
        home.newIntent(new Intent().putExtra("message_from", 6).putExtra("accidentNo", "D170601001"));
        Intent intent = HomeTesting.waitForScreen(home.get(), TakenOrderFragment.class.getName());
        assertEquals("D170601001", intent.getBundleExtra("common_args").getString("orderNo"));
        home.newIntent(new Intent().putExtra("message_from", 7).putExtra("accidentNo", "D170528011"));
        intent = HomeTesting.waitForScreen(home.get(), FinancialAuditInfoFragment.class.getName());
        // message_from 7 must open the financial audit screen with checkStatus 25 and the same
        // order number as accidentNo.
        assertEquals(25, intent.getBundleExtra("common_args").getInt("checkStatus"));
        assertEquals("D170528011", intent.getBundleExtra("common_args").getString("accidentNo"));
    }
}
