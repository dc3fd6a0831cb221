/*
 * Runs the driver's home screen: it hosts HomeFragment in menu_frame beside a side drawer that is
 * locked closed and holds the account menu, and it routes incoming orders to accept or grab
 * dialogs. Every server call goes through DataHandler.setRequest with the app version and the
 * login token parsed from the stored "login" JSON. Most replies land in CaptureHttpBack, whose
 * state code (0 to 6) picks the branch. Pending orders are fetched with getNoAcceptOrderList, and
 * the first entry is shown as a dialog. A click on a dialog sends the order with the cached
 * location, or starts a location request and queues a 60-second message that sends with 0,0
 * instead. The isSendata flag lets only one of the location callback and that queued message send.
 * Grab orders arrive through the event bus or a static field of the push service and go through
 * NewQdOrderDialog to grabASingle.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.bumptech.glide.Glide;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.Service.MyPushIntentService;
import com.torvedor.Service.NetWorkStateReceiver;
import com.torvedor.Service.SocketService;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.bus.BusCarSignIn;
import com.torvedor.bus.BusCloseActivity;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.bus.BusRefeshNoAccOrder;
import com.torvedor.bus.BusUpdateHead;
import com.torvedor.entity.AddrChangeBean;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.CheckCashInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.MyInfo;
import com.torvedor.entity.OderInfo;
import com.torvedor.entity.OderPush;
import com.torvedor.entity.OderPushInfo;
import com.torvedor.entity.PushGrabOrder;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.fragment.AccidentInfoFragment;
import com.torvedor.fragment.AccidentListFragment;
import com.torvedor.fragment.AuditFailedFragment;
import com.torvedor.fragment.BaoXiaoListFragment;
import com.torvedor.fragment.BroadcastFragment;
import com.torvedor.fragment.ComplainOrderListFragment;
import com.torvedor.fragment.DealerOrderFragment;
import com.torvedor.fragment.HomeFragment;
import com.torvedor.fragment.MoneyRecordFragment;
import com.torvedor.fragment.MyInfoFragment;
import com.torvedor.fragment.TakenOrderFragment;
import com.torvedor.fragment.financial.FinancialAuditFragment;
import com.torvedor.fragment.financial.FinancialAuditInfoFragment;
import com.torvedor.fragment.home.MapFragment;
import com.torvedor.fragment.myaccout.MyAccoutManagerFragment;
import com.torvedor.fragment.myorders.CompleteOrderListFragment;
import com.torvedor.fragment.myorders.MyOrderManagerFragment;
import com.torvedor.fragment.oil.MyOilManagerFragment;
import com.torvedor.fragment.sendorder.SenderOrderFragment;
import com.torvedor.fragment.shareorder.ShareOrderInfoFragment;
import com.torvedor.fragment.shareorder.ShareOrderManagerFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.GrabSingleOrderHttpBack;
import com.torvedor.manager.HttpsBack;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.Cockroach;
import com.torvedor.util.LocationUtil;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.util.playMusic;
import com.torvedor.view.CircleImageView;
import com.torvedor.view.dialog.CancelOrderDialog;
import com.torvedor.view.dialog.NewOrderDialog;
import com.torvedor.view.dialog.NewQdOrderDialog;
import com.torvedor.zxing.activity.MipcaActivityCapture;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.ParentEntity;
import com.telvadex.android.base.ShoveBaseActivity;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Implements five callbacks: order-allow changes from MapFragment, push results from the
 * application, location results from LocationUtil, NewOrderDialog dismissal, and drawer-open
 * requests from HomeFragment. Each of them forwards into the request methods below.
 */
public class HomeMainActivity extends ShoveBaseActivity implements MapFragment.onOrderAllowListener,FeiMaApplication.UmengCallResultBack,LocationUtil.LocationImpi, NewOrderDialog.CelectedLisener, HomeFragment.DragOpenImpl {

    private DrawerLayout mDrawerLayout;
    private LinearLayout left_layout;
    private TextView name_text;
    private TextView phone_text;
    private TextView signin_car,tv_price;         //签入车辆
    private TextView car_type;          //车辆类型
    private LinearLayout signout_car;
    private LinearLayout order_my_account;
    private LinearLayout ll_update_video;   //更新视频
    /**
     * Only one of newoder and cancelorder is held at a time, because setNoOrderDialog dismisses
     * and nulls the other kind before it builds or reuses its own.
     */
    private NewOrderDialog newoder;
    private NewQdOrderDialog newQdorder;
    private CancelOrderDialog cancelorder;
    private LinearLayout ll_head_root_view;     //头部根布局
    private LinearLayout ll_car_info;           //当前车辆信息
    /**
     * fragmentTransaction is begun in onCreate and committed once there, so it is not reused
     * afterwards.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout ll_my_order_list;      //我的服务单
    private LinearLayout ll_bao_xiao_list;      //保险理赔
    private LinearLayout tv_send_order;         //我的调单
    private TextView btn_get_money;             //提现按钮
    private RelativeLayout rl_money_info;       //提现布局
    private TextView tv_befor_money;            //已提现金额
    private TextView btn_left_cash;             //查看提现记录
    private LinearLayout ll_audit_failed;       //审核不通过
    private LinearLayout ll_scan;               //扫描二维码(签到)
    private LinearLayout ll_share_order;        //共享服务单
    private LinearLayout ll_financial_audit;    //金融审核
    private LinearLayout ll_broadcast;          //广播
    private LinearLayout ll_accident_order_list;//事故车独立端口
    private LinearLayout ll_add_oil;            //我的加油
    private LinearLayout ll_no_complete_orders; //未完成服务单列表
    private LinearLayout time_out_orders;       //超时服务单列表
    private TextView tv_total_orders_numb;      //总计单量
    private LinearLayout ll_complain_orders;    //拒绝提现订单
    private CircleImageView image_head;         //头像
    private NetWorkStateReceiver netWorkStateReceiver;  //网络监听
    /**
     * Holds the list from the last not-accepted-order reply. onEventMainThread(OderPush) only
     * shows a dialog for order numbers found here, and AcceptOderCallBack only opens follow-up
     * screens while it is non-empty. It stays null until the first successful state 2 reply.
     */
    private  ArrayList<OderPush> orderpushlist;//未接订单列表
    private  OderPushInfo orderpushinfo;

    private LBSTraceClient client;


    /**
     * One progress dialog shared by all three order dialogs while they wait for a location.
     * postLocation, the timeout handler and AcceptOderCallBack.onBefore change its text, and
     * AcceptOderCallBack dismisses and nulls it so the next click builds a new one.
     */
    private CustomProgressDialog moderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is visible, so order dialogs and their
        // sound are not hidden behind a screen lock.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PgyCrashManager.register();  //注册蒲公英
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // After the activity is recreated, the fragment manager has already restored the old
        // HomeFragment under this tag. It is removed first so that only the new instance added
        // below stays in menu_frame.
        HomeFragment cfragment = (HomeFragment) fragmentManager.findFragmentByTag("home_fragment");
        if (cfragment!=null){
            FragmentTransaction ftr = getSupportFragmentManager().beginTransaction();
            ftr.remove(cfragment);
            ftr.commit();
        }
        // setContentView must run before the init methods, because they look up the drawer and the
        // menu views by id.
        setContentView(R.layout.activity_main);
        initMainContent();//初始化主界面
        initLeftContent();//初始化左边菜单栏界面
        // Registers with the event bus before any request is sent, so bus events posted in reply
        // to those requests can reach the onEventMainThread handlers.
        EventBus.getDefault().register(this);
        Bundle bundle = new Bundle();
        // HomeFragment gets the "event_bus" flag set to true through its arguments.
        bundle.putBoolean("event_bus", true);
        // replace uses the same "home_fragment" tag that the lookup above searches for on the next
        // recreation.
        fragmentTransaction.replace(R.id.menu_frame, Fragment.instantiate(this, HomeFragment.class.getName(), bundle), "home_fragment");
        fragmentTransaction.commit();
        //启动socket
        Intent intent = new Intent(this, SocketService.class);
        startService(intent);
        // Replays a stored address-change record, if one exists, right after the activity starts.
        showChangeAddrDialog();
        // Parses the stored login. The Trace is built only when both the login and its user are
        // present, with the user id as the entity name.
        LoginInfo userinfo=new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if(userinfo!=null && userinfo.getUser()!=null) {
            // trace is static, so a Trace built by an earlier instance of this activity stays set.
            // In that case the null check below passes even when the current login has no user.
            HomeMainActivity.trace = new Trace(getApplicationContext(), ServerConfig.ServiceId, userinfo.getUser().getUserId() + "", 2);
        }
        //初始化百度鹰眼
        client = Utils.getYingYanClient(this);
        // Tracing starts only for logins that Utils.isMyCompany rejects. startTraceListener is a
        // field initialiser, so it is already set when onCreate runs.
        if(!Utils.isMyCompany(userinfo)) {
            if (HomeMainActivity.trace != null)
                client.startTrace(HomeMainActivity.trace, startTraceListener);
        }
        new LocationUtil(this);
        // Sends allowOrder=1 when the activity starts. A reply that asks for sign-in opens the
        // scan screen; a successful one fetches the pending order list.
        inOrderAllow(1);
    }

    @Override
    protected void onResume() {
        try {
            // The receiver object is built once and then registered on every resume. onPause
            // unregisters it, so registrations stay paired with the resume and pause calls.
            if(netWorkStateReceiver==null)
            netWorkStateReceiver = new NetWorkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netWorkStateReceiver, filter);

            // Runs inside the same try block as the receiver registration, so any exception thrown
            // by either is caught here and ignored.
            deletYidongImg();
        }catch (Exception e){

        }
        super.onResume();
        MobclickAgent.onResume(this);
        // Picks up a grab order that the push service left in its static field while this screen
        // was not in front. A click in the grab dialog clears the field, so the same order is not
        // shown again on a later resume.
        if (MyPushIntentService.pushGrabOrder!=null)
            setGrabOrderDialog(MyPushIntentService.pushGrabOrder);


        // The pending list is fetched again on every resume, so an order that arrived while the
        // screen was paused gets its dialog.
        getNoAcceptOrderList();
    }

    @Override
    public void onPause() {
        if (netWorkStateReceiver != null) {
            unregisterReceiver(netWorkStateReceiver);
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //删除已上传的服务图片
    private void deletYidongImg(){
        // The cleanup runs only when the stored user's dealer id equals "698". Any other dealer
        // id, or a login without a user, skips it.
        LoginInfo userinfo=new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);

        if(userinfo!=null&&userinfo.getUser()!=null){
            if("698".equals(userinfo.getUser().getDealerId())){
                // Utils.removeFileByTime runs on a new plain thread, so the file scan does not
                // block the main thread during onResume.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        Utils.removeFileByTime(Utils.getPath());
                    }
                }.start();

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialogs here stops them from outliving their window. Nulling the fields
        // also releases the anonymous subclasses, which hold a reference to this activity.
        if(newoder!=null){
            newoder.dismiss();
            newoder=null;
        }
        if(cancelorder!=null){
            cancelorder.dismiss();
            cancelorder=null;
        }
        if (moderDialog!=null){
            moderDialog.dismiss();
            moderDialog=null;
        }
        if(newQdorder!=null){
            newQdorder.dismiss();
            newQdorder=null;
        }
        // Removes any queued 0,0 fallback message, so acceptOrder or grabASingle cannot run after
        // the activity is gone.
        homeSendDataHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Stops the application-wide job manager and uninstalls the crash hooks, so those are tied
        // to the lifetime of this screen.
        FeiMaApplication.getInstance().getJobManager().stop();
        Cockroach.uninstall();
        PgyCrashManager.unregister();
    }



    private void initMainContent() {
        // Makes this activity the receiver of UmengMesg. Each push result then triggers
        // inOrderAllow(1).
        FeiMaApplication.getInstance().setUmengCallBackListener(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        // Set up the drawer.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        left_layout= (LinearLayout) findViewById(R.id.left_layout);
        //适应布局
        AutoUtils.autoSize(mDrawerLayout);
        AutoUtils.autoSize(left_layout);



    }

    public void initLeftContent(){
        name_text= (TextView) findViewById(R.id.name_text);
        phone_text= (TextView) findViewById(R.id.phone_text);
        signin_car= (TextView) findViewById(R.id.signin_car);
        car_type= (TextView) findViewById(R.id.car_type);
        signout_car= (LinearLayout) findViewById(R.id.signout_car);
        ll_bao_xiao_list= (LinearLayout) findViewById(R.id.ll_bao_xiao_list);
        // A single listener serves every menu entry and picks its action from the view id in
        // OnAllClickListener.onClick.
        OnAllClickListener allClickListener = new OnAllClickListener();
        ll_bao_xiao_list.setOnClickListener(allClickListener);
        signout_car.setOnClickListener(allClickListener);
        ll_accident_order_list= (LinearLayout) findViewById(R.id.ll_accident_order_list);
        ll_accident_order_list.setOnClickListener(allClickListener);
        ll_broadcast= (LinearLayout) findViewById(R.id.ll_broadcast);
        ll_broadcast.setOnClickListener(allClickListener);
        ll_head_root_view= (LinearLayout) findViewById(R.id.ll_head_root_view);
        ll_car_info= (LinearLayout) findViewById(R.id.ll_car_info);
        ll_share_order= (LinearLayout) findViewById(R.id.ll_share_order);
        ll_share_order.setOnClickListener(allClickListener);
        order_my_account= (LinearLayout) findViewById(R.id.order_my_account);
        order_my_account.setOnClickListener(allClickListener);
        ll_update_video= (LinearLayout) findViewById(R.id.ll_update_video);
        ll_update_video.setOnClickListener(allClickListener);
        tv_send_order= (LinearLayout) findViewById(R.id.tv_send_order);
        tv_send_order.setOnClickListener(allClickListener);
        ll_my_order_list= (LinearLayout) findViewById(R.id.ll_my_order_list);
        ll_my_order_list.setOnClickListener(allClickListener);
        ll_add_oil= (LinearLayout) findViewById(R.id.ll_add_oil);
        ll_add_oil.setOnClickListener(allClickListener);
        time_out_orders= (LinearLayout) findViewById(R.id.time_out_orders);
        time_out_orders.setOnClickListener(allClickListener);
        ll_head_root_view.setOnClickListener(allClickListener);
        ll_financial_audit= (LinearLayout) findViewById(R.id.ll_financial_audit);
        ll_financial_audit.setOnClickListener(allClickListener);
        ll_no_complete_orders= (LinearLayout) findViewById(R.id.ll_no_complete_orders);
        ll_no_complete_orders.setOnClickListener(allClickListener);
        btn_get_money= (TextView) findViewById(R.id.btn_get_money);
        btn_get_money.setOnClickListener(allClickListener);
        rl_money_info = (RelativeLayout) findViewById(R.id.rl_money_info);
        tv_befor_money = (TextView) findViewById(R.id.tv_befor_money);
        btn_left_cash = (TextView) findViewById(R.id.btn_left_cash);
        ll_complain_orders = (LinearLayout) findViewById(R.id.ll_complain_orders);
        btn_left_cash.setOnClickListener(allClickListener);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_total_orders_numb= (TextView) findViewById(R.id.tv_total_orders_numb);
        image_head= (CircleImageView) findViewById(R.id.image_head);
        ll_audit_failed= (LinearLayout) findViewById(R.id.ll_audit_failed);
        ll_complain_orders.setOnClickListener(allClickListener);
        ll_scan = (LinearLayout) findViewById(R.id.ll_scan);
        ll_scan.setOnClickListener(allClickListener);
        LoginInfo cinfo=new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        // The accident list entry is shown only for the user whose id is 881. onNewIntent applies
        // the same check before it opens accident details.
        if(cinfo!=null && cinfo.getUser()!=null && cinfo.getUser().getUserId()==881){
            ll_accident_order_list.setVisibility(View.VISIBLE);
        }
        if(Utils.isMyCompany(cinfo)){
            ll_bao_xiao_list.setVisibility(View.VISIBLE);
        }


        // The login is parsed a second time here. Every entry below that reads user fields sits
        // behind this null check.
        LoginInfo userinfo=new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if(userinfo!=null&&userinfo.getUser()!=null) {
            name_text.setText(userinfo.getUser().getUserNick());
            phone_text.setText(userinfo.getUsername());
            if(userinfo.getData()!=null){
                signin_car.setText(userinfo.getData().getCarPlate());
                car_type.setText("("+userinfo.getData().getCarType()+")");
            }
            // Dealers (isDealer equal to 1) get the extra order, share and audit entries, plus
            // darker header and car backgrounds.
            if(userinfo.getUser().getIsDealer()==1){
                ll_share_order.setVisibility(View.VISIBLE);
                ll_financial_audit.setVisibility(View.VISIBLE);
                tv_send_order.setVisibility(View.VISIBLE);
                ll_my_order_list.setVisibility(View.VISIBLE);
                ll_head_root_view.setBackgroundResource(R.mipmap.left_boss_head_bg);
                ll_car_info.setBackgroundResource(R.mipmap.left_car_bg_black);
                ll_no_complete_orders.setVisibility(View.VISIBLE);
                ll_complain_orders.setVisibility(View.VISIBLE);
            }
            // Runs after the dealer block, so a checkDaily value of "1" hides the financial audit
            // entry even for dealers.
            if("1".equals(userinfo.getUser().getCheckDaily())){
                ll_financial_audit.setVisibility(View.GONE);
            }
            // Utils.needCheck is called again for each comparison. The account entry and the cash
            // figures appear only when it returns neither -1 nor 2. For example, a result of 2
            // hides the withdrawal layout and skips getAccountInfo.
            if(Utils.needCheck(this)!=-1&&Utils.needCheck(this)!=2){
                order_my_account.setVisibility(View.VISIBLE);
            }
            if(Utils.needCheck(this)!=-1&&Utils.needCheck(this)!=2){
                getAccountInfo();
            }else{//无需核算时隐藏提现布局
                rl_money_info.setVisibility(View.GONE);
            }
        }
        // The audit-failed entry is shown only when the parent dealer id equals "7458". Its click
        // listener below is set whatever its visibility is.
        if(cinfo!=null && cinfo.getUser()!=null && "7458".equals(cinfo.getUser().getParentDealerId())){
            ll_audit_failed.setVisibility(View.VISIBLE);
        }
        ll_audit_failed.setOnClickListener(allClickListener);
        // Requests the avatar; the state 6 branch of CaptureHttpBack loads it into image_head.
        getHeadUrl();
    }
    @Override
    public void onOrderAllow(int state) {
            inOrderAllow(state);
    }


    @Override
    public void CelectDe() {
        try{
            if(newoder!=null){
                newoder.dismiss();
                newoder=null;
            }
        }
        catch (Exception e){
        }
        Log.e("home","========celectde");
        getNoAcceptOrderList();
    }

    @Override
    public void open() {
        // Each time the drawer is opened, the cash figures are requested again, so the drawer
        // shows current amounts.
        mDrawerLayout.openDrawer(left_layout);
        getAccountInfo();
    }

    class OnAllClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Most entries open a fragment inside
            // CommonActivity; sign-out, video update and withdrawal send requests instead.
            switch (v.getId()){
                case R.id.signout_car:
                    SentSignStatus();
                    break;
                case R.id.ll_update_video:
                    upDateVideo();
                    break;
                case R.id.ll_bao_xiao_list:
                    CommonActivity.start(HomeMainActivity.this, BaoXiaoListFragment.class);
                    break;
                case R.id.order_my_account:
                    CommonActivity.start(HomeMainActivity.this, MyAccoutManagerFragment.class);
                    break;
                case R.id.tv_send_order:
                    CommonActivity.start(HomeMainActivity.this, SenderOrderFragment.class);
                    break;
                case R.id.ll_my_order_list:
                    CommonActivity.start(HomeMainActivity.this, MyOrderManagerFragment.class);
                    break;
                case R.id.ll_financial_audit:
                    CommonActivity.start(HomeMainActivity.this, FinancialAuditFragment.class);
                    break;
                case R.id.ll_head_root_view:
                    CommonActivity.start(HomeMainActivity.this, MyInfoFragment.class);
                    break;
                case R.id.ll_broadcast:
                    CommonActivity.start(HomeMainActivity.this, BroadcastFragment.class,null);
                    break;
                case R.id.ll_accident_order_list:
                    CommonActivity.start(HomeMainActivity.this, AccidentListFragment.class);
                    break;
                case R.id.ll_audit_failed:
                    CommonActivity.start(HomeMainActivity.this,AuditFailedFragment.class);
                    break;
                case R.id.ll_add_oil:
                    CommonActivity.start(HomeMainActivity.this,MyOilManagerFragment.class);
                    break;
                case R.id.time_out_orders:
                    // The timeout list and the unfinished list both open MyOrderManagerFragment;
                    // only the "from" value differs: 1 for timed-out orders and 2 for unfinished
                    // ones.
                    Bundle bundle = new Bundle();
                    bundle.putInt("from",1);
                    CommonActivity.start(HomeMainActivity.this, MyOrderManagerFragment.class,bundle);
                    break;
                case R.id.ll_no_complete_orders:
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("from",2);
                    CommonActivity.start(HomeMainActivity.this, MyOrderManagerFragment.class,bundle1);
                    break;
                case R.id.btn_get_money://提现
                    getMoney();
                    break;
                case R.id.ll_scan://扫描二维码
                    // Opens the QR capture screen with isSing set to false.
                    Intent intent = new Intent(HomeMainActivity.this, MipcaActivityCapture.class);
                    intent.putExtra("isSing", false);
                    startActivity(intent);
                    break;
                case R.id.btn_left_cash://查看提现记录
                    CommonActivity.start(HomeMainActivity.this, MoneyRecordFragment.class);
                    break;
                case R.id.ll_share_order:
                    CommonActivity.start(HomeMainActivity.this, ShareOrderManagerFragment.class);
                    break;
                case R.id.ll_complain_orders:
                    CommonActivity.start(HomeMainActivity.this, ComplainOrderListFragment.class);
                    break;
            }

        }
    }

    //升级个人视频
    private void upDateVideo(){
        // Sends a video update request with the version and login token. UpdateVideoHttpBack
        // reports the result as a toast.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/sign/get-video.htm",param, this, new UpdateVideoHttpBack(this));
    }

    //更新视频回调
    public class UpdateVideoHttpBack extends HttpsDialogBack {
        private Activity context;
        public UpdateVideoHttpBack(Activity context) {
            super(context);
            this.context=context;

        }
        @Override
        public void onNetSuccess(String response) {
            // A status of 1 counts as success. Any other status shows the server's message after
            // the failure text.
            ResponeMessage message=new Gson().fromJson(response,ResponeMessage.class);
            Log.e("视频",response);
            if(message.getStatus()==1){
                ToastUtils.showToast(context,"更新请求发送成功");
            }else{
                ToastUtils.showToast(context,"更新请求发送失败:"+message.getMessage());
            }

        }
        @Override
        public void onError(Call request, Exception e, int id) {
            // The parent's error handling runs first, then the exception text is shown to the
            // user.
            super.onError(request,e,id);
            Log.e("视频",e.toString());
            ToastUtils.showToast(context,"访问网络失败:"+e.getMessage());
        }
    }

    /**
     * Sends a withdrawal request. The state 4 branch refreshes the cash figures when the request
     * succeeds.
     */
    private void getMoney(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/check/withdraw.htm",param, this, new CaptureHttpBack(this,4,1));
    }

    /**
     * Requests the cash summary. The state 5 branch fills in the withdrawn amount, the amount
     * under review and the total order count.
     */
    private void getAccountInfo(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/check/cash.htm",param, this, new CaptureHttpBack(this,5,1));
    }

    /**
     * Requests the user profile, which carries the avatar URL read in the state 6 branch.
     */
    private void getHeadUrl(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/app/user-info.htm",param, this, new CaptureHttpBack(this,6,1));
    }

    /**
     * 查询是否可接单
     */
    private void inOrderAllow(int state){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        // The same state is passed to CaptureHttpBack as allowstate, so the BusAllowRefresh posted
        // on success carries the value that was sent.
        param.put("allowOrder", String.valueOf(state));
        DataHandler.setRequest("/driver/order/order-allow.htm",param, this, new CaptureHttpBack(this,1,state));
        Log.e("友盟","inOrderAllow==");
    }

    /**
     * 发起签出
     */
    private void SentSignStatus(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        // State 0 marks this as sign-out. On success the cached "ledDevice" value is cleared and
        // the MIPCA intent screen opens.
        DataHandler.setRequest("/sign/out",param, this, new CaptureHttpBack(this,0,0));
    }

    /**
     * 获取未接订单列表
     */
    private void getNoAcceptOrderList(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        // State 2: on success the reply is parsed again as OderPushInfo, orderpushlist is
        // replaced, and its first entry is shown.
        DataHandler.setRequest("/driver/order/not-accept-list.htm",param, this, new CaptureHttpBack(this,2,0));
        Log.e("友盟","进入getOnOderlist方法");
    }

    //接单
    private void acceptOrder(Double lat,Double lng,OderPush orderinfo){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        // The coordinates are sent as decimal strings. The timeout path passes 0.0 and 0.0, so the
        // server receives "0.0" for both.
        param.put("orderNo",orderinfo.getOrderNo());
        param.put("lng",String.valueOf(lng));
        param.put("lat",String.valueOf(lat));
        Log.e("接单","调用接口接单接口orderNo="+orderinfo.getOrderNo()+"type="+orderinfo.getOrdertype());
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        // Order type 1 goes to the accept endpoint with callback state 1. Any other type goes to
        // the cancel-confirm endpoint with state 0.
        if(orderinfo.getOrdertype()==1) {
            DataHandler.setRequest("/driver/order/accept-order.htm", param, this, new AcceptOderCallBack(this,1,orderinfo.getOrderNo()));
        }else{
            DataHandler.setRequest("/driver/order/cancel-confirm-order.htm", param, this, new AcceptOderCallBack(this,0,orderinfo.getOrderNo()));
            // The cached order record is deleted as soon as the cancel confirmation is sent,
            // before any reply arrives, so it is gone even if the request fails.
            Utils.deletCacheOrderInfo(orderinfo.getOrderNo());
        }
    }


    public void onEventMainThread(BusCarSignIn bus){
        // State 0 means a car was activated: the plate and type are shown again and order-allow is
        // re-sent with 1. Any other state sends the user to LoginActivity and closes this screen.
        if(bus.state==0) {//激活车辆成功
            LoginInfo info=new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
            if(info!=null&&info.getUser()!=null) {
                signin_car.setText(info.getData().getCarPlate());
                car_type.setText("("+info.getData().getCarType()+")");
            }
            inOrderAllow(1);
        }else{//切换到login界面
            Intent intent=new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Another screen can request a new fetch of the pending list through this event.
     */
    public void onEventMainThread(BusRefeshNoAccOrder bus){
        if(bus != null){
            getNoAcceptOrderList();
        }
    }

    public void onEventMainThread(BusUpdateHead head){
        getHeadUrl();
    }

    /**
     * Clearing the static field after showing the dialog stops onResume from showing the same grab
     * order a second time.
     */
    public void onEventMainThread(PushGrabOrder pushGrabOrder){
        Log.e("友盟","抢单bus消息收到");
        if(pushGrabOrder!=null){
            setGrabOrderDialog(pushGrabOrder);
            MyPushIntentService.pushGrabOrder=null;
        }
    }

    public void onEventMainThread(BusCloseActivity closeActivity){
        if(closeActivity != null){
            finish();
        }
    }

    /**
     * Runs the same replay of the stored address change that onCreate does.
     */
    public void onEventMainThread(AddrChangeBean bean){
            showChangeAddrDialog();
    }

    public void setGrabOrderDialog(final PushGrabOrder pushGrabOrder){
        Log.e("友盟","创建对话框" );
        // The sound depends on the order type. The shared player is created on first use and kept
        // on the application.
        if (FeiMaApplication.mplayMusic != null) {
            FeiMaApplication.mplayMusic.initplayMedia(this,pushGrabOrder.getOrderType()); //播放音乐
        } else {
            FeiMaApplication.mplayMusic = new playMusic();
            FeiMaApplication.mplayMusic.initplayMedia(this,pushGrabOrder.getOrderType());//播放音乐
        }
        // If a grab dialog is already showing, its text and countdown are updated in place, so a
        // second push does not stack a second dialog.
        if(newQdorder!=null&&newQdorder.isShowing()) {
            newQdorder.setServiceType("服务类型 ："+pushGrabOrder.getHelpTypeText());
            newQdorder.setAidAddress("救援地点 ： "+pushGrabOrder.getAddr());
            newQdorder.setLeftTime(pushGrabOrder);
        }else {
            // The anonymous subclass captures the pushGrabOrder it was built for. Its click always
            // acts on that order, even when a later push updated the shown text.
            newQdorder=new NewQdOrderDialog(this) {
                @Override
                public void intiViewData() {
                    serviceType.setText("服务类型 ："+pushGrabOrder.getHelpTypeText());
                    aidAddress.setText("救援地点 ： "+pushGrabOrder.getAddr());
                    newQdorder.setLeftTime(pushGrabOrder);
                }

                @Override
                public void onClick(View v) {
                    MyPushIntentService.pushGrabOrder=null;
                    if (FeiMaApplication.mplayMusic != null) {
                        try {
                            FeiMaApplication.mplayMusic.Stop();//停止播放音乐
                        } catch (Exception e) {
                        }
                    }

                    // With no cached location: the flag is cleared, a what=1 fallback is queued
                    // for 60000 ms, and a location request starts with isQD set to true, so
                    // postLocation sends a grab rather than an accept.
                    if(Utils.bdLocation==null){
                        HomeMainActivity.this.isSendata = false;
                        Message msg = homeSendDataHandler.obtainMessage();
                        msg.obj = pushGrabOrder;
                        msg.what = 1;
                        homeSendDataHandler.sendMessageDelayed(msg, 60000);
                        if (moderDialog == null) {
                            moderDialog = new CustomProgressDialog(HomeMainActivity.this, "定位中...");
                        }
                        moderDialog.setCancelable(true);
                        moderDialog.show();
                        LocationUtil loact = new LocationUtil();
                        loact.startLocation(HomeMainActivity.this, pushGrabOrder,true);
                    }else {
                        // Utils.bdLocation holds the last known position, so with a cached value
                        // the grab is sent at once without waiting.
                        grabASingle(pushGrabOrder, Utils.bdLocation.getLatitude(), Utils.bdLocation.getLongitude());
                    }
                    // The dialog dismisses itself after any click and drops its reference, so the
                    // next push builds a new one.
                    if (newQdorder != null) {
                        newQdorder.dismiss();
                        newQdorder = null;
                    }
                }
            };
            // A dialog shown for a finishing activity can fail with a bad window token, so it is
            // shown only while the activity is alive.
            if(!isFinishing()){
                newQdorder.show();
            }
        }
    }

    public void setNoOrderDialog(final OderPush info){
        // Unlike the grab path, a failure while setting up the existing player is caught here and
        // reported as a toast.
        if (FeiMaApplication.mplayMusic != null) {
            try {
                FeiMaApplication.mplayMusic.initplayMedia(this, info.getOrdertype()); //播放音乐
            } catch (Exception e) {
                ToastUtils.showToast(this,"播放器初始化失败");
            }
        } else {
            FeiMaApplication.mplayMusic = new playMusic();
            FeiMaApplication.mplayMusic.initplayMedia(this, info.getOrdertype());//播放音乐
        }

            // Order type 1 is a new order shown in NewOrderDialog. Any other type is a
            // cancellation that needs a confirmation, shown in CancelOrderDialog.
            if (info.getOrdertype() == 1) {
                if(cancelorder!=null){
                    cancelorder.dismiss();
                    cancelorder=null;
                }
                Log.e("接单","对话框:"+info.getOrderNo());
                // A dialog that is already showing is updated with the new order's text and
                // countdown instead of being replaced.
                if (newoder != null && newoder.isShowing()) {
                    newoder.setServiceType(info.getHelpTypeText());
                    newoder.setAidAddress(info.getAddr());
                    newoder.setLeftTime(info);
                    newoder.setNote("备注 ： "+info.getOrderMark());
                } else {
                    // The anonymous dialog captures info. A click always answers the order it was
                    // built for, even after the in-place updates above change its text.
                    newoder = new NewOrderDialog(this) {
                        @Override
                        public void intiViewData() {
                            serviceType.setText(info.getHelpTypeText());
                            aidAddress.setText(info.getAddr());
                            newoder.setLeftTime(info);
                            if (!TextUtils.isEmpty(info.getOrderMark()))
                                tvNote.setText("备注 ： " + info.getOrderMark());
                        }

                        @Override
                        public void onClick(View v) {
                            // Only the take-activity button stores the order number, under the
                            // "helpOrderNo" key that AcceptOderCallBack reads.
                            if (v.getId() == R.id.btn_take_activiy_order) {
                                SharedPreferenceAccesser.saveStringData(HomeMainActivity.this, "helpOrderNo", info.getOrderNo());
                            }
                            // This is the same wait-or-send choice as in the grab dialog, but with
                            // what=0 and isQD set to false, so either path ends in acceptOrder.
                            if (Utils.bdLocation == null) {
                                HomeMainActivity.this.isSendata = false;
                                Message msg = homeSendDataHandler.obtainMessage();
                                msg.obj = info;
                                msg.what = 0;
                                homeSendDataHandler.sendMessageDelayed(msg, 60000);
                                if (moderDialog == null) {
                                    moderDialog = new CustomProgressDialog(HomeMainActivity.this, "定位中...");
                                }
                                moderDialog.setCancelable(true);
                                moderDialog.show();
                                LocationUtil loact = new LocationUtil();
                                loact.startLocation(HomeMainActivity.this, info, false);
                            } else {
                                acceptOrder(Utils.bdLocation.getLatitude(), Utils.bdLocation.getLongitude(), info);
                            }
                            if (FeiMaApplication.mplayMusic != null) {
                                try {
                                    FeiMaApplication.mplayMusic.Stop();//停止播放音乐
                                } catch (Exception e) {
                                }
                            }
                            // The new-order dialog dismisses itself after any click, while the
                            // reply of the request is still pending.
                            dismiss();
                        }
                    };
                    // Registers this activity for CelectDe, which fetches the pending list again
                    // after the dialog is closed.
                    newoder.SetOnCelectedLisener(this);
                    if(!isFinishing()){
                        try {
                            newoder.show();
                        }catch (Exception e){

                        }

                    }

                }
            } else {
                // Dropping the new-order dialog keeps at most one order dialog on screen.
                if(newoder!=null){
                    newoder.dismiss();
                    newoder=null;
                }
                // An existing cancel dialog is refilled even when it is not showing. An empty
                // order mark is shown as "无".
                if (cancelorder != null) {
                    cancelorder.setTvServiceType(info.getHelpTypeText());
                    cancelorder.setAidAddress(info.getAddr());
                    cancelorder.setTvCancelorderDesc(info.getCancelInfo());
                    cancelorder.setTvNote(TextUtils.isEmpty(info.getOrderMark()) ? "无" : info.getOrderMark());
                } else {
                    cancelorder = new CancelOrderDialog(this) {
                        @Override
                        public void initViewData() {
                            tvServiceType.setText(info.getHelpTypeText());
                            aidAddress.setText(info.getAddr());
                            tvCancelorderDesc.setText(info.getCancelInfo());
                            tvNote.setText("备注:" + (TextUtils.isEmpty(info.getOrderMark()) ? "无" : info.getOrderMark()));
                        }

                        // The cancel dialog does not dismiss itself on click. AcceptOderCallBack
                        // dismisses it once the server accepts, and an empty list fetch also
                        // closes it.
                        @Override
                        public void onClick(View v) {
                            if (FeiMaApplication.mplayMusic != null) {
                                try {
                                    FeiMaApplication.mplayMusic.Stop();//停止播放音乐
                                } catch (Exception e) {
                                }

                            }
                            if (Utils.bdLocation == null) {
                                HomeMainActivity.this.isSendata = false;
                                Message msg = homeSendDataHandler.obtainMessage();
                                msg.obj = info;
                                msg.what = 0;
                                homeSendDataHandler.sendMessageDelayed(msg, 60000);
                                if (moderDialog == null) {
                                    moderDialog = new CustomProgressDialog(HomeMainActivity.this, "定位中...");
                                }
                                moderDialog.setCancelable(true);
                                moderDialog.show();
                                LocationUtil loact = new LocationUtil();
                                loact.startLocation(HomeMainActivity.this, info, false);
                            } else {
                                acceptOrder(Utils.bdLocation.getLatitude(), Utils.bdLocation.getLongitude(), info);
                            }
                        }
                    };
                    // As above, the dialog is shown only while the activity is not finishing.
                    if (!isFinishing()) {
                        cancelorder.show();
                    }

                }
            }


    }
    /**
     * Cleared by each dialog click that has to wait for a location, and set once an order has been
     * sent. Example: a click at 0 s queues the fallback; a position arriving at 5 s finds the flag
     * false, removes the message and sends, setting the flag. If no position comes, the message
     * sends at 60 s with 0,0, and a later position is ignored.
     */
    private boolean isSendata = false;
    // 定位超时后以 0,0 坐标提交
    private Handler homeSendDataHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A location callback that sends removes the delayed message (postLocation), so it
            // cannot resend its order after a later click resets the flag.
            if(!isSendata) {
                // Unlike postLocation, this path updates the progress text for both grab and
                // accept.
                if(moderDialog!=null)
                    moderDialog.setDialogText("正在处理...");
                isSendata = true;
                // what=1 comes only from the grab dialog, so msg.obj is a PushGrabOrder. Every
                // other what value carries an OderPush.
                if(msg.what==1){
                    PushGrabOrder order = (PushGrabOrder) msg.obj;
                    Log.e("抢单", "定位失败,调用抢单接口");
                    grabASingle(order,0.0,0.0);
                }else {
                    OderPush info = (OderPush) msg.obj;
                    acceptOrder(0.0,0.0,info);
                }
            }
        }
    };

    @Override
    public void postLocation(Double lat, Double lng,Object obj,boolean isQD) {
        // A fix that still sends drops the 0,0 fallback queued by the same click.
        if (!isSendata) {
            // removeCallbacksAndMessages(null) removes every pending message of this handler, not
            // only the one queued by the last click.
            homeSendDataHandler.removeCallbacksAndMessages(null);
        }
        // isQD is true only for requests started by the grab dialog, so obj is a PushGrabOrder.
        // The grab branch sets the flag after sending and leaves the progress text unchanged.
        if(isQD&&!isSendata) {
            PushGrabOrder order= (PushGrabOrder) obj;
            Log.e("抢单", "定位成功,调用抢单接口");
            grabASingle(order,lat,lng);
            isSendata = true;
        }else if (!isSendata) {
            if(moderDialog!=null)
                moderDialog.setDialogText("正在处理...");
            isSendata = true;
            // The cast relies on the order dialogs passing an OderPush together with isQD set to
            // false.
            OderPush info= (OderPush) obj;
            acceptOrder(lat,lng,info);
        }
    }

    @Override
    public void UmengMesg(OderPush resultInfo) {
        Log.e("友盟","UmengMesg========");
        // Each push result re-runs the order-allow check with 1, which fetches the pending list
        // again when it succeeds.
        inOrderAllow(1);
    }

    public void onEventMainThread(OderPush event){
        if(event!=null) {
            boolean istrue = false;
            // The loop checks orderpushlist for null on every pass. A null or empty list therefore
            // finds nothing and ends in the toast.
            for (int i = 0; orderpushlist != null && i < orderpushlist.size(); i++) {
                if (orderpushlist.get(i).getOrderNo().equals(event.getOrderNo())) {
                    istrue = true;
                    break;
                }
            }
            // Only orders still present in the last fetched list get a dialog. An order that was
            // already accepted, and so dropped from the list, shows "该订单已操作" instead.
            if (istrue) {
                setNoOrderDialog(event);
            }else{
                Toast.makeText(this,"该订单已操作",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinish = false;
        // Only the first press of the back key is handled. Repeat events from holding the key and
        // all other keys return false without calling the parent class.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitfinish();
            isFinish = true;
        }
        return isFinish;
    }

    private boolean isExit = false;
    private void exitfinish(){
        // Two back presses within 2000 ms close the screen. Example: presses at 0 s and 1.5 s
        // finish the activity; presses at 0 s and 2.5 s only show the toast twice, because the
        // timer has already reset isExit.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // The TimerTask runs on the Timer's own thread and only resets the flag there.
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
        }
    }


    private void exit(){
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        if (info != null&&info.getUser()!=null) {
            param.put("loginToken",info.getUser().getLoginToken());
        }
        // State 3: on success the socket service is stopped, the push tag and stored login are
        // removed, and LoginActivity opens. The error path also logs out locally.
        DataHandler.setRequest("/app/app-logout.htm",param, this, new CaptureHttpBack(this,3,0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        Bundle bundle = new Bundle();
        // message_from defaults to 0 when the extra is absent. Values 4 and anything above 9 open
        // no screen.
        int from = intent.getIntExtra("message_from", 0);
        // The "accidentNo" extra is stored under "orderNo" for sources 6 and 9 and under
        // "accidentNo" for every other source. Example: from=6 with accidentNo "X" opens
        // TakenOrderFragment with orderNo "X".
        if (from == 6 || from == 9)
            bundle.putString("orderNo",intent.getStringExtra("accidentNo"));
        else
            bundle.putString("accidentNo",intent.getStringExtra("accidentNo"));
        switch (from) {
            case 0:
                // Source 0 opens accident details only for the user whose id is 881, the same user
                // for whom the accident list entry is shown. Any other user gets nothing.
                if (info != null && info.getUser() != null &&info.getUser().getUserId() == 881)
                    CommonActivity.start(this, AccidentInfoFragment.class, bundle);
                break;
            case 1:
                CommonActivity.start(this,ShareOrderInfoFragment.class,bundle);
                break;
            case 2:
                CommonActivity.start(this,DealerOrderFragment.class,bundle);
                break;
            case 3:
                // Sources 3, 5 and 7 all open FinancialAuditInfoFragment, with checkStatus set to
                // 0, 2 and 25 respectively.
                bundle.putInt("checkStatus",0);
                CommonActivity.start(this,FinancialAuditInfoFragment.class,bundle);
                break;
            case 5:
                bundle.putInt("checkStatus",2);
                CommonActivity.start(this,FinancialAuditInfoFragment.class,bundle);
                break;
            case 6:
                CommonActivity.start(this,TakenOrderFragment.class,bundle);
                break;
            case 7:
                bundle.putInt("checkStatus",25);
                CommonActivity.start(this,FinancialAuditInfoFragment.class,bundle);
                break;
            case 8:
                CommonActivity.start(this,CompleteOrderListFragment.class,bundle);
                break;
            case 9:
                CommonActivity.start(this,TakenOrderFragment.class,bundle);
                break;
        }
    }

    /**
     * 抢单
     */
    public  void grabASingle(PushGrabOrder singleEntity,Double lat,Double lng) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", singleEntity.getOrderNo());
        param.put("lng",String.valueOf(lng));
        param.put("lat",String.valueOf(lat));
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(this, "login"), LoginInfo.class);
        // Only the parsed login is checked for null here; its user is read without a check.
        if (info != null)
            param.put("loginToken", info.getUser().getLoginToken());

        // The shared progress dialog is passed on as it stands. It is null when a cached location
        // allowed the grab without waiting.
        DataHandler.setRequest("/qd/qd.htm", param, this, new GrabSingleOrderHttpBack(this, moderDialog, singleEntity.getOrderNo()));
    }


    /**
     * One callback class for every request of this screen. state picks the branch in onResponse,
     * and allowstate is only read in state 1.
     */
    public class CaptureHttpBack extends StringDialogCallback {
        Activity context;
        int state=0;
        int allowstate=0;
        private CustomProgressDialog mLoadingDialog;
        public CaptureHttpBack(Activity context,int state,int allowstate){
            this.context=context;
            this.allowstate=allowstate;
            this.state=state;
            // mLoadingDialog is created in the constructor and dismissed once a reply parses, or
            // on error.
            if (mLoadingDialog == null) {
                mLoadingDialog = new CustomProgressDialog(this.context, "正在处理...");
            }
        }

        @Override
        public void onResponse(String response, int id) {
            if (context != null) {
                ParentEntity parent = null;
                // First parse, into the generic ParentEntity. If parsing throws, parent stays null
                // and the whole reply is ignored.
                try {
                    parent = new Gson().fromJson(response, ParentEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }  //第一次解析
                if(parent != null){
                    if (mLoadingDialog!=null)
                        mLoadingDialog.dismiss();
                    // When the account is logged in elsewhere, the push tag is removed, the LOGIN
                    // intent opens within this package, and this screen closes with no transition.
                    if (parent.isLoginOther()) { //判断是否在异地登陆
                        FeiMaApplication.getInstance().removeTag();
                        Intent login = new Intent("com.shovesoft.intent.LOGIN");
                        login.setPackage(context.getPackageName());
                        context.startActivity(login);
                        finish();
                        overridePendingTransition(0 ,0);
                    }
                    if(state==0){//签出返回
                        if(parent.isSuccess()){
                            Toast.makeText(HomeMainActivity.this, "签出成功", Toast.LENGTH_LONG).show();
                            //清空缓存led
                            SharedPreferenceAccesser.saveStringData(HomeMainActivity.this, "ledDevice", "");
                            Intent login = new Intent("com.shovesoft.intent.MIPCA");
                            login.setPackage(HomeMainActivity.this.getPackageName());
                            startActivity(login);
                        }else{
                            Toast.makeText(HomeMainActivity.this,parent.message, Toast.LENGTH_LONG).show();
                        }
                    }else if(state==1){//查询是否可接单
                        // isSignIn is checked before isSuccess, so a reply that asks for sign-in
                        // always opens the scan screen.
                        if(parent.isSignIn()){  //需要签入
                            Intent login = new Intent("com.shovesoft.intent.MIPCA");
                            login.setPackage(HomeMainActivity.this.getPackageName());
                            startActivity(login);
                            Log.e("友盟","inOrderAllow==parent.isSignIn=="+parent.isSignIn());
                        }else if(parent.isSuccess()){//签入,且请求成功
                            getNoAcceptOrderList();
                            // BusAllowRefresh carries allowstate, the value sent as allowOrder, so
                            // listeners see the state the server accepted.
                            EventBus.getDefault().post(new BusAllowRefresh(allowstate));
                        }else{
                            Toast.makeText(HomeMainActivity.this,parent.message, Toast.LENGTH_LONG).show();
                        }
                    }else if(state==2){//查询未处理订单
                        if(parent.isSuccess()){
                            // Second parse of the same reply, this time into OderPushInfo to read
                            // the order list.
                            orderpushinfo=new Gson().fromJson(response.toString(), OderPushInfo.class); //第二次解析
                            if(orderpushinfo!=null){//判断订单列表JSON是否有数据返回
                                orderpushlist=orderpushinfo.getData();//取出订单列表
                                if(orderpushlist!=null&&orderpushlist.size()>0){//判断订单列表是否有数据
                                    //主动查询未接订单
                                    setNoOrderDialog(orderpushlist.get(0));//数据存在,执行弹出接单框
                                }else{//关闭我的弹出框
                                    // An empty list means nothing is pending: the sound stops and
                                    // both order dialogs close.
                                    if (FeiMaApplication.mplayMusic != null) {
                                        FeiMaApplication.mplayMusic.Stop();
                                    }
                                    if(newoder!=null){
                                        newoder.dismiss();
                                        newoder=null;
                                    }
                                    if(cancelorder!=null){
                                        cancelorder.dismiss();
                                        cancelorder=null;
                                    }
                                }

                            }
                        }else{
                            Toast.makeText(HomeMainActivity.this,parent.message, Toast.LENGTH_LONG).show();
                        }
                    }else if(state==3){//退出登录
                        // Logout stops the socket service that onCreate started, removes the push
                        // tag and the stored login, then returns to LoginActivity.
                        Intent socketIntent = new Intent(HomeMainActivity.this, SocketService.class);
                        stopService(socketIntent);
                        FeiMaApplication.getInstance().removeTag();
                        LoginInfo.deleteData(HomeMainActivity.this, "login");
                        Intent intent=new Intent(HomeMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }else if(state==4){//提现
                        if(parent.isSuccess()){
                            ToastUtils.showToast(HomeMainActivity.this,"提现成功");
                            // A successful withdrawal requests the cash summary again, so the
                            // drawer figures update.
                            getAccountInfo();
                        }else{
                            ToastUtils.showToast(HomeMainActivity.this,"提现失败:"+parent.message);
                        }
                    }else if(state==5){
                        Log.e("提现","钱返回:"+response);
                        if(parent.isSuccess()){//返回正确
                            CheckCashInfo checkCashInfo = new Gson().fromJson(response, CheckCashInfo.class); //第二次解析
                            if(checkCashInfo!=null&&checkCashInfo.getData()!=null) {
                                // Each missing group (paid, under review, total) is shown as zero,
                                // so old figures do not stay on screen.
                                if (checkCashInfo.getData().getPaied()!=null) {//已提现
                                    tv_befor_money.setText("已提现"+ Utils.getAmountFromat(checkCashInfo.getData().getPaied().getPrice().doubleValue()) +"元");
                                }else{
                                    tv_befor_money.setText("已提现" + Utils.getAmountFromat(0.00)+"元");
                                }
                                if (checkCashInfo.getData().getChecked()!=null) {//审核中
                                    tv_price.setText(Utils.getAmountFromat(checkCashInfo.getData().getChecked().getPrice().doubleValue()));
                                }else{
                                    tv_price.setText(Utils.getAmountFromat(0.00));
                                }
                                if (checkCashInfo.getData().getTotal()!=null) {//总单量
                                    tv_total_orders_numb.setText("总单量:"+checkCashInfo.getData().getTotal().getNum());
                                }else{
                                    tv_total_orders_numb.setText("总单量:"+0);
                                }
                            }
                        }
                    }else if(state==6){
                        if(parent.isSuccess()){
                            MyInfo myInfo=new Gson().fromJson(response,MyInfo.class);
                            // The avatar is loaded only when the profile carries a non-empty URL.
                            // Glide gets the application context rather than the activity.
                            if(myInfo.getData()!=null&&!TextUtils.isEmpty(myInfo.getData().getAvatar()))
                            Glide.with(HomeMainActivity.this.getApplicationContext()).load(myInfo.getData().getAvatar()).into(image_head);
                        }
                    }


                }
            }
        }

        @Override
        public void onError(Call request, Exception e, int id) {
            if(context!=null) {
                // A logout whose request fails still clears the stored login and returns to
                // LoginActivity. Every other state only shows a generic error toast.
                mLoadingDialog.dismiss();
                if (state==3){
                    LoginInfo.deleteData(HomeMainActivity.this, "login");
                    Intent intent=new Intent(HomeMainActivity.this, LoginActivity.class);
                    HomeMainActivity.this.startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(context, context.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * 接单返回
     */
    class AcceptOderCallBack extends StringDialogCallback {
        Activity context;
        int state=0;
        String orderNo;
        AcceptOderCallBack(Activity context,int state,String orderNo) {
            super();
            this.context = context;
            this.state=state;
            this.orderNo=orderNo;
        }

        @Override
        public void onBefore(Request request, int id) {
            super.onBefore(request, id);
            // Changes the text of the shared progress dialog when it exists. It does not exist
            // when a cached location let the click send at once.
            if(moderDialog!=null)
                moderDialog.setDialogText("正在提交数据....");
        }

        @Override
        public void onResponse(String response, int id) {
            Log.e("接单", ">>>>>>" + response);
            // The progress dialog is dismissed and nulled on any reply, so the next waiting click
            // builds a fresh one.
            if(moderDialog!=null){
                moderDialog.dismiss();
                moderDialog=null;
            }
            ParentEntity parent = null;
            try {
                parent = new Gson().fromJson(response, ParentEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An empty or unreadable reply is a failed request: the list is fetched again as on error.
            if (parent == null) {
                Toast.makeText(context, context.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
                getNoAcceptOrderList();
                return;
            }
            if (parent.isLoginOther()) { //判断是否在异地登陆
                FeiMaApplication.getInstance().removeTag();
                Intent login = new Intent("com.shovesoft.intent.LOGIN");
                login.setPackage(context.getPackageName());
                context.startActivity(login);
                finish();
                overridePendingTransition(0 ,0);
            }
            // On success both order dialogs close, and BusOrderListRefresh with from=100 is posted
            // to refresh the order lists elsewhere.
            if(parent.isSuccess()){
                if(newoder!=null){
                    newoder.dismiss();
                    newoder=null;
                }
                if(cancelorder!=null){
                    cancelorder.dismiss();
                    cancelorder=null;
                }
                BusOrderListRefresh refresh = new BusOrderListRefresh();
                refresh.from = 100;
                EventBus.getDefault().post(refresh);
                // The accepted order is the one passed to acceptOrder, whichever entry of the
                // last fetched list it was.
                if (orderpushlist!=null&&orderpushlist.size()>0) {
                    LoginInfo info =new Gson().fromJson(LoginInfo.getStringData(HomeMainActivity.this, "login"), LoginInfo.class);
                    // An accepted new order opens TakenOrderFragment for that number.
                    if (state==1) {
                        Bundle bundle=new Bundle();
                        bundle.putString("orderNo",orderNo);
                        bundle.putString("from","home");
                        CommonActivity.start(HomeMainActivity.this,TakenOrderFragment.class,bundle);
                    }else {
                        // A cancel confirmation opens the activation flow only when its number
                        // equals the one stored under "helpOrderNo".
                        if (state==0&&orderNo.equals(SharedPreferenceAccesser.getStringData(HomeMainActivity.this, "helpOrderNo"))) {
                            showActivitOrderDialog(info, state, orderNo);
                        }
                    }
                }
                Toast.makeText(HomeMainActivity.this, parent.message, Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(HomeMainActivity.this,parent.message, Toast.LENGTH_LONG).show();
            }
            // The pending list is fetched again after every reply, success or not, so the next
            // order's dialog appears.
            getNoAcceptOrderList();
        }

        @Override
        public void onError(Call request, Exception e, int id) {
            Log.e("接单", ">>>>>>" + e.toString());
            if(moderDialog!=null){
                moderDialog.dismiss();
                moderDialog=null;
            }
            Toast.makeText(context, context.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
            // On a network error the sound stops and the list is fetched again, so the dialog for
            // the same order can come back.
            if (FeiMaApplication.mplayMusic != null) {
                FeiMaApplication.mplayMusic.Stop();//停止播放音乐
            }
            getNoAcceptOrderList();
        }
    }

    /**
     * Reply handler for the activation request. When status is 1, TakenOrderFragment opens for the
     * order on both success and error.
     */
    class CallHttpBack extends HttpsBack{
        private Context context;
        private int status;
        private String orderNo;

        public CallHttpBack(Activity context, int statu, String orderNo){
            super(context);
            this.context=context;
            this.status = statu;
            this.orderNo = orderNo;
        }

        @Override
        public void onNetSuccess(String response) {
            if (status==1){
            Bundle bundle=new Bundle();
            bundle.putString("orderNo",orderNo);
            bundle.putString("from","home");
            CommonActivity.start(HomeMainActivity.this,TakenOrderFragment.class,bundle);
            }
            Gson gson = new Gson();
            // A status of 1 means the order was activated; an order-list refresh event is then
            // posted with from=100, as after an accept.
            ResponeMessage responeMessage = gson.fromJson(response, ResponeMessage.class);
            Log.e("激活", response);
            if (responeMessage.getStatus()==1){
                ToastUtils.showToast(context,"该订单已激活");
                BusOrderListRefresh refresh = new BusOrderListRefresh();
                refresh.from = 100;
                EventBus.getDefault().post(refresh);
            }else ToastUtils.showToast(context,"请求失败:"+responeMessage.getMessage());
        }

        @Override
        public void onError(Call request, Exception e, int id) {
            super.onError(request, e, id);
            ToastUtils.showToast(context,"访问网络失败:"+e.getMessage());
            if (status == 1){
                Bundle bundle=new Bundle();
                bundle.putString("orderNo",orderNo);
                bundle.putString("from","home");
                CommonActivity.start(HomeMainActivity.this,TakenOrderFragment.class,bundle);
            }
        }
    }

    /**
     * Builds no dialog itself. It reads the first AddrChangeBean from the app database and sends
     * it as a "com.changeaddr.broadcast" broadcast if its info text is non-empty.
     */
    public void showChangeAddrDialog() {
        try {
            AddrChangeBean info = FeiMaApplication.db.findFirst(AddrChangeBean.class);
            Log.e("友盟","发送广播："+info);
            if (info!=null){
                if (!TextUtils.isEmpty(info.getInfo())){
                    Intent mIntent = new Intent("com.changeaddr.broadcast");
                    mIntent.putExtra("info",info);
                    sendBroadcast(mIntent);
                }
            }
        } catch (Exception e) {
            // Database or broadcast failures are only logged, so onCreate and the event handler
            // keep running.
            Log.e("友盟","主界面异常:"+e.toString());
        }
    }

    /**
     * Runs only for logins accepted by Utils.isMyCompany. It fetches the order list, and
     * OrderListCallBack then shows the activation dialog with it.
     */
    public void showActivitOrderDialog (LoginInfo info, int status, String orderNo){
        if(Utils.isMyCompany(info)) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("v", FeiMaApplication.cur_version);
            if (info != null){
                param.put("loginToken", info.getUser().getLoginToken());
            }
            //请求订单列表,弹出订单激活框
            DataHandler.setRequest("/driver/order/order-list.htm", param, this, new OrderListCallBack(info, status, orderNo));
        }
    }

    public class OrderListCallBack extends StringDialogCallback {
        private LoginInfo info;
        private int status;
        private String orderNo;

        public OrderListCallBack (LoginInfo info, int status, String orderNo){
            this.info = info;
            this.status = status;
            this.orderNo = orderNo;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            // The reply's order data is copied into a new CacheOrderInfo list, which
            // Utils.showActiveDialog shows with CallHttpBack as its reply handler.
            OderInfo oderlnfo = new Gson().fromJson(response, OderInfo.class);
            if (oderlnfo != null && oderlnfo.getData() != null) {
                List<CacheOrderInfo> orderInfoList = new ArrayList<>();
                orderInfoList.addAll(oderlnfo.getData());
                Utils.showActiveDialog(HomeMainActivity.this,orderInfoList,new CallHttpBack(HomeMainActivity.this,status,orderNo));
            }
        }

        @Override
        public void onError(Call request, Exception e, int id) {
            super.onError(request, e, id);
            // When status is 1, TakenOrderFragment still opens if the order list cannot be
            // fetched.
            if (status == 1){
                Bundle bundle=new Bundle();
                bundle.putString("orderNo",orderNo);
                bundle.putString("from","home");
                CommonActivity.start(HomeMainActivity.this,TakenOrderFragment.class,bundle);
            }
        }

    }

    /**
     * Static, so it is shared by every instance of this activity and stays set after one is
     * destroyed.
     */
    private static Trace trace;

    /**
     * Passed to startTrace in onCreate. Both callbacks only log the code and the message.
     */
    private OnStartTraceListener startTraceListener = new OnStartTraceListener() {

        // 开启轨迹服务回调接口（arg0 : 消息编码，arg1 : 消息内容）
        @Override
        public void onTraceCallback(int arg0, String arg1) {
            Log.e("鹰眼",">>>>>>>>开始上传:i=="+arg0+">>"+arg1);
        }

        // 轨迹服务推送接口（用于接收服务端推送消息，arg0 : 消息类型，arg1 : 消息内容）
        @Override
        public void onTracePushCallback(byte arg0, String arg1) {
            Log.e("鹰眼",">>>>>>>>开始上传:>>"+arg1);
        }
    };

    /**
     * Logs whether stopping the trace succeeded, together with the error code and message on
     * failure.
     */
    private OnStopTraceListener stopTraceListener = new OnStopTraceListener() {

        // 轨迹服务停止成功
        @Override
        public void onStopTraceSuccess() {
            Log.d("鹰眼",">>>>>>>>停止上传成功");
        }

        // 轨迹服务停止失败（arg0 : 错误编码，arg1 : 消息内容）
        @Override
        public void onStopTraceFailed(int arg0, String arg1) {

            Log.d("鹰眼",">>>>>>>>停止上传失败:i=="+arg0+">>>>>>>"+arg1);
        }
    };
}
