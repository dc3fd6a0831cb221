/*
 * Tests the account area of the home drawer against test-server data. A driver sees withdrawn
 * amount, balance and order count; a first withdrawal moves the remaining amount under review and
 * a second is refused. A dealer gets no account section, and a video-update request is accepted
 * once and then refused.
 */
package com.torvedor.home;

import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 任务10 账户汇总、提现、更新视频 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends HomeTesting {

    private String text(int id) {
        // Reads from whichever home activity the current test has assigned to the field.
        return ((TextView) home.get().findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsTheAccountAndWithdrawMovesTheRestUnderReview() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        // The account figures load asynchronously, so the test waits on the withdrawn text first
        // and asserts the other fields afterwards.
        TestSupport.waitUntil(() -> "已提现120.00元".equals(text(R.id.tv_befor_money)));
        assertEquals("0.00", text(R.id.tv_price));
        assertEquals("总单量:3", text(R.id.tv_total_orders_numb));

        home.get().findViewById(R.id.btn_get_money).performClick();
        // After withdrawing, tv_price shows 400.00 and the store holds exactly one withdrawal
        // record.
        TestSupport.waitUntil(() -> "400.00".equals(text(R.id.tv_price)));
        assertEquals(1, server.store.list("withdrawals").size());

        home.get().findViewById(R.id.btn_get_money).performClick();
        // A second withdrawal is refused with the "no order to withdraw" toast.
        TestSupport.waitUntil(() -> "提现失败:没有可提现的服务单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dealerHasNoAccountToWithdraw() throws Exception {
        TestSupport.login("13900000001", "654321");
        home = HomeTesting.home();
        // No wait is needed, since these views are hidden as soon as the dealer's home is set up.
        assertEquals(View.GONE, home.get().findViewById(R.id.rl_money_info).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.order_my_account).getVisibility());
    }

    @Test
    public void videoUpdateIsAskedOnce() throws Exception {
        TestSupport.login("13800000001", "123456");
        home = HomeTesting.home();
        home.get().findViewById(R.id.ll_update_video).performClick();
        TestSupport.waitUntil(() -> "更新请求发送成功".equals(ShadowToast.getTextOfLatestToast()));
        home.get().findViewById(R.id.ll_update_video).performClick();
        // A repeat click must be refused with an "already submitted" toast, so the first request
        // is remembered.
        TestSupport.waitUntil(() -> "已提交过更新请求，请等待处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
