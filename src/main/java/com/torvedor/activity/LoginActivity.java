/*
 * Runs the login screen: it fills in the last saved login name and stops the socket background
 * service when it is created. On a button click it checks that both fields are filled in, then
 * posts the credentials with version and device details to the login endpoint through DataHandler.
 * On success, HttpBack parses the reply into LoginInfo, stores it with the credentials, records
 * the login name, calls the application's setTag, and moves to HomeMainActivity. On error, it
 * removes any stored login entry.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.Service.SocketService;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;
import com.telvadex.android.base.ShoveBaseActivity;

import java.util.HashMap;

public class LoginActivity extends ShoveBaseActivity implements View.OnClickListener {
    private EditText phoneNum, passWord;
    private Button login;
    private TextView txtVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ly_login);
        PgyCrashManager.register();
        this.phoneNum = (EditText) findViewById(R.id.et_phoneNum);
        this.passWord = (EditText) findViewById(R.id.et_password);
        txtVersion = (TextView) findViewById(R.id.txt_version);
        txtVersion.setText("版本:" + FeiMaApplication.cur_version);
        this.login = (Button) findViewById(R.id.ib_login);
        // The saved name is filled in only when one exists, so a first launch leaves the field as
        // the layout defines it.
        if (null != OtherInfo.getStringData(this, "loginname")) {
            phoneNum.setText(OtherInfo.getStringData(this, "loginname"));
        }

        login.setOnClickListener(this);
        //尝试停掉后台服务
        try {
            Intent intent = new Intent(this, SocketService.class);
            this.stopService(intent);
        } catch (Exception e) {

        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics pause and resume calls are kept in pairs with the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View view) {
        // Both values are trimmed before the empty check, so input of only spaces, such as "   ",
        // becomes "" and is rejected.
        String phoneStr = phoneNum.getText().toString().trim();
        String PassStr = passWord.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(PassStr)) {
            Toast.makeText(this, "用户名或者密码不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("v", FeiMaApplication.cur_version);
        map.put("uname", phoneStr);
        map.put("upwd", PassStr);
        map.put("deviceToken", Utils.RandomToken(this));
        StringBuffer sb = new StringBuffer();
        // The device string joins its parts with "||" in the order
        // version||android||sdkVersion||model||company.
        sb.append(FeiMaApplication.cur_version + "||android||").append(FeiMaApplication.sdkVersion + "||" + FeiMaApplication.model + "||").append(FeiMaApplication.company);
        map.put("deviceInfo", sb.toString());
        // The callback is given this activity, so its dialog and any navigation stay tied to this
        // screen.
        DataHandler.setRequest("/app/app-login.htm", map, LoginActivity.this, new HttpBack(this));

    }

    /**
     * Handles the login reply; the progress dialog comes from HttpsDialogBack, which is built with
     * the activity.
     */
    public class HttpBack extends HttpsDialogBack {
        public HttpBack(Activity context) {
            super(context);
        }

        @Override
        public void onNetSuccess(String jsonEntity) {
            Gson gson = new Gson();
            // Gson returns null for an empty body, and that case ends with a server-error toast.
            LoginInfo entity = gson.fromJson(jsonEntity, LoginInfo.class);
            if (null == entity) {
                ToastUtils.showToast(LoginActivity.this, "服务器出错啦!");
            } else {
                // Records when this login happened on the device clock before the entity is
                // stored.
                entity.getUser().setSysitemTime(System.currentTimeMillis());
                // Username and password are read from the fields again when the reply arrives, not
                // taken from the request map.
                entity.setUsername(phoneNum.getText().toString().trim());
                entity.setPassword(passWord.getText().toString().trim());
                // The whole entity, credentials included, is stored as JSON under "login", the
                // same key the error path deletes.
                LoginInfo.saveStringData(LoginActivity.this, "login", gson.toJson(entity));
                OtherInfo.saveStringData(LoginActivity.this, "loginname", phoneNum.getText().toString().trim());
                FeiMaApplication.getInstance().setTag();
                Intent intent = new Intent(LoginActivity.this, HomeMainActivity.class);
                LoginActivity.this.startActivity(intent);
                // Finishing removes the login screen from the back stack once the home screen
                // starts.
                LoginActivity.this.finish();
            }
        }

        @Override
        public void onNetonError(String Msg) {
            // A failed request removes any stored "login" entry, then closes the request dialog.
            LoginInfo.deleteData(FeiMaApplication.getInstance(), "login");
            dialogDismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        PgyCrashManager.unregister();
    }
}
