/*
 * Wraps the location SDK's LocationClient in three ways. The Activity constructor starts a client
 * that reports every second, and its listener keeps copying GPS or network fixes that carry an
 * address into Utils.bdLocation. The one-argument startLocation does the same but stops at the
 * first such fix. The two callback overloads store obj, the LocationImpi receiver and, in one
 * case, isQD in fields, then start mLocClient with MyLocationListenner. That listener hands one
 * result to postLocation and stops the client. Both overloads write the same fields, so a second
 * call on one instance replaces the first call's client and receiver.
 */
package com.torvedor.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.pgyersdk.crash.PgyCrashManager;

public class LocationUtil {

    /**
     * Holds the client from the latest callback-style startLocation; MyLocationListenner stops it
     * after each result.
     */
    private LocationClient mLocClient;
    /**
     * One listener instance is registered with every client this object creates, and it reads the
     * fields as they are when a result arrives.
     */
    private MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private LocationImpi locationimpi;
    private Object obj;
    private boolean isQD = false;

    public LocationUtil(){
    }

    public LocationUtil(Activity activity){
    /***
     * 初始化定位sdk，建议在Application中创建
     */
        LocationClient mLocationClient = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // This listener only stores fixes and never stops the client, so it keeps reporting at the
        // one-second span set below.
        MyLocationListener  myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 1000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setOpenGps(true);//可选，默认false,设置是否开启Gps定位
        option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        option.setOpenAutoNotifyMode();//可选，默认false，设置开启自动通知定位模式
        option.setOpenAutoNotifyMode(3000, 1, 1);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }






    /**
     * 开始定位
     */
    public void startLocation(Context context, Object obj, boolean isQD){
        this.obj = obj;
        this.isQD = isQD;
        // The context must implement LocationImpi; otherwise the cast throws before any client is
        // created.
        locationimpi = (LocationImpi)context;
        // 定位初始化
        mLocClient = new LocationClient(context);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A one-second span asks for repeated fixes, but the listener stops the client after its
        // first callback, so one result comes back per start.
        option.setScanSpan(1000);//设置定位获得结果的最低频率，单位：毫秒
        option.SetIgnoreCacheException(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 开始定位
     */
    public void startLocation(Context context, LocationImpi locationimpi, Object obj){
        this.obj = obj;
        // isQD is not set here, so postLocation receives whatever value an earlier call on this
        // instance left, which starts as false.
        this.locationimpi = locationimpi;
        // 定位初始化
        mLocClient = new LocationClient(context.getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);//设置定位获得结果的最低频率，单位：毫秒
        option.SetIgnoreCacheException(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 百度定位监听
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null){
                locationimpi.postLocation(0d,0d,obj, isQD);
                mLocClient.stop();
            }else{
                // Only GPS and network fix types count as success. Any other type code is posted
                // as 0.0, 0.0 and sent to the crash manager with its code.
                if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
                    locationimpi.postLocation(0d,0d,obj, isQD);
                    //没有定位到
                    mLocClient.stop();
                    //失败了
                    PgyCrashManager.reportCaughtException(new Exception("定位失败:"+location.getLocType()));
                }else{
                    locationimpi.postLocation(location.getLatitude(), location.getLongitude(), obj, isQD);
                }
            }
            // Stopping here on every path ends the one-second updates after the first callback,
            // whichever branch ran.
            mLocClient.stop();
        }

        /**
         * Follows the same contract as onReceiveLocation but skips the type check, so any non-null
         * location is posted as a fix.
         */
        public void onReceivePoi(BDLocation poiLocation) {
            if (poiLocation == null){
                locationimpi.postLocation(0d,0d,obj, isQD);
                mLocClient.stop();
            }else{
                locationimpi.postLocation(poiLocation.getLatitude(), poiLocation.getLongitude(), obj, isQD);
                mLocClient.stop();
            }
        }
    }

    /**
     * 定位接口
     */
    public interface LocationImpi{
        /**
         * lat and lng are 0.0 on failure; res is the obj given to startLocation, returned
         * unchanged.
         */
        void postLocation(Double lat, Double lng, Object res, boolean isQD);
    }

    /**
     * Overwrites Utils.bdLocation with each GPS or network fix whose address string is non-empty.
     * This relies on the constructor's setIsNeedAddress(true).
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("定位","lat="+location.getLatitude()+";lng="+location.getLongitude()+"；地址:"+location.getAddrStr()+";addr="+location.getAddress().address);
            if ((location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)&& location!=null&& !TextUtils.isEmpty(location.getAddrStr())) {
                Utils.bdLocation = location;
            }
        }
    }

    /**
     * Fills Utils.bdLocation once. The client polls every second until a GPS or network fix with
     * an address arrives, then stops.
     */
    public void startLocation(Context context){
        // 定位初始化
        final LocationClient mLocClient = new LocationClient(context.getApplicationContext());
        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if ((location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation)&& location!=null&& !TextUtils.isEmpty(location.getAddrStr())) {
                    Utils.bdLocation = location;
                    mLocClient.stop();  //定位到即停止, 不再每秒定位
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);//设置定位获得结果的最低频率，单位：毫秒
        // Without address data getAddrStr stays empty, the check in the listener never passes, and
        // the client would never stop.
        option.setIsNeedAddress(true);
        option.SetIgnoreCacheException(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }



}
