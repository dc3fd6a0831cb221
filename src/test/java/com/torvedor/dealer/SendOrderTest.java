/*
 * Drives the order-publishing screen through Robolectric. Helpers tap a button, show the child
 * screen it starts for a result, fill that screen in and hand it back to the host. The main test
 * seeds two saved places and fills in the customer, receiver, car, pickup and destination. It
 * waits for the computed price, publishes, then finds the order in the server's store by customer
 * name and checks its stored fields. Other tests cover place search with no history, the time
 * picker when help types fail, a refusal on the screen when there is no customer, and a server
 * refusal of a tow order with no destination.
 */
package com.torvedor.dealer;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.SeachLocationActivity;
import com.torvedor.entity.AddressBean;
import com.torvedor.entity.OtherInfo;
import com.torvedor.fragment.sendorder.SenderOrderFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 发单 (SenderOrderFragment with its sub-screens) by dealer 201. */
@RunWith(RobolectricTestRunner.class)
public class SendOrderTest extends DealerScreens {

    /**
     * Returns the request the click started for a result, or null if it started none; each call
     * takes that request off the shadow's queue.
     */
    private IntentForResult click(Activity host, int id) {
        // 按钮点击有防抖: 上一次点击后要先让主线程跑一轮
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(id).performClick();
        // This idle runs what the click posted, so a screen started from a posted handler is
        // already recorded when it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /**
     * Fills one name-and-phone sub-screen opened by button and returns it to the host; the
     * customer and the receiver are both filled through the same field ids, and only the button
     * differs.
     */
    private void person(Activity host, int button, String name, String phone) throws Exception {
        IntentForResult started = click(host, button);
        CommonActivity child = show(started.intent);
        ((EditText) child.findViewById(R.id.et_customer_name)).setText(name);
        ((EditText) child.findViewById(R.id.et_customer_phone)).setText(phone);
        child.findViewById(R.id.btn_save_customer).performClick();
        returnResult(host, started.intent, child);
    }

    /**
     * Opens the place search from button, clicks every listed place whose title equals title, and
     * returns the search to the host even when no row matched.
     */
    private void place(Activity host, int button, String title) {
        IntentForResult started = click(host, button);
        SeachLocationActivity search = build(SeachLocationActivity.class, started.intent);
        ListView list = (ListView) search.findViewById(R.id.lv_seach_location);
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(((AddressBean) list.getItemAtPosition(i)).getTitle())) {
                // A fresh row view is built for the click, so it does not depend on the list
                // having laid out its rows.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        returnResult(host, started.intent, search);
        // Drains the main looper so whatever the host does with the chosen place has run before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both places come from the saved search history, so the search screen lists them without
     * anything being typed.
     */
    @Test
    public void publishedOrderIsStoredWithItsComputedPrice() throws Exception {
        // 用过的两个地址, 相距纬度 0.1 度(约 11.1 公里)
        OtherInfo.saveStringData(RuntimeEnvironment.getApplication(), "seach_location_history",
                "[{\"latitude\":23.1291,\"longitude\":113.2644,\"title\":\"越秀公园\",\"text\":\"\",\"cityName\":\"广州市\",\"adName\":\"越秀区\"},"
                        + "{\"latitude\":23.2291,\"longitude\":113.2644,\"title\":\"白云区政府\",\"text\":\"\",\"cityName\":\"广州市\",\"adName\":\"白云区\"}]");
        CommonActivity host = open(SenderOrderFragment.class, null);
        // 默认选中第一个救援类型 拖车牵引: 要接车人和目的地
        assertEquals(View.VISIBLE, host.findViewById(R.id.btn_send_order_destination).getVisibility());

        person(host, R.id.btn_customer_info, "陈先生", "13700000009");
        person(host, R.id.btn_receive_user_info, "刘经理", "13600000009");
        IntentForResult started = click(host, R.id.btn_send_order_car_info);
        CommonActivity car = show(started.intent);
        ((EditText) car.findViewById(R.id.et_car_plate)).setText("粤b12345");
        // The plate is typed in lower case; the stored order checked below holds it in upper case.
        car.findViewById(R.id.btn_save_car_inof).performClick();
        returnResult(host, started.intent, car);
        place(host, R.id.btn_send_order_address, "越秀公园");
        place(host, R.id.btn_send_order_destination, "白云区政府");
        // 200 元含 10 公里, 超出 1.1 公里每公里 8 元
        EditText price = (EditText) host.findViewById(R.id.et_send_price);
        // The price fills in later, so the test polls: 11.1 km less the 10 included is 1.1 km, 1.1
        // × 8 = 8.8, and 200 + 8.8 = 208.8.
        TestSupport.waitUntil(() -> "208.8".equals(price.getText().toString()));

        host.findViewById(R.id.btn_save_customer_inof).performClick();
        // The screen finishing is the sign that the publish went through; the store is read only
        // after it.
        TestSupport.waitUntil(host::isFinishing);

        JsonObject order = null;
        // The store is read under its own lock and the match is deep-copied, so the assertions
        // work on a snapshot outside the lock; if several orders matched, the last one wins.
        synchronized (server.store) {
            for (JsonElement e : server.store.list("orders")) {
                if ("陈先生".equals(Store.str(e.getAsJsonObject(), "custName"))) {
                    order = e.getAsJsonObject().deepCopy();
                }
            }
        }
        assertNotNull(order);
        assertEquals("208.8", Store.str(order, "one_price"));
        assertEquals("1000", Store.str(order, "status"));
        assertEquals("拖车牵引", Store.str(order, "helpTypeText"));
        assertEquals("粤B12345", Store.str(order, "custCarPlate"));
        // The pickup holds the title alone, while the destination joins cityName, adName and
        // title: 广州市 + 白云区 + 白云区政府.
        assertEquals("越秀公园", Store.str(order, "addr"));
        assertEquals("广州市白云区白云区政府", Store.str(order, "destAddr"));
        assertEquals("刘经理", Store.str(order, "destUser"));
        // No billing type was chosen above, so this checks what is stored when none is picked.
        assertEquals("现金", Store.str(order, "billingType"));
        assertEquals("201", Store.str(order, "userDealerId"));
    }

    @Test
    public void placesAreFoundByNameOnAFreshInstall() throws Exception {
        CommonActivity host = open(SenderOrderFragment.class, null);
        SeachLocationActivity search = build(SeachLocationActivity.class, click(host, R.id.btn_send_order_address).intent);
        ((EditText) search.findViewById(R.id.et_seach_location)).setText("花城");
        // No history was saved in this test, so the single match must come from the search itself;
        // the idle lets the results for the typed text reach the list.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) search.findViewById(R.id.lv_seach_location);
        assertEquals(1, list.getCount());
        AddressBean place = (AddressBean) list.getItemAtPosition(0);
        assertEquals("花城广场", place.getTitle());
        assertEquals(23.1190, place.getLatitude(), 0);
    }

    @Test
    public void timeRowOpensThePickerWhenHelpTypesFail() throws Exception {
        // Every help-type request is answered with a failure, yet the time row must still open its
        // picker.
        server.on("/common/help-type.htm", req -> Store.fail("系统维护中"));
        CommonActivity host = open(SenderOrderFragment.class, null);
        click(host, R.id.btn_send_order_time);

        // The picker is found by the tag it is shown under.
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("month_day_hour_minute"));
    }

    @Test
    public void orderWithoutCustomerIsRefused() throws Exception {
        CommonActivity host = open(SenderOrderFragment.class, null);
        // Counting orders before the tap lets the last assertion catch any order stored because of
        // it.
        int orders = server.store.list("orders").size();
        host.findViewById(R.id.btn_save_customer_inof).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("客户姓名或电话不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(host.isFinishing());
        assertEquals(orders, server.store.list("orders").size());
    }

    @Test
    public void towOrderWithoutDestinationIsRefusedByTheServer() throws Exception {
        // Calls the add-order endpoint directly with every field except a destination, so the
        // refusal must come from the server's check rather than from the screen.
        JSONObject r = call("/driver/dealer/add-order.htm", "custName", "陈先生", "custPhone", "13700000009",
                "custCarPlate", "粤B12345", "helpTypeText", "01", "helpAddr", "越秀公园", "helpAddrLat", "23.1291",
                "helpAddrLng", "113.2644", "one_price", "200", "billingType", "1", "accidentType", "0");

        // A status of 0 carries the refusal together with its message.
        assertEquals(0, r.getInt("status"));
        assertEquals("请选择拖车目的地", r.getString("message"));
    }
}
