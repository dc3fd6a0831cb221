/*
 * Checks the ferry-fee screen of an order in progress. The screen opens with its input dialog
 * already shown. A fee of 35 entered there appears on the screen, is stored as the order's wheels,
 * and is the prefilled value when the dialog opens again.
 */
package com.torvedor.fees;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.fragment.AddWheelsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** 轮渡费 (AddWheelsFragment) of the order in progress D170601001. */
@RunWith(RobolectricTestRunner.class)
public class FerryFeeTest extends FeesScreens {

    @Test
    public void ferryFeeIsStoredOnTheOrderAndOfferedAgain() throws Exception {
        CommonActivity activity = open(AddWheelsFragment.class, args("orderNo", "D170601001"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_wheels_add)).setText("35");
        dialog.findViewById(R.id.tv_add_confirm).performClick();
        TextView fee = (TextView) activity.findViewById(R.id.tv_wheels_fee);
        // The label updates later, so it is polled until it reads the entered fee.
        TestSupport.waitUntil(() -> "轮渡费：35元".equals(fee.getText().toString()));
        assertEquals("35", order("D170601001", "wheels"));

        activity.findViewById(R.id.btn_add_wheels_fee).performClick();
        assertEquals("35", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_wheels_add)).getText().toString());
    }
}
