/*
 * Tests the launch routing and the login screen. LaunchActivity finishes itself and starts either
 * LoginActivity or HomeMainActivity, depending on whether a login was stored beforehand.
 * LoginActivity reads the phone and password fields, refuses empty input with a toast, and
 * otherwise sends a request. Only on success does it store the returned LoginInfo and open home; a
 * server error leaves the user on the login screen.
 */
package com.torvedor.home;

import android.content.Intent;
import android.widget.EditText;

import com.torvedor.LaunchActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.HomeMainActivity;
import com.torvedor.activity.LoginActivity;
import com.torvedor.entity.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务1 启动, 任务2 登录 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends TestSupport {

    /**
     * Asserts that the launcher finished, then returns the class name of the activity it started;
     * if nothing was started, getNextStartedActivity returns null and the call fails here.
     */
    private String started() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(launch.isFinishing());
        return shadowOf(launch).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startWithoutLoginOpensLogin() {
        // A fresh test has no stored login, so launch goes to the login screen.
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void startWithStoredLoginOpensHome() throws Exception {
        // TestSupport.login stores a login before the launcher is built, which turns the route to
        // home.
        TestSupport.login("13800000001", "123456");
        assertEquals(HomeMainActivity.class.getName(), started());
    }

    /**
     * Only fills the two fields and clicks; it does not wait, so each caller waits for whatever
     * outcome it expects.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phoneNum)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.ib_login).performClick();
        return activity;
    }

    @Test
    public void loginStoresTheUserAndOpensHome() throws Exception {
        LoginActivity activity = signIn("13800000001", "123456");
        // Login is asynchronous, and the activity finishing after it opens home marks it done.
        TestSupport.waitUntil(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());
        LoginInfo info = HomeTesting.storedLogin();
        assertEquals("13800000001", info.getUsername());
        // The plate comes from the user record the server returned at login.
        assertEquals("粤A12345", info.getData().getCarPlate());
    }

    @Test
    public void emptyPasswordIsRefusedWithAToast() {
        // The empty password is caught before any request, so the toast is asserted at once and
        // nothing is started.
        LoginActivity activity = signIn("13800000001", "");
        assertEquals("用户名或者密码不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysOnLogin() throws Exception {
        LoginActivity activity = signIn("13800000001", "000000");
        // The server's answer arrives asynchronously, so wait until any toast exists before
        // reading its text.
        TestSupport.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // No "login" entry is stored after a failed login, so a later launch would still go to the
        // login screen.
        assertNull(LoginInfo.getStringData(activity, "login"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
