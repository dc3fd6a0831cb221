/*
 * Checks shared orders for a dealer. Accepting share 1 from the list moves it to status 1 and sets
 * its acceptName. An expired share 3 opens with no accept control. A direct second accept of the
 * already-taken share 2 is refused and leaves its acceptor unchanged.
 */
package com.torvedor.dealer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.ShareOrderInfo;
import com.torvedor.fragment.shareorder.ShareOrderInfoFragment;
import com.torvedor.fragment.shareorder.ShareOrderManagerFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 共享单: list (ShareOrderManagerFragment), detail and accept (ShareOrderInfoFragment). */
@RunWith(RobolectricTestRunner.class)
public class ShareOrderTest extends DealerScreens {

    @Test
    public void openShareIsAcceptedFromTheList() throws Exception {
        CommonActivity list = open(ShareOrderManagerFragment.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv_dealer_list);
        // The list shows every stored share with none filtered out; the loop then clicks the row
        // whose id is 1.
        assertEquals(server.store.list("shares").size(), lv.getCount());
        for (int i = 0; i < lv.getCount(); i++) {
            if (((ShareOrderInfo) lv.getItemAtPosition(i)).getId() == 1) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
            }
        }
        // The row click starts the detail without asking for a result, so it is taken from the
        // application's queue of started activities.
        CommonActivity detail = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("未处理", ((TextView) detail.findViewById(R.id.tv_share_order_status)).getText().toString());

        // The detail finishing marks the accept as done; the stored share is read only after it.
        detail.findViewById(R.id.tv_share_order_recive).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        assertEquals(1, share("1").get("status").getAsInt());
        assertEquals("王芳", share("1").get("acceptName").getAsString());
    }

    @Test
    public void expiredShareShowsNoAcceptButton() throws Exception {
        // Opened directly by accidentNo, without going through the list.
        CommonActivity detail = open(ShareOrderInfoFragment.class, args("accidentNo", "3"));

        assertEquals("已过期", ((TextView) detail.findViewById(R.id.tv_share_order_status)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_share_order_recive).getVisibility());
    }

    @Test
    public void acceptedShareCannotBeAcceptedAgain() throws Exception {
        // Sent straight to the endpoint, bypassing the screen; status 0 carries the refusal, and
        // the earlier acceptor stays.
        JSONObject r = call("/driver/share/accept.htm", "id", "2");

        assertEquals(0, r.getInt("status"));
        assertEquals("共享单已被接单", r.getString("message"));
        assertEquals("李强", share("2").get("acceptName").getAsString());
    }
}
