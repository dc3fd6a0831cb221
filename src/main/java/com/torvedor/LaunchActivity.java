package com.torvedor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torvedor.activity.HomeMainActivity;
import com.torvedor.activity.LoginActivity;
import com.torvedor.entity.LoginInfo;

/**
 * 启动页: 已保存登录信息进入主界面, 否则进入登录页
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any saved "login" value, even an empty one, counts as logged in.
        boolean logined = LoginInfo.getStringData(this, "login") != null;
        startActivity(new Intent(this, logined ? HomeMainActivity.class : LoginActivity.class));
        // Finishing right after the launch keeps this page off the back stack.
        finish();
    }
}
