/*
 * An OkHttp interceptor that looks at every response. For a 200 reply it reads the whole body and
 * tries to parse it as ParentEntity. If parsing works and the saved login token is judged close to
 * expiry, it logs in again through getNewToken and resends the request with the new token in a
 * "token" header. Otherwise it rebuilds the response around the body it already read. A non-200
 * reply is sent again once, unchanged, when Utils reports the network state as false.
 * isTokenExpired and getNewToken both read the saved "login" JSON, and getNewToken writes a
 * refreshed user back into it.
 */
package com.torvedor.util;

import com.torvedor.FeiMaApplication;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;
import com.google.gson.Gson;
import com.wuxiaolong.androidutils.library.LogUtil;
import com.telvadex.android.base.ParentEntity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Token拦截器
 */
public class TokenInterceptor implements Interceptor {
    /**
     * true means no refresh is running. compareAndSet lets one thread refresh at a time; other
     * threads get their original response.
     */
    final AtomicBoolean isline = new AtomicBoolean(true);  //只去刷新一次

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        LogUtil.i("response.code=" + response.code());
        if (response.code() == 200) {  //如果状态码=200
            MediaType mediaType = response.body().contentType();
            // A body can be read only once, so every path that returns this response must rebuild
            // the body from content.
            String content = response.body().string();
            LogUtil.i("response body:" + content);
            ParentEntity meta = null;
            Gson gson = new Gson();
            try {
                meta = gson.fromJson(content, ParentEntity.class);   //如果不能解释ParentEntity的话会出现Exception
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (meta == null) {
                response = response.newBuilder()
                        .body(ResponseBody.create(mediaType, content))
                        .build();
            }else {
                //如果Token过期且当前没有在刷新，执行刷新token操作
                if (isTokenExpired() && isline.compareAndSet(true, false)) {
                    LogUtil.i("静默自动刷新Token,然后重新请求数据");
                    //重新请求数据
                    String token;
                    try {
                        token = getNewToken();
                    } finally {
                        // The flag is reset in finally so later requests can refresh again even if
                        // getNewToken throws. The exception still leaves intercept.
                        isline.set(true);  //刷新失败也可再次刷新
                    }
                    Request realRequest = chain.request().newBuilder().header("token", token).build();//重新获取头
                    // Calling proceed a second time works only for an application interceptor;
                    // OkHttp lets a network interceptor call it just once.
                    response = chain.proceed(realRequest);
                } else {
                    response = response.newBuilder()
                            .body(ResponseBody.create(mediaType, content))
                            .build();
                }
            }
        }else{
            if (!Utils.getNetWorkState(FeiMaApplication.getInstance())) {
                response.close();
                // newBuilder().build() makes an identical copy, so the retry sends exactly the
                // same request, and its result is returned as it is.
                Request realRequest = chain.request().newBuilder().build();
                response = chain.proceed(realRequest);
            }
        }
        return response;
    }

    /**
     * Token是否过期
     * @return
     */
    private boolean isTokenExpired() {      //也可以在此做自定义的处理 看跟自己的SharedPreference的存储方式
        // Stays false if the saved data, the user, the token or tokenTime is missing or cannot be
        // parsed, so no refresh happens in those cases.
        boolean flag = false;
        Gson gson = new Gson();
        LoginInfo userBean = gson.fromJson(LoginInfo.getStringData(FeiMaApplication.getInstance(), "login"), LoginInfo.class);
        if (userBean != null && userBean.getUser() != null) {
            if (userBean.getUser().getLoginToken() != null) {
                SimpleDateFormat sb = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date dt = sb.parse(userBean.getUser().getTokenTime());   //上次登录的时间
                    long curTime = System.currentTimeMillis();
                    //如果当前时间在接口返回的登录时间5分钟内，则使用接口返回的时间，否则使用本地保存的时间
                    if((curTime - dt.getTime())/60000>5){
                        long curtoken = (curTime - userBean.getUser().getSysitemTime()) / 60000; //距上次登录的分钟数
                        if (curtoken < (userBean.getUser().getTokenExpire() - 300) / 60) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }else{
                        long curtoken = (curTime - dt.getTime()) / 60000; //距上次登录的分钟数
                        if (curtoken < (userBean.getUser().getTokenExpire() - 300) / 60) {
                            flag = false;
                        } else {
                            flag = true;
                        }
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /**
     * 重新刷新token
     * @return
     */
    private String getNewToken() throws IOException {
        Gson gson = new Gson();
        LoginInfo loginInfo = gson.fromJson(LoginInfo.getStringData(FeiMaApplication.getInstance(), "login"), LoginInfo.class);
        //再请求刷新Token放进去
        String username = loginInfo.getUsername();
        String pwd = loginInfo.getPassword();
        // The current token is the fallback; it is returned unless the login request succeeds.
        String newToken = loginInfo.getUser().getLoginToken();  //刷新失败时仍用原token
        Map<String, String> pars = new HashMap<String, String>();
        pars.put("v", FeiMaApplication.cur_version);
        pars.put("uname", username);
        pars.put("upwd", pwd);
        pars.put("deviceToken", Utils.RandomToken(FeiMaApplication.getInstance()));
        StringBuffer sb= new StringBuffer();
        // deviceInfo is built as version||android||sdkVersion||model||company.
        sb.append(FeiMaApplication.cur_version+"||android||").append(FeiMaApplication.sdkVersion+ "||"+FeiMaApplication.model+"||").append(FeiMaApplication.company);
        pars.put("deviceInfo", sb.toString());
        // A synchronous login request made on the thread running this interceptor, so the original
        // call waits for it.
        Response response = DataHandler.setSyncRequest("/app/app-login.htm", pars,FeiMaApplication.getInstance());
        if(response==null){
            newToken = loginInfo.getUser().getLoginToken();
        }else if (response.code() == 200){
            LoginInfo temp = gson.fromJson(response.body().string(), LoginInfo.class);
            if(temp.isSuccess()){
                loginInfo.setUser(temp.getUser());
                // Stamping sysitemTime with the current time makes isTokenExpired measure from
                // this refresh. The saved "login" JSON then keeps the new user.
                loginInfo.getUser().setSysitemTime(System.currentTimeMillis());
                LoginInfo.saveStringData(FeiMaApplication.getInstance(), "login", gson.toJson(loginInfo));
                newToken = temp.getUser().getLoginToken();
            }

        }else{
            // A non-200 login reply is closed and the old token is used again.
            response.close();
            newToken = loginInfo.getUser().getLoginToken();
        }

        return newToken;
    }
}
