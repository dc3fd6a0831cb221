/*
 * Shows a list of cached orders and wires each row's buttons to a per-row AllClick listener. The
 * status button's label comes from the status code, arrival photos, trailer flag, activation and
 * phone-contact state. onClick re-checks the same conditions to choose between placing a call,
 * posting the order on EventBus, or opening TakePhotosFragment. A call goes through callNetPhone,
 * which registers it with the server first. CallPhoneHttpBack then dials and stores the call
 * details in the PhoneListen that the constructor registers with TelephonyManager. Login info is
 * parsed once at construction and read by both getView and onClick.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvedor.R;
import com.torvedor.Service.PhoneListen;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.CallNetPhone;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.fragment.TakePhotosFragment;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.dialog.HeightWayDialog;
import com.torvedor.view.dialog.ToastDialog;
import com.torvedor.view.dialog.WarningDialog;
import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.callback.StringDialogCallback;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class OrderAdapter extends BaseAdapter {
    private List<CacheOrderInfo> listData;
    private TextView tvHelping;
    private Activity activity;
    private WarningDialog warningDialog;
    /**
     * One listener serves every row; startCall overwrites its phone number, call id, order number
     * and start time, so it holds only the most recent call's details.
     */
    private PhoneListen phoneListen;
    private HashMap<String, String> orderState;
    /**
     * Parsed from the stored "login" JSON when the adapter is built and passed to
     * Utils.isMyCompany in getView and onClick, so both make the same activation decision.
     */
    private LoginInfo info;

    public OrderAdapter(Activity activity, List<CacheOrderInfo> listData) {
        this.listData = listData;
        this.activity = activity;
        phoneListen = new PhoneListen(activity);
        TelephonyManager phoneManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Registering here means call-state changes reach phoneListen once startCall has filled in
        // its fields.
        phoneManager.listen(phoneListen, PhoneStateListener.LISTEN_CALL_STATE);
        orderState = new HashMap<>();
        orderState.put("2060", "到达现场");
        orderState.put("2080", "已完成");
        info = new Gson().fromJson(LoginInfo.getStringData(activity, "login"), LoginInfo.class);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public CacheOrderInfo getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and each row gets its own AllClick bound to this
        // position's orderInfo.
        final CacheOrderInfo orderInfo = listData.get(position);
        AllClick click = new AllClick(orderInfo);
        View view = View.inflate(activity, R.layout.item_order_fragment, null);
        TextView tvItemHelpeType = (TextView) view.findViewById(R.id.tv_item_helpe_type);
        tvItemHelpeType.setText(orderInfo.helpTypeText);
        TextView tvItemTime = (TextView) view.findViewById(R.id.tv_item_time);
        tvItemTime.setText("已接单:" + orderInfo.getAcceptTime() + "分钟");
        TextView tvItemOrderNo = (TextView) view.findViewById(R.id.tv_item_order_no);
        tvItemOrderNo.setText(orderInfo.orderNo);
        LinearLayout llItemStart = (LinearLayout) view.findViewById(R.id.ll_item_start);
        LinearLayout llDateAppointment = (LinearLayout) view.findViewById(R.id.ll_date_appointment);
        TextView btnItemOrderHighWay = (TextView) view.findViewById(R.id.btn_item_order_highway);
        TextView helpAddressView = (TextView) view.findViewById(R.id.helpaddress_view);
        // With no destination, the start-address line is hidden and addr fills the main address;
        // otherwise addr moves to the start line and destAddr takes the main address.
        if (TextUtils.isEmpty(orderInfo.destAddr)) {
            llItemStart.setVisibility(View.GONE);
            helpAddressView.setText(orderInfo.addr);
        } else {
            llItemStart.setVisibility(View.VISIBLE);
            TextView tvItemStart = (TextView) view.findViewById(R.id.tv_item_start);
            tvItemStart.setText(orderInfo.addr);
            helpAddressView.setText(orderInfo.destAddr);
        }
        if (!TextUtils.isEmpty(orderInfo.appointment)) {
            // appointment must be a numeric string; a non-numeric value throws
            // NumberFormatException here before the row is built.
            long appointment = Long.parseLong(orderInfo.appointment);
            llDateAppointment.setVisibility(View.VISIBLE);
            TextView tvDateAppointment = (TextView) view.findViewById(R.id.tv_date_appointment);
            tvDateAppointment.setText("预约时间: " + Utils.getDate("yyyy-MM-dd HH:mm", appointment));
        } else {
            llDateAppointment.setVisibility(View.GONE);
        }
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_item_order_cancel);
        TextView btnCall = (TextView) view.findViewById(R.id.btn_item_order_call);
        TextView btnStatus = (TextView) view.findViewById(R.id.btn_item_order_status);
        // The badge shows if any of the three highway flags is "1". INVISIBLE rather than GONE
        // keeps its space in the layout.
        if ("1".equals(orderInfo.getHighwayArrive()) || "1".equals(orderInfo.getHighwayTrail()) || "1".equals(orderInfo.getHighwayBack())) {
            btnItemOrderHighWay.setText("高速");
            btnItemOrderHighWay.setVisibility(View.VISIBLE);
        } else {
            btnItemOrderHighWay.setVisibility(View.INVISIBLE);
        }

        // Label derivation, for example: 2070 with arrivePics set and istrail 1 gives the trailer
        // label; 2060 with empty arrivePics gives the arrival label. Any other code is shown as
        // the raw code string.
        String status = orderInfo.status;
        switch (orderInfo.status) {
            case "2060":
            case "2070":
                if (TextUtils.isEmpty(orderInfo.arrivePics)) status = "到达现场";
                else if (orderInfo.istrail == 1) status = "拖车上板";
                else status = "已完成";
                break;
            case "2080":
                status = "已完成";
                break;
        }
        Log.e("job", "isActive==" + orderInfo.isActive + "==isMyCompany==" + Utils.isMyCompany(info) + ";结果:" + (!orderInfo.isActive && Utils.isMyCompany(info)));
        // These checks override the switch result. An inactive order for the user's own company
        // shows the activate label; otherwise an order with no phoneDt and a caseCode not starting
        // with "YD1" shows the contact-customer label.
        if (!orderInfo.isActive && Utils.isMyCompany(info)) status = "激活";
        else {
            if (TextUtils.isEmpty(orderInfo.phoneDt) && (TextUtils.isEmpty(orderInfo.caseCode) || !orderInfo.caseCode.startsWith("YD1"))) status = "联系客户";
        }
        btnStatus.setText(status);
        // 3010 is set by the warning dialog's confirm. It replaces every label above, including
        // the activate label, and hides the cancel button.
        if ("3010".equals(orderInfo.status)) {
            btnStatus.setText("申请空驶");
            btnCancel.setVisibility(View.INVISIBLE);
        } else btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(click);
        btnCall.setOnClickListener(click);
        btnStatus.setOnClickListener(click);
        // des takes the badge's current text, which is the layout's default text when the badge is
        // hidden.
        click.setDes(btnItemOrderHighWay.getText().toString());
        btnItemOrderHighWay.setOnClickListener(click);
        AutoUtils.auto(view);
        return view;

    }

    /**
     * Dispatches clicks from all four row buttons by view id, always acting on the single order
     * given at construction.
     */
    class AllClick implements View.OnClickListener {
        private CacheOrderInfo item;
        private String des;


        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public AllClick(CacheOrderInfo orderInfo) {
            this.item = orderInfo;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_item_order_call:
                    // For caseCode starting with "YD1", a ToastDialog must be confirmed before
                    // calling. Any other caseCode, including empty, calls at once.
                    if (!TextUtils.isEmpty(item.caseCode) && item.caseCode.startsWith("YD1")) {
                        ToastDialog toastDialog = new ToastDialog(activity) {
                            @Override
                            public void Confirm() {
                                callNetPhone(item.custPhone, item.orderNo);
                                dismiss();
                            }
                        };
                        toastDialog.show();
                    } else {
                        callNetPhone(item.custPhone, item.orderNo);
                    }
                    break;
                case R.id.btn_item_order_cancel:
                    initWarningDialog(item);
                    break;
                case R.id.btn_item_order_highway:
                    if(item != null) {
                        HeightWayDialog heightWayDialog = new HeightWayDialog(activity, item.getHighwayArrive(), item.getHighwayTrail(),item.getHighwayBack(),item.getHighwayFeeType());
                        heightWayDialog.show();
                    }
                   break;
                case R.id.btn_item_order_status:
                    // The save runs before the activation check, so it happens on every status
                    // tap, even the ones that do nothing further.
                    Utils.saveCacheOrderInfo(item);
                    // Matches the activate label from getView: tapping it takes no action here.
                    if (!item.isActive && Utils.isMyCompany(info)) break;
                    // Same condition as the contact-customer label in getView, so that label
                    // starts a registered call.
                    if (TextUtils.isEmpty(item.phoneDt) && (TextUtils.isEmpty(item.caseCode) || !item.caseCode.startsWith("YD1"))) {
                        callNetPhone(item.custPhone, item.orderNo);
                    } else {
                        Bundle bundle = new Bundle();
                        // The item is changed in place, so listData also sees 2070. A later tap
                        // takes the else branch and opens TakePhotosFragment with the order
                        // number.
                        if ("2060".equals(item.status)) {
                            item.status = "2070";
                            EventBus.getDefault().post(item);
                        } else {
                            bundle.putString("orderNo", item.orderNo);
                            CommonActivity.start(activity, TakePhotosFragment.class, bundle);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Each cancel tap builds a new dialog and replaces the previous one in warningDialog.
     */
    private void initWarningDialog(final CacheOrderInfo orderInfo) {
        warningDialog = new WarningDialog(activity) {

            @Override
            public void confirm(int type, String far) {
                // orderInfo is the same object held in listData, so setting 3010 and calling
                // notifyDataSetChanged redraws this row with the 3010 label and no cancel button.
                // The dialog's type and distance go to TakePhotosFragment as "type" and "mile".
                if (orderInfo != null) {
                    orderInfo.status = "3010";
                    Utils.saveCacheOrderInfo(orderInfo);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("mile", far);
                    bundle.putString("orderNo", orderInfo.orderNo);
                    CommonActivity.start(getContext(), TakePhotosFragment.class, bundle);
                    notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "找不到订单请联系客服", Toast.LENGTH_LONG).show();
                }
                dismiss();
            }
        };
        warningDialog.show();
    }


    /**
     * Login is re-read on each call. With no stored login, loginToken is left out of the request.
     * Dialing only happens later, in CallPhoneHttpBack, after the register-call request answers.
     */
    private void callNetPhone(String phone, String orderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(activity, "login"), LoginInfo.class);
        if (info != null) param.put("loginToken", info.getUser().getLoginToken());
        DataHandler.setRequest("/driver/order/register-call.htm", param, activity, new CallPhoneHttpBack(phone, orderNo));
    }

    /**
     * Carries the number and order through the asynchronous register-call request so the response
     * handler can dial them.
     */
    class CallPhoneHttpBack extends StringDialogCallback {
        private String phone;
        private String orderNo;

        public CallPhoneHttpBack(String phone, String orderNo) {
            this.phone = phone;
            this.orderNo = orderNo;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            CallNetPhone netPhone = new Gson().fromJson(response, CallNetPhone.class);
            // Status 1 dials, using the response data as the call id. Any other status shows the
            // server message. UpdateOrderStatus is posted in both cases.
            if (netPhone.getStatus() == 1) {
                startCall(phone, netPhone.getData(), orderNo);
            } else {
                ToastUtils.showToast(activity, "打电话出错:" + netPhone.getMessage());
            }
            EventBus.getDefault().post(new UpdateOrderStatus());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            // A network failure only shows a toast. It neither dials nor posts UpdateOrderStatus.
            ToastUtils.showToast(activity, "出错了:" + e.getMessage());
        }
    }

    /**
     * ACTION_CALL dials directly and needs call permission. The thrown exception is caught and
     * reported as a permission hint. Because the listener fields are set after startActivity, a
     * failure leaves them holding the previous call's values.
     */
    private void startCall(String phoneNum, String callId, String orderNo) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + phoneNum));
            activity.startActivity(intent);
            phoneListen.setStartTime(System.currentTimeMillis());
            phoneListen.setPhoneNum(phoneNum);
            phoneListen.setCallId(callId);
            phoneListen.setOrderNo(orderNo);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "请在权限设置中打开拨打电话权限");
        }
    }

    /**
     * Parses a ResponeMessage and shows the server message for any status other than 1. It posts
     * BusOrderListRefresh whether or not the request succeeded.
     */
    class CallHttpBack extends HttpsBack {
        private Context context;

        public CallHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String response) {
            Gson gson = new Gson();
            ResponeMessage responeMessage = gson.fromJson(response, ResponeMessage.class);
            if (responeMessage.getStatus() != 1) {
                ToastUtils.showToast(context, "请求失败:" + responeMessage.getMessage());

            }
            EventBus.getDefault().post(new BusOrderListRefresh());
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Network errors are logged and shown, but no refresh event is posted.
            super.onError(call, e, id);
            Log.e("激活", e.toString());
            ToastUtils.showToast(context, "访问网络失败:" + e.getMessage());
        }
    }
}
