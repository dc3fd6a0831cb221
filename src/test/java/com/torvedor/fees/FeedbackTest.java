/*
 * Tests the feedback screen for one stored order. openAdvice waits until the advice types have
 * loaded into four rows. A chosen type and text are stored on the order and shown again when the
 * screen reopens, while an empty text is refused without touching the order.
 */
package com.torvedor.fees;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.fragment.AddAdviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 意见反馈 (AddAdviceFragment) on order D170530006. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends FeesScreens {

    private CommonActivity openAdvice() throws Exception {
        CommonActivity activity = open(AddAdviceFragment.class, args("orderNo", "D170530006"));
        RecyclerView types = (RecyclerView) activity.findViewById(R.id.rv_advice_type);
        // The types load later, so the test waits for the adapter and all four rows before any row
        // is clicked by position.
        TestSupport.waitUntil(() -> types.getAdapter() != null && types.getChildCount() == 4);
        return activity;
    }

    @Test
    public void feedbackOfChosenTypeIsStoredAndShownAgain() throws Exception {
        CommonActivity activity = openAdvice();
        RecyclerView types = (RecyclerView) activity.findViewById(R.id.rv_advice_type);
        // Position 2, the third row, is stored below as type 3 together with its label.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((EditText) activity.findViewById(R.id.et_send_advice)).setText("客户要求加收的费用未在订单中体现");
        activity.findViewById(R.id.btn_save_advice).performClick();
        TestSupport.waitUntil(activity::isFinishing);

        assertEquals("3", order("D170530006", "orderAdviceType"));
        assertEquals("费用问题", order("D170530006", "orderAdviceTypeText"));
        assertEquals("客户要求加收的费用未在订单中体现", order("D170530006", "orderAdivce"));

        CommonActivity again = openAdvice();
        // Reopening the screen fills the text box with the saved feedback.
        assertEquals("客户要求加收的费用未在订单中体现",
                ((EditText) again.findViewById(R.id.et_send_advice)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        CommonActivity activity = openAdvice();
        activity.findViewById(R.id.btn_save_advice).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The order has no orderAdivce key, which shows that nothing was sent.
        assertNull(order("D170530006", "orderAdivce"));
    }
}
