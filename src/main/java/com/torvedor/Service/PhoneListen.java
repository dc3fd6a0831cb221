/*
 * Tracks one phone call to report its timing for an order. Callers set the order number, phone
 * number, call id and start time before the call ends. Ringing resets the finish flag and replaces
 * the executor if it was shut down, and going off-hook marks the call as active. The return to
 * idle after an active call shuts the executor. If the number matches and a start time is set, it
 * then sends the order number and the start and end times to the server.
 */
package com.torvedor.Service;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.DataHandler;
import com.google.gson.Gson;
import com.telvadex.android.callback.StringDialogCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class PhoneListen extends PhoneStateListener {
    private final Context context;
    /**
     * Zero means no start time. The request is sent only when it is non-zero, and a successful
     * response sets it back to zero, so the same start is not reported twice.
     */
    private long startTime = 0;
    private long overTime = 0;
    private String phoneNum = null;
    private String callId;
    private String orderNo;
    private ExecutorService service;
    boolean isFinish;
    boolean isCalling;

    public PhoneListen(Context context) {
        this.context = context;
        service = Executors.newSingleThreadExecutor();
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                //1.电话号码匹配
                //2.必须有接听操作
                if (isCalling){
                    isCalling=false;
                    isFinish=true;
                    service.shutdown();
                    if (!TextUtils.isEmpty(phoneNum)&&!TextUtils.isEmpty(incomingNumber)
                            &&incomingNumber.equals(phoneNum)&&startTime!=0){
                        // The end time is the wall clock in milliseconds at the moment idle is
                        // seen.
                        overTime=System.currentTimeMillis();
                        Map<String,String> parm=new HashMap<>();
                        parm.put("orderNo",orderNo);
                        parm.put("startTime", "" + startTime);
                        parm.put("endTime",""+overTime);
                        if (!TextUtils.isEmpty(callId)){
                            parm.put("callId",callId);
                        }
                        // The saved login JSON supplies the token; without a stored login the
                        // request is sent with no token.
                        LoginInfo loginInfo=new Gson().fromJson(LoginInfo.getStringData(context,"login"), LoginInfo.class);
                        if (loginInfo!=null){
                            parm.put("loginToken",loginInfo.getUser().getLoginToken());
                        }
                        DataHandler.setRequest("/driver/order/log-phone.htm",parm,context,new SendTimeHttpBack());
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Log.e("电话","=======CALL_STATE_OFFHOOK");
                isCalling=true;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Log.e("电话","=======CALL_STATE_RINGING");
                isFinish=false;
                if (service.isShutdown()){
                    service = Executors.newSingleThreadExecutor();
                }
                break;
        }
    }
    public void setPhoneNum(String phoneNum){
        this.phoneNum=phoneNum;
    }
    public void setCallId(String callId){
        this.callId=callId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo=orderNo;
    }
    public String getOrderNo(){
        return orderNo;
    }

    class SendTimeHttpBack extends StringDialogCallback{
        @Override
        public void onResponse(String s, int i) {
            Log.e("时间",">>>>>2222>开始=="+startTime+">>>>结束=="+overTime+">>>>>>"+s);
            // The start time is cleared only on a successful response; on error it stays set.
            super.onResponse(s, i);
            startTime=0;
        }
        @Override
        public void onError(Call call, Exception e, int i) {
            super.onError(call, e, i);
        }
    }
}
