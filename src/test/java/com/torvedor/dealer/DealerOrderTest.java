/*
 * Opens DealerOrderFragment inside a CommonActivity for order P1706010001. It compares the
 * ListView's DealerOrderInfo rows with the orders held in the server's store. The first test
 * builds the expected set independently from the store. The second reuses one row view for another
 * row to check that its background is reset.
 */
package com.torvedor.dealer;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.entity.DealerOrderInfo;
import com.torvedor.fragment.DealerOrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** 调度中心 (DealerOrderFragment): the dealer's orders that are not finished. */
@RunWith(RobolectricTestRunner.class)
public class DealerOrderTest extends DealerScreens {

    @Test
    public void listsTheDealersOpenOrdersOnly() throws Exception {
        CommonActivity activity = open(DealerOrderFragment.class, args("accidentNo", "P1706010001"));
        ListView lv = (ListView) activity.findViewById(R.id.lv_dealer_list);

        Set<String> expected = new HashSet<>();
        for (JsonElement e : server.store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            // Expected orders are dealer 201's orders whose status, stored as a string and parsed
            // here, is below 9010. Comparing sets ignores the order in which rows are shown.
            if ("201".equals(Store.str(o, "dealerId")) && Integer.parseInt(Store.str(o, "status")) < 9010) {
                expected.add(Store.str(o, "orderNo"));
            }
        }
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < lv.getCount(); i++) {
            DealerOrderInfo info = (DealerOrderInfo) lv.getItemAtPosition(i);
            shown.add(info.getOrderNo());
            if ("P1706010001".equals(info.getOrderNo())) {
                assertEquals("待派单", info.getStatusText());
            }
        }
        assertEquals(expected, shown);
    }

    @Test
    public void aRecycledAlertRowShowsAPlainOrderPlain() throws Exception {
        CommonActivity activity = open(DealerOrderFragment.class, args("accidentNo", "P1706010001"));
        ListView lv = (ListView) activity.findViewById(R.id.lv_dealer_list);
        // alert holds the index of a row with status 1000, and plain the index of a row with
        // status 2060.
        int alert = -1, plain = -1;
        for (int i = 0; i < lv.getCount(); i++) {
            int status = ((DealerOrderInfo) lv.getItemAtPosition(i)).getStatus();
            if (status == 1000) {
                alert = i;
            } else if (status == 2060) {
                plain = i;
            }
        }
        // The alert row's view is passed as convertView when building the plain row. The adapter
        // must therefore replace the background the alert row set, and it is expected to be white.
        View row = lv.getAdapter().getView(plain, lv.getAdapter().getView(alert, null, lv), lv);

        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
    }
}
