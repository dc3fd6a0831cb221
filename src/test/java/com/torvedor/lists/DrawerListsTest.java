/*
 * Tests each list screen that the drawer opens. Each fragment is shown inside CommonActivity
 * through open, and its content is read either as the visible texts that ListScreens.screen
 * collects or straight from the list adapter. Data comes from the test server's store. Some tests
 * add records to server.store under its monitor before opening a screen, and one sends a request
 * directly. When a click opens a detail screen, the test checks the "common_fragment" and
 * "common_args" extras of the started intent. Between logins the stored user changes, so the same
 * screen can be checked for a company account and for a driver.
 */
package com.torvedor.lists;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.Message;
import com.torvedor.fragment.AuditFailedFragment;
import com.torvedor.fragment.BaoXiaoListFragment;
import com.torvedor.fragment.BroadcastFragment;
import com.torvedor.fragment.ComplainOrderListFragment;
import com.torvedor.fragment.CompleteOrderInfoFragement;
import com.torvedor.fragment.MoneyRecordFragment;
import com.torvedor.fragment.MyInfoFragment;
import com.torvedor.fragment.PerformanceStatisticsNewFragment;
import com.torvedor.fragment.myaccout.MyAccoutManagerFragment;
import com.torvedor.fragment.myorders.MyOrderManagerFragment;
import com.torvedor.fragment.myorders.NoCompleteOrderListFragment;
import com.torvedor.fragment.oil.MyOilManagerFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: the lists behind the drawer, each for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DrawerListsTest extends ListScreens {

    @Test
    public void myOrdersShowCompletedUnfinishedAndTimedOutTabs() throws Exception {
        TestSupport.login("13800000004", "123456");
        CommonActivity orders = open(MyOrderManagerFragment.class, null);
        // Waits for the first page so that the completed tab's rows exist before the screen is
        // read.
        waitForText(orders, "订单编号：L170601022");
        String shown = screen(orders);
        assertTrue(shown.contains("订单编号：L170601021"));
        // The unfinished order must not appear on the completed tab.
        assertFalse(shown.contains("L170602023"));

        // Switching to the unfinished tab reloads the list, so the completed order disappears.
        orders.findViewById(R.id.tv_tab_no_complete).performClick();
        waitForText(orders, "L170602023");
        assertFalse(screen(orders).contains("L170601021"));

        // "from" set to 1 opens the timed-out variant of the same fragment; it lists L170601022
        // but not L170601021.
        Bundle timeOut = new Bundle();
        timeOut.putInt("from", 1);
        CommonActivity late = open(MyOrderManagerFragment.class, timeOut);
        waitForText(late, "L170601022");
        assertFalse(screen(late).contains("L170601021"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void timedOutUnfinishedTabShowsNewOrders() throws Exception {
        TestSupport.login("13800000001", "123456");
        Bundle timeOut = new Bundle();
        timeOut.putInt("from", 1);
        CommonActivity late = open(MyOrderManagerFragment.class, timeOut);
        late.findViewById(R.id.tv_tab_no_complete).performClick();
        waitForText(late, "D170601007");
    }

    @Test
    public void auditFailedOrderOpensItsDetail() throws Exception {
        TestSupport.login("13800000004", "123456");
        CommonActivity failed = open(AuditFailedFragment.class, null);
        waitForText(failed, "照片不通过：");
        assertTrue(screen(failed).contains("现场照片模糊"));

        // getChildAt(0) needs rows that are already laid out; waitForText above idled the looper,
        // so they exist.
        ListView list = (ListView) failed.findViewById(R.id.lv_lists);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = started(failed);
        assertEquals(CompleteOrderInfoFragement.class.getName(), detail.getStringExtra("common_fragment"));
        // The detail screen gets the failed order's number through its argument bundle.
        assertEquals("L170601022", detail.getBundleExtra("common_args").getString("orderNo"));
    }

    @Test
    public void reimbursementsAndComplaintsOfMyOrders() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Both expected amounts come from the store's reimbursement records for this user.
        CommonActivity bx = open(BaoXiaoListFragment.class, null);
        waitForText(bx, "报销金额:30元");
        String shown = screen(bx);
        assertTrue(shown.contains("报销金额:15元"));
        assertTrue(shown.contains("备注:等待服务商审核"));

        CommonActivity complaints = open(ComplainOrderListFragment.class, null);
        waitForText(complaints, "救援师到场后态度不好");
        // One stored complaint text must not appear in this user's list.
        assertFalse(screen(complaints).contains("到场时间太长"));
        ListView list = (ListView) complaints.findViewById(R.id.lv_lists);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The complaint detail receives both the order number and the complaint text as arguments.
        Bundle detail = started(complaints).getBundleExtra("common_args");
        assertEquals("D170530006", detail.getString("orderNo"));
        assertEquals("救援师到场后态度不好", detail.getString("complain"));
    }

    @Test
    public void withdrawalShowsInTheRecords() throws Exception {
        // The login result supplies the token that the direct request below needs.
        String token = TestSupport.login("13800000001", "123456").getUser().getLoginToken();
        HashMap<String, String> map = new HashMap<>();
        map.put("loginToken", token);
        // Sends the withdrawal synchronously so the server already has the record when the records
        // screen loads; the returned object is closed at once because only that server-side record
        // matters.
        DataHandler.setSyncRequest("/driver/check/withdraw.htm", map, RuntimeEnvironment.getApplication()).close();

        CommonActivity records = open(MoneyRecordFragment.class, null);
        waitForText(records, "审核中");
        // The record is dated today and shown as its day of month; "dd" pads to two digits, so the
        // 5th becomes "05号".
        String day = new SimpleDateFormat("dd").format(new Date()) + "号";
        assertTrue(screen(records).contains(day));
    }

    @Test
    public void fuelRecordsAndMonthSummary() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Uses the current month so that both seeded records fall in the month the summary shows
        // by default.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        addOil(month + "-01 08:00:00", "1000", "10", "65.00");
        addOil(month + "-01 18:00:00", "1100", "8", "52.00");

        CommonActivity oil = open(MyOilManagerFragment.class, null);
        waitForText(oil, "￥65.00");
        // The fuel list's adapter holds four items after the load.
        assertEquals(4, ((RecyclerView) oil.findViewById(R.id.rv_lists)).getAdapter().getItemCount());

        oil.findViewById(R.id.tv_tab_oil_month).performClick();
        // 100km equals 1100 minus 1000 from the two records, and 18.00 litres equals 10 plus 8.
        waitForText(oil, "100km");
        String shown = screen(oil);
        assertTrue(shown.contains("张伟"));
        assertTrue(shown.contains("18.00升"));
        assertTrue(shown.contains("6.50元/升"));

        // The previous month has neither seeded record, so it shows the empty-month text.
        oil.findViewById(R.id.tv_month_prev).performClick();
        waitForText(oil, "本月没有加油记录");
    }

    /**
     * Seeds one fuel record for driver 101 and plate 粤A12345 at a price of 6.50; every value is a
     * string except cash, which is a boolean.
     */
    private void addOil(String insDt, String mile, String oil, String amount) {
        JsonObject r = new JsonObject();
        r.addProperty("driverId", "101");
        r.addProperty("carPlate", "粤A12345");
        r.addProperty("price", "6.50");
        r.addProperty("oil", oil);
        r.addProperty("mile", mile);
        r.addProperty("amount", amount);
        r.addProperty("insDt", insDt);
        r.addProperty("cash", false);
        // Adds under the store's monitor, the same lock the other seeding code in this class
        // takes.
        synchronized (server.store) {
            server.store.list("oilRecords").add(r);
        }
    }

    @Test
    public void myInfoAndMyAccount() throws Exception {
        TestSupport.login("13800000004", "123456");
        CommonActivity info = open(MyInfoFragment.class, null);
        assertTrue(screen(info).contains("安达救援车队"));

        CommonActivity account = open(MyAccoutManagerFragment.class, null);
        RecyclerView counts = (RecyclerView) account.findViewById(R.id.rv_lists);
        // Counts load asynchronously; the adapter reaching two items marks the load as done.
        TestSupport.waitUntil(() -> counts.getAdapter().getItemCount() == 2);
        String shown = screen(account);
        assertTrue(shown.contains("拖车牵引\n1单"));
        assertTrue(shown.contains("搭电\n1单"));
        // The performance button opens the statistics fragment in a new CommonActivity.
        account.findViewById(R.id.btn_performance).performClick();
        assertEquals(PerformanceStatisticsNewFragment.class.getName(), started(account).getStringExtra("common_fragment"));
    }

    @Test
    public void broadcastListsSavedPushMessagesNewestFirst() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Both messages are saved one after the other with the same creation time.
        Utils.savePushMsg(message("订单通知", "您有新订单"));
        Utils.savePushMsg(message("支付通知", "订单已支付"));
        String shown = screen(open(BroadcastFragment.class, null));
        // The message saved second is shown above the first; since both share one creation time,
        // that order cannot come from the time.
        assertTrue(shown.indexOf("支付通知") < shown.indexOf("订单通知"));
        assertTrue(shown.contains("简介您有新订单"));
    }

    /**
     * Builds a push message with a fixed creation time and creator, so only the title and content
     * differ between calls.
     */
    private static Message.MessageBean message(String title, String content) {
        Message.MessageBean bean = new Message.MessageBean();
        bean.setTitle(title);
        bean.setContent(content);
        bean.setCreateTime("2017-06-01 10:00:00");
        bean.setCreator("飞马救援");
        return bean;
    }

    @Test
    public void dealerSeesTheCompanysUnfinishedOrdersDriverOnlyHisOwn() throws Exception {
        // This company account's unfinished list includes orders belonging to more than one
        // driver.
        TestSupport.login("13900000001", "654321");
        List<String> dealer = orderNos(open(NoCompleteOrderListFragment.class, null));
        assertTrue(dealer.contains("D170601001"));
        assertTrue(dealer.contains("D170601004"));

        // Logging in again replaces the stored user, so the same screen now shows exactly driver
        // 102's two orders, in this order.
        TestSupport.login("13800000002", "123456");
        assertEquals(Arrays.asList("D170601004", "D170601005"), orderNos(open(NoCompleteOrderListFragment.class, null)));
    }

    /**
     * Reads the list through its adapter rather than the screen, casting each item to
     * CacheOrderInfo to collect its orderNo.
     */
    private static List<String> orderNos(CommonActivity list) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.lv_lists)).getAdapter();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            l.add(((CacheOrderInfo) adapter.getItem(i)).orderNo);
        }
        return l;
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        TestSupport.login("13800000001", "123456");
        synchronized (server.store) {
            // Adds 11 complaints; the day is i % 9 + 1, so i = 9 gives day 1 and every date keeps
            // a single digit after "2017-06-0".
            for (int i = 0; i < 11; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("orderNo", "D170530006");
                c.addProperty("typeText", "费用");
                c.addProperty("detail", "投诉" + i);
                c.addProperty("insDt", "2017-06-0" + (i % 9 + 1) + " 10:00:00");
                c.addProperty("statusText", "处理中");
                server.store.list("complaints").add(c);
            }
        }
        CommonActivity complaints = open(ComplainOrderListFragment.class, null);
        ListView list = (ListView) complaints.findViewById(R.id.lv_lists);
        // Reading the screen idles the looper, so the first page has loaded before it is counted.
        screen(complaints);
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getCount());
        // Selecting row 9 reaches the end of the first page, which triggers the next page's load;
        // calling screen inside the wait keeps idling the looper so that load can finish and the
        // count reach 12.
        list.setSelection(9);
        TestSupport.waitUntil(() -> {
            screen(complaints);
            return list.getAdapter().getCount() == 12;
        });
    }

    @Test
    public void failedRequestIsTold() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Points the client at port 1 on loopback, where no test server listens, so the list
        // request fails.
        System.setProperty("torvedor.server", "http://127.0.0.1:1");
        CommonActivity.start(RuntimeEnvironment.getApplication(), BaoXiaoListFragment.class, null);
        // CommonActivity.start only records the intent under Robolectric, so the activity is built
        // from that captured intent.
        Robolectric.buildActivity(CommonActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast starts with the network-failure prefix; the error details that follow are not
        // checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("访问网络失败:"));
    }
}
