/*
 * Sets up process-wide services once, when the app process starts: push registration and
 * analytics, image loading, the map SDK, an OkHttp client with persistent cookies and a token
 * interceptor, and a local xUtils database. The one instance is published through getInstance, and
 * the static fields (mPushAgent, db, cur_version, device info) are shared state for the rest of
 * the app. A successful push registration saves the device token in OtherInfo preferences and adds
 * it as an alias through setTag; registration broadcasts UPDATE_STATUS_ACTION whether it succeeds
 * or fails. removeTag drops the alias, and background work goes through a lazily created
 * JobManager.
 */
package com.torvedor;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.bumptech.glide.request.target.ViewTarget;
import com.torvedor.Service.MyPushIntentService;
import com.torvedor.entity.OderPush;
import com.torvedor.entity.OtherInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.TokenInterceptor;
import com.torvedor.util.Utils;
import com.torvedor.util.playMusic;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FeiMaApplication extends Application {

    /**
     * Set in onCreate, so any code that runs before the Application is created gets null here.
     */
    private static FeiMaApplication mInstance;

    public static FeiMaApplication getInstance() {
        return mInstance;
    }

    //推送注册结果的广播
    public static final String UPDATE_STATUS_ACTION = "com.torvedor.action.UPDATE_STATUS";
    //推送订单消息的回调
    public UmengCallResultBack mUmengCallResultBack = null;
    /**全局变量**/
    public static String cur_version,sdkVersion = Build.VERSION.RELEASE,model= Build.MODEL, company=Build.MANUFACTURER;
    /**
     * Created by UmengTOT; initPushAgent reuses it so later callers don't register again unless it
     * is still null.
     */
    public static PushAgent mPushAgent;
    public static playMusic mplayMusic;
    /**本地数据库(订单地址修改消息)**/
    public static DbManager db;
    private JobManager jobManager;
    /**
     * Bound to the looper of the thread that constructs the Application, so runnables posted from
     * push callbacks run on that thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // The guard runs setup only once per process; mInstance is assigned first because the
        // register callback started in UmengTOT calls getInstance().setTag.
        if (mInstance == null) {
            mInstance = this;
            //友盟初始化
            UmengTOT();
            initImageLoader(this);
            DataHandler.initShoveLib();
            SDKInitializer.initialize(this);
            ViewTarget.setTagId(R.string.app_name);
            // If the package lookup fails, cur_version stays null and startup carries on.
            try {
                cur_version = Utils.getVersionName(this);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Cookies are kept in SharedPreferences so sessions survive restarts; the client, with
            // 10000 ms connect and read timeouts, becomes the one OkHttpUtils uses for requests.
            ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .addInterceptor(new TokenInterceptor())//添加拦截器
                    .cookieJar(cookieJar)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
            // xUtils must be initialized before getDb can open or create torvedor.db.
            x.Ext.init(this);
            db = x.getDb(new DbManager.DaoConfig().setDbName("torvedor.db"));
        }

    }


    /**
     * 抽取不同场景下的初始化
     * Push推送业务的相关初始化
     */
    public PushAgent initPushAgent() {
        // Reuses the existing agent; when it is null, UmengTOT runs, which also registers again
        // and fires the registration callback once more.
        return mPushAgent == null ? UmengTOT() : mPushAgent;
    }


    /**
     * 统一的ImageLoader初始化方法
     */
    public static void initImageLoader(Context context) {
        // Decoded images are capped at 480x800 in memory, and the disk cache holds up to 1000
        // files or 50 MB (50*1024*1024 = 52428800 bytes), named by MD5 of the URI; LIFO order
        // loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800) // max width, max height，即保存的每个缓存文件的最大长宽
                .threadPoolSize(5) // 线程池内加载的数量
                .threadPriority(8)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCache(new UsingFreqLimitedMemoryCache(4 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheFileCount(1000) // 缓存的文件数量
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)) // connectTimeout(5s), readTimeout(30s)超时时间
                .build();
        ImageLoader.getInstance().init(config);
    }


    /**友盟推送**/
    public PushAgent UmengTOT() {
        mPushAgent = PushAgent.getInstance(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);

        mPushAgent.setPushCheck(false);
        mPushAgent.onAppStart();
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                UmLog.i("um", "device token: " + deviceToken);
                // The stored token is rewritten only when it differs from the new one, but the
                // alias is added in both branches, so every successful registration re-adds it.
                if (OtherInfo.getStringData(FeiMaApplication.this, "devicetoken") != null) {
                    if (!OtherInfo.getStringData(FeiMaApplication.this, "devicetoken").equals(deviceToken)) {
                        OtherInfo.saveStringData(FeiMaApplication.this, "devicetoken", deviceToken);
                    }
                    FeiMaApplication.getInstance().setTag(deviceToken);//推送TAG
                } else {
                    FeiMaApplication.getInstance().setTag(deviceToken);//推送TAG
                    OtherInfo.saveStringData(FeiMaApplication.this, "devicetoken", deviceToken);
                }
                // The same broadcast is sent on failure too, so receivers must check the stored
                // token to learn the outcome.
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }

            @Override

            public void onFailure(String s, String s1) {

                UmLog.i("um", "register failed: " + s + " " + s1);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });
        //自定义推送的消息
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        return mPushAgent;
    }

    /**
     * Only one listener is held in mUmengCallResultBack; a new call to setUmengCallBackListener
     * replaces the previous one.
     */
    public interface UmengCallResultBack {
        void UmengMesg(OderPush order);
    }

    public void setUmengCallBackListener(UmengCallResultBack umengCallResultBack) {
        this.mUmengCallResultBack = umengCallResultBack;
    }


    /**以device token为别名添加到推送服务**/
    public void setTag(String deviceToken) {
        // Goes through initPushAgent so the alias can be added even if the agent has not been
        // created yet; the result is only logged.
        FeiMaApplication.getInstance().initPushAgent().addAlias(deviceToken, "SINA_WEIBO", new UTrack.ICallBack() {
            @Override
            public void onMessage(final boolean success, final String result) {
                Log.i("um", "isSuccess:" + success + "," + result);
                if (success) {
                    Log.i("um", "alias was set successfully.");
                }
                // Posting to handler moves the result print onto the handler's thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        System.out.print("【友盟添加TAG userid】" + (success ? "Success" : "Fail"));
                    }
                });
            }
        });
    }


    /**以本机保存的device token为别名**/
    public void setTag() {
        // Reads the token that the register callback saved under the key "devicetoken".
        setTag(OtherInfo.getStringData(this, "devicetoken"));
    }

    public void removeTag() {
        removeTag(OtherInfo.getStringData(this, "devicetoken"));
    }

    /**后台任务队列(上传照片、到达等)**/
    public synchronized JobManager getJobManager() {
        // getJobManager is synchronized, so two threads making the first call at once still create
        // a single JobManager.
        if (jobManager == null) {
            jobManager = new JobManager(new Configuration.Builder(this).build());
        }
        return jobManager;
    }

    public void removeTag(String deviceToken) {
        // Mirrors setTag and must pass the same alias type string, or the alias added there won't
        // match and won't be removed.
        getInstance().initPushAgent().removeAlias(deviceToken, "SINA_WEIBO", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(final boolean success, String result) {
                        if (success) {
                            Log.i("um", "delet alias was set successfully.");
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                System.out.print("【友盟删除TAG userid】" + (success ? "Success" : "Fail"));
                            }
                        });
                    }
                }
        );
    }
}
