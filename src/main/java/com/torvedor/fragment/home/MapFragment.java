/*
 * Shows a Baidu map with the device position and links the order-taking state to trace uploading.
 * onCreateView puts a fresh SupportMapFragment under the tag "map_fragment". onResume then reads
 * its BaiduMap, starts a LocationClient whose listener recentres the camera and stores the fix in
 * Utils and the static startNode, tells the host activity to enable order taking, and rebuilds the
 * route search module. BusAllowRefresh events from EventBus switch the button label and start or
 * stop trace upload. Driving route results are drawn onto the static mBaiduMap through
 * drivingOverlay.
 */
package com.torvedor.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnStartTraceListener;
import com.baidu.trace.OnStopTraceListener;
import com.baidu.trace.Trace;
import com.torvedor.R;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.entity.DrivingRouteOverlay;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MapFragment extends Fragment {
    private TextView orderallow;
    private ImageView loaction_icon;

    /**
     * Stays null when the host does not implement onOrderAllowListener; both uses check for null
     * first.
     */
    private onOrderAllowListener mCallback;
    /**
     * Child map fragment; onResume reads its BaiduMap, so onCreateView must have added it first.
     */
    private SupportMapFragment map;
    /**
     * 百度地图
     */
    private static BaiduMap mBaiduMap;
    private FragmentActivity mActivity;
    /**
     * 百度定位服务
     */
    private LocationClient mLocClient;
    /**
     * One listener instance, registered again with each LocationClient that onResume creates.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Latest location fix as a route node; null until the first location arrives.
     */
    public static PlanNode startNode;
    private DrivingRouteOverlay drivingOverlay;
    //路线规划
    public static RoutePlanSearch mSearch;// 搜索模块

    /**
     * Trace client; state 0 sets it to null and state 1 creates a new one if needed.
     */
    private LBSTraceClient client;
    // 轨迹服务
    private static Trace trace;
    /**
     * Both callbacks only log the result code and message; nothing else reacts to upload progress.
     */
    private OnStartTraceListener startTraceListener = new OnStartTraceListener() {
        // 轨迹服务回调接口
        @Override
        public void onTraceCallback(int i, String s) {
           Log.d("鹰眼",">>>>>>>>开始上传:i=="+i+">>"+s);
        }

        @Override
        public void onTracePushCallback(byte b, String s) {
            Log.d("鹰眼",">>>>>>>>开始上传:>>"+s);
        }
    };

    private OnStopTraceListener stopTraceListener = new OnStopTraceListener() {

        // 轨迹服务停止成功
        @Override
        public void onStopTraceSuccess() {
            Log.d("鹰眼",">>>>>>>>停止上传成功");
        }

        // 轨迹服务停止失败
        @Override
        public void onStopTraceFailed(int i, String s) {
            Log.d("鹰眼",">>>>>>>>停止上传失败:i=="+i+">>>>>>>"+s);
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // This cast is outside the try, so a host that is not a FragmentActivity throws here.
        mActivity = (FragmentActivity) activity;
        // 确定宿主 Activity 实现了回调接口
        try {
            // A host that does not implement the interface lands in the catch, and mCallback stays
            // null.
            mCallback = (onOrderAllowListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; onEventMainThread is called for posted
        // BusAllowRefresh events.
        EventBus.getDefault().register(this);
        // Login data is stored as JSON under the key "login"; Gson gives null for a missing
        // string, which the next check handles.
        LoginInfo userinfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (userinfo != null && userinfo.getUser()!=null) {
            // The user id becomes the trace entity name under ServerConfig.ServiceId.
            trace = new Trace(mActivity.getApplicationContext(),ServerConfig.ServiceId,userinfo.getUser().getUserId()+"",2);
        }
        client = Utils.getYingYanClient(mActivity);
        PgyCrashManager.register();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.maplayout, null);

        orderallow = (TextView) layout.findViewById(R.id.orderallow);
        loaction_icon = (ImageView) layout.findViewById(R.id.loaction_icon);
        orderallow.setOnClickListener(new onAllOnClickListener());
        loaction_icon.setOnClickListener(new onAllOnClickListener());

        FragmentManager manager = getChildFragmentManager();
        // A restored child manager can already hold a map fragment; removing it keeps a single map
        // under the tag.
        map = (SupportMapFragment) manager.findFragmentByTag("map_fragment");
        if (map != null) {
            getChildFragmentManager().beginTransaction().remove(map).commit();
        }

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(-20).zoom(15);

        BaiduMapOptions bo = new BaiduMapOptions().mapStatus(builder
                        .build())

                .compassEnabled(true).zoomControlsEnabled(true);

        map = SupportMapFragment.newInstance(bo);
        // The commit is asynchronous, so the BaiduMap is not read here but later, in onResume.
        manager.beginTransaction().add(R.id.map, map, "map_fragment").commit();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mActivity);
        mBaiduMap = map.getBaiduMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化; the client of an earlier resume is stopped first
        if (mLocClient != null) {
            mLocClient.stop();
        }
        // A 1000 ms scan span asks for a fix every second, but the listener stops the client on
        // its first fix, so each start gives one position.
        mLocClient = new LocationClient(mActivity);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        // 需要地址信息
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        if (mCallback != null) {
            //进来默认开启接单
            mCallback.onOrderAllow(1);
        }

        // Runs on every resume and replaces the static mSearch (destroying the one before), the
        // overlay and the marker click listener; onDestroy releases the last search module.
        initRoutePlanning();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops locating once the view is gone; onResume builds a new client.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        PgyCrashManager.unregister();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 释放路线规划搜索模块
        if (mSearch != null) {
            if (mSearch != null) {
                mSearch.destroy();
            }
        }
    }

    /**
     * Trace upload follows the order-taking state: 1 starts uploading and recreates the client if
     * a previous stop released it; 0 stops it and drops the client. Other values are posted
     * elsewhere as a plain list refresh and leave the state alone. Neither step runs when
     * Utils.isMyCompany(userinfo) is true.
     */
    public void onEventMainThread(BusAllowRefresh event) {

        // Login data is read again on each event, so the latest stored user is checked.
        LoginInfo userinfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);

        // Without stored login data there is no user to switch, as in the guarded read in onCreate.
        if (userinfo == null || userinfo.getUser() == null) {
            return;
        }
        if (event.state == 1) {
            // The label also holds the state: onClick compares it to "开始\n接单", so these strings
            // must match exactly.
            orderallow.setText("停止\n接单");
            if(client==null){
                client = Utils.getYingYanClient(mActivity);
            }
            if (!Utils.isMyCompany(userinfo)) {
                client.startTrace(trace, startTraceListener);
            }
        } else if (event.state == 0) {
            orderallow.setText("开始\n接单");
            if (!Utils.isMyCompany(userinfo)) {
                client.stopTrace(trace, stopTraceListener);
                // The client is released after stopping and set to null below, so the next state 1
                // builds a new one.
                client.onDestroy();
            }
            client = null;
        }
    }

    /**
     * 路线规划
     */
    private void initRoutePlanning() {

        // 初始化搜索模块，注册事件监听
        if (mSearch != null) {
            // The static module is replaced on each resume; destroying the old one first keeps
            // only one alive.
            mSearch.destroy();
        }
        mSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 获取驾车线路规划结果
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    ToastUtils.showToast(mActivity, "未找到合适路线");
                    return;
                }
                // 直接显示
                List<DrivingRouteLine> routeLines = result.getRouteLines();
                if (mBaiduMap != null) {
                    // clear() also removes the old overlay's items; the overlay is then filled
                    // again and re-added.
                    mBaiduMap.clear();
                    try {
                        drivingOverlay.removeFromMap();
                        // Only the first route line is drawn; an empty list throws here and the
                        // catch shows a failure toast.
                        drivingOverlay.setData(routeLines.get(0));
                        drivingOverlay.addToMap();
                        drivingOverlay.zoomToSpan();
                    } catch (Exception e) {
                        ToastUtils.showToast(mActivity, "路线规划失败");
                    }

                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };

        // The overlay is bound to the mBaiduMap set in onResume, so this must run after that
        // assignment.
        drivingOverlay = new DrivingRouteOverlay(mBaiduMap);
        mSearch.setOnGetRoutePlanResultListener(listener);
        // 路线覆盖物响应 Marker 点击
        mBaiduMap.setOnMarkerClickListener(drivingOverlay);
    }

    /**
     * 接单状态
     */
    public interface onOrderAllowListener {
        /**
         * Called with 1 to start taking orders and 0 to stop.
         */
        public void onOrderAllow(int state);

    }


    class onAllOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener class serves both views and picks the action by view id.
            switch (v.getId()) {
                case R.id.orderallow:
                    if (mCallback != null) {
                        TextView text = (TextView) v;
                        int state = 0;
                        // Example: the label "开始\n接单" sends 1; "停止\n接单", or any other text, sends
                        // 0.
                        if (text.getText().toString().equals("开始\n接单")) {
                            state = 1;
                        }
                        mCallback.onOrderAllow(state);
                    }
                    break;
                case R.id.loaction_icon:
                    //  定位
                    mLocClient.start();
                    break;
            }
        }
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null map means there is nothing to draw on, so the fix is ignored.
            if (location == null || map == null) {
                return;
            }
            try {
                // Stopping on the first fix makes locating one-shot per start.
                mLocClient.stop();
                // Direction is fixed at 100 rather than taken from the fix.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 方向信息，顺时针0-360
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Centres on the fix at zoom 18, closer than the initial zoom 15.
                builder.target(ll).zoom(18.0f);
               if (mBaiduMap != null) {
                   try {
                       MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder
                               .build());
                       if (mapStatusUpdate != null) {
                           mBaiduMap.animateMapStatus(mapStatusUpdate);
                       }
                   } catch (Exception e) {
                   }
               }
                // The address and the fix are kept in Utils statics for use beyond this fragment.
                Utils.USER_LOCATION = location.getAddrStr();
                Utils.bdLocation = location;
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // The public static origin node is replaced by each new fix.
                startNode = PlanNode.withLocation(latLng);
            } catch (Exception e) {
                // Any failure while handling a fix is passed to Utils.uploadException, not thrown
                // back into the location SDK.
                Utils.uploadException(mActivity, e);
            }


        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


}
