/*
 * A started service that opens a socket connection for the logged-in user and closes it when the
 * service is destroyed. Binding is not supported and throws.
 */
package com.torvedor.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.torvedor.entity.LoginInfo;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;

public class SocketService extends Service {
    private int userId;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("消息","消息服务已启动");
        LoginInfo User = new Gson().fromJson(LoginInfo.getStringData(getApplication(), "login"), LoginInfo.class);
        // Without a saved login, or one with no user, no socket is opened and the user is asked to
        // log in.
        if(User!=null&&User.getUser()!=null){
            userId = User.getUser().getUserId();
            Utils.connectSocket(this, userId);
        }else{
            ToastUtils.showToast(getApplication(),"请先登录");
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.closeConnectSocket();
        Log.e("消息","消息服务关闭");
    }
}
