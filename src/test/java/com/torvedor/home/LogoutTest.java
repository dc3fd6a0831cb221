/*
 * Tests the two ways the home screen ends up back at login. For an account with no vehicle signed
 * in, home opens the scanner, and pressing back there logs out both locally and on the server. For
 * an account whose session was taken by another device, home goes straight to login.
 */
package com.torvedor.home;

import android.view.KeyEvent;

import com.torvedor.TestSupport;
import com.torvedor.activity.LoginActivity;
import com.torvedor.entity.LoginInfo;
import com.torvedor.zxing.activity.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 任务4 退出登录, 异地登录回到登录页 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends HomeTesting {

    @Test
    public void backOnTheSignInScannerLogsOutAndHomeGoesToLogin() throws Exception {
        TestSupport.login("13800000002", "123456");   // 没有签入车辆
        home = HomeTesting.home();
        // Home must start the scanner action first, since this account needs a vehicle signed in.
        HomeTesting.waitForScreen(home.get(), "com.shovesoft.intent.MIPCA");

        // Robolectric does not launch started activities, so the scanner is built separately to
        // press back in it.
        MipcaActivityCapture scanner = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        scanner.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitUntil(() -> LoginInfo.getStringData(scanner, "login") == null);
        assertTrue(scanner.isFinishing());
        // The logout must also clear the server-side token of user 102.
        assertNull(server.store.user("102").get("loginToken"));
        HomeTesting.waitForScreen(home.get(), LoginActivity.class.getName());
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void loggedInElsewhereGoesBackToLogin() throws Exception {
        TestSupport.login("13800000001", "123456");
        // A server-side login from another device replaces user 101's session before home is
        // opened.
        server.store.login(server.store.user("101"), "other-device");
        home = HomeTesting.home();
        HomeTesting.waitForScreen(home.get(), "com.shovesoft.intent.LOGIN");
        assertTrue(home.get().isFinishing());
    }
}
