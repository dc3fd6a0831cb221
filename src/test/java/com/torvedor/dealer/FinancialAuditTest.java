package com.torvedor.dealer;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.entity.AccidentOders;
import com.torvedor.fragment.financial.FinancialAuditFragment;
import com.torvedor.fragment.financial.FinancialAuditInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 金融审核: list by status (FinancialAuditFragment), detail and resubmit (FinancialAuditInfoFragment). */
@RunWith(RobolectricTestRunner.class)
public class FinancialAuditTest extends DealerScreens {

    private static int position(ListView lv, String orderNo) {
        for (int i = 0; i < lv.getCount(); i++) {
            if (orderNo.equals(((AccidentOders.DataEntity.PageEntity.AccidentInfo) lv.getItemAtPosition(i)).getOrderNo())) {
                return i;
            }
        }
        return -1;
    }

    private JsonObject finance(String orderNo) {
        synchronized (server.store) {
            return server.store.order(orderNo).getAsJsonObject("finance").deepCopy();
        }
    }

    private CommonActivity openAudit(String orderNo) throws Exception {
        Bundle bundle = args("accidentNo", orderNo);
        bundle.putInt("checkStatus", 0);
        return open(FinancialAuditInfoFragment.class, bundle);
    }

    @Test
    public void auditIsResubmittedWithTheNewDistance() throws Exception {
        CommonActivity list = open(FinancialAuditFragment.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv_financial_audit);
        int i = position(lv, "D170528011");
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        CommonActivity detail = show(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        EditText distance = (EditText) detail.findViewById(R.id.et_modify_distance);
        assertEquals("18.5", distance.getText().toString());

        // 200 元含 10 公里 + 10 公里 × 8 元, 再加 1 个小轮 50 元
        TextView total = (TextView) detail.findViewById(R.id.et_modify_checkPrice);
        distance.setText("20");
        TestSupport.waitUntil(() -> "280".equals(total.getText().toString()));
        ((EditText) detail.findViewById(R.id.et_modify_wheels)).setText("1");
        assertEquals("330", total.getText().toString());
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        TestSupport.waitUntil(detail::isFinishing);

        assertEquals("1", order("D170528011", "checkStatus"));
        assertEquals("20", order("D170528011", "checkMile"));
        assertEquals("330", finance("D170528011").get("checkPrice").getAsString());
        TestSupport.waitUntil(() -> position(lv, "D170528011") == -1);
    }

    @Test
    public void roadFeeWithoutReceiptIsRefused() throws Exception {
        CommonActivity detail = openAudit("D170530006");
        ((EditText) detail.findViewById(R.id.et_modify_roadFee)).setText("45");
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请上传路桥费票据照片!", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertNull(order("D170530006", "checkStatus"));
    }

    @Test
    public void reviewedAuditCannotBeSubmittedAgain() throws Exception {
        CommonActivity detail = openAudit("D170527012");
        detail.findViewById(R.id.btn_modify_confirm).performClick();
        TestSupport.waitUntil(() -> "订单不是未审核状态，不能提交".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(detail.isFinishing());
        assertEquals("140", finance("D170527012").get("checkPrice").getAsString());
    }
}
