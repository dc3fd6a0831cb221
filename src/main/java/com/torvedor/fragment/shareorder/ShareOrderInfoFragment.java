/*
 * Shows the details of one shared order and lets the user accept it. onAttach takes the order
 * number from the arguments, and getRequestParams turns it and the stored login token into a
 * detail request. onNetSuccess parses the reply into shareOrderInfo and refills the views through
 * initViewOrData. Tapping the accept text calls accpetShareOrder, whose AccpetShareOrder callback
 * closes the progress dialog and reports the result. On success it also posts a ShareOrderRefresh
 * event and finishes the activity.
 */
package com.torvedor.fragment.shareorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.bus.ShareOrderRefresh;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.entity.ShareOrderInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.MarqueeTextView;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.entity.Method;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareOrderInfoFragment extends HP_Fragment {

    /**
     * Set only in onAttach, and stays null when no arguments were given. It is then sent as the id
     * of the detail request.
     */
    private String orderNo;
    @Bind(R.id.tv_share_order_id)
    TextView tvShareOrderId;
    @Bind(R.id.tv_car_info_time)
    TextView tvCarInfoTime;
    @Bind(R.id.tv_share_order_car_type)
    TextView tvShareOrderCarType;
    @Bind(R.id.tv_share_info_start_addr)
    MarqueeTextView tvShareInfoStartAddr;
    @Bind(R.id.tv_share_info_end_addr)
    MarqueeTextView tvShareInfoEndAddr;
    @Bind(R.id.tv_share_info_send_peopel_name)
    TextView tvShareInfoSendPeopelName;
    @Bind(R.id.tv_share_info_send_phone)
    TextView tvShareInfoSendPhone;
    @Bind(R.id.tr_car_info_send_tel)
    TableRow trCarInfoSendTel;
    @Bind(R.id.tv_share_info_riceve_peopel_name)
    TextView tvShareInfoRicevePeopelName;
    @Bind(R.id.tr_car_info_riceve_peopel_name)
    TableRow trCarInfoRicevePeopelName;
    @Bind(R.id.tv_share_info_recive_phone)
    TextView tvShareInfoRecivePhone;
    @Bind(R.id.tr_car_info_reciver_tel)
    TableRow trCarInfoReciverTel;
    @Bind(R.id.tv_share_order_status)
    TextView tvShareOrderStatus;
    @Bind(R.id.tr_car_info_receive_order_people)
    TableRow trCarInfoReceiveOrderPeople;
    @Bind(R.id.tv_share_order_create_date)
    TextView tvShareOrderCreateDate;
    @Bind(R.id.tr_car_info_receive_order_tel)
    TableRow trCarInfoReceiveOrderTel;
    @Bind(R.id.tv_share_order_recive)
    TextView tvShareOrderRecive;
    private ShareOrderInfo shareOrderInfo;

    private HashMap<String, String> param;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The value stored under the key accidentNo becomes the id parameter of the detail
        // request. A missing key leaves orderNo null.
        Bundle args = getArguments();
        if (args != null) {
            orderNo = args.getString("accidentNo");
        }
    }

    @Override
    protected View getContentView() {
        /**************
         * 设置顶部titleBar
         **************/
        setTitle(mActivity.getResources().getString(R.string.share_order_info));
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132),
                new onTopClickListener());
        // Inflated without a parent. The crash reporter registered next is unregistered again in
        // onDestroyView.
        View v = View.inflate(mActivity, R.layout.fragment_share_order_info, null);
        PgyCrashManager.register();
        return v;
    }


    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The guard makes this do nothing until onNetSuccess has stored an order, so calling it
        // before the data arrives changes no view.
        if (shareOrderInfo != null) {
            tvShareOrderId.setText(shareOrderInfo.getId() + "");
            tvCarInfoTime.setText(getTextInfo(shareOrderInfo.getExpireDate()));
            tvShareOrderCarType.setText(getTextInfo(shareOrderInfo.getCarType()));
            tvShareInfoStartAddr.setText(getTextInfo(shareOrderInfo.getStartAddr()));
            tvShareInfoEndAddr.setText(getTextInfo(shareOrderInfo.getDestAddr()));
            tvShareInfoSendPeopelName.setText(getTextInfo(shareOrderInfo.getName()));
            tvShareInfoSendPhone.setText(getTextInfo(shareOrderInfo.getContactPhone()));
            tvShareInfoRicevePeopelName.setText(getTextInfo(shareOrderInfo.getAcceptName()));
            tvShareInfoRecivePhone.setText(getTextInfo(shareOrderInfo.getAcceptPhone()));
            tvShareOrderStatus.setText(getTextInfo(shareOrderInfo.getStatusText()));
            tvShareOrderCreateDate.setText(getTextInfo(shareOrderInfo.getCreateDate()));
            // The accept text is only ever made visible here, for the status text 未处理
            // (unprocessed). This code never hides it again.
            if ("未处理".equals(shareOrderInfo.getStatusText())) {
                tvShareOrderRecive.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public com.telvadex.android.entity.Method getRequestParams() {
        // param is rebuilt on every call. The loginToken is added only when the stored login JSON
        // parses to a non-null LoginInfo.
        param = new HashMap<>();
        param.put("id", orderNo);
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        com.telvadex.android.entity.Method m = new com.telvadex.android.entity.Method();
        m.method = "/driver/share/detail.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String result, String url) {
        super.onNetSuccess(result, url);
        Log.e("共享", result);
        Gson gson = new Gson();
        // The reply is parsed twice: once into ResponeMessage for its status and message, then as
        // a JSONObject to pull out the data member.
        ResponeMessage message = gson.fromJson(result, ResponeMessage.class);
        if (message.getStatus() == 1) {
            try {
                JSONObject json = new JSONObject(result);
                // When data is absent, optString returns an empty string and Gson then yields
                // null, so initViewOrData leaves the views as they were.
                shareOrderInfo = new Gson().fromJson(json.optString("data"), ShareOrderInfo.class);
                initViewOrData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Any status other than 1 is shown to the user as the server's message.
            ToastUtils.showToast(mActivity, message.getMessage());
        }
    }

    @Override
    public void onNetFailed(Exception exception, String url) {
        super.onNetFailed(exception, url);
        Log.e("共享", ">>>>>>>>" + exception.toString());
    }


    /**
     * Handler for the title bar's left image. It closes the whole host activity, not just this
     * fragment.
     */
    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so no view may be touched after this point.
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();
    }

    @OnClick(R.id.tv_share_order_recive)
    public void onClick() {
        accpetShareOrder();
    }

    /**
     * Null or empty text is shown as 无 (none). For example, getTextInfo("") gives 无 and
     * getTextInfo("A") gives A.
     */
    public String getTextInfo(String txt) {
        return TextUtils.isEmpty(txt) ? "无" : txt;
    }

    /**
     * Shared between accpetShareOrder, which creates it, and the callback, which dismisses it on a
     * response or an error.
     */
    private CustomProgressDialog moderDialog;

    private void accpetShareOrder() {
        moderDialog = new CustomProgressDialog(
                mActivity, "正在处理....");
        // A local map, separate from the param field. The id is left out when no order detail has
        // loaded yet.
        HashMap<String, String> param = new HashMap<>();
        Gson gson = new Gson();
        LoginInfo info = gson.fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        if (shareOrderInfo != null) {
            param.put("id", shareOrderInfo.getId() + "");
        }
        // The callback is an inner class, so it can reach this fragment's moderDialog and
        // mActivity.
        DataHandler.setRequest("/driver/share/accept.htm", param, mActivity, new ShareOrderInfoFragment.AccpetShareOrder(mActivity));
    }

    /**
     * Callback for the accept request. It handles both the server's reply and a transport error.
     */
    class AccpetShareOrder extends StringDialogCallback {

        private Context context;

        public AccpetShareOrder(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(String response, int id) {
            super.onResponse(response, id);
            Log.e("接单", ">>>>>>>>>" + response);
            if (moderDialog != null) {
                moderDialog.dismiss();
            }
            try {
                JSONObject obj = new JSONObject(response);
                int status = obj.optInt("status");
                // Only status 1 counts as accepted; a body that isn't JSON is a failure too.
                if (status != 1) {
                    // getString throws when message is missing, which lands in the catch below and
                    // shows the failure toast instead.
                    ToastUtils.showToast(context, obj.getString("message"));
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(context, "接单失败:" + e.getMessage());
                return;
            }
            // Reached only for status 1. Subscribers to ShareOrderRefresh are told to refresh, and
            // then the activity closes.
            EventBus.getDefault().post(new ShareOrderRefresh(1));
            ToastUtils.showToast(context, "接单成功");
            mActivity.finish();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // Closes the dialog on a transport failure in the same way onResponse does. The toast
            // that follows shows the exception's message.
            if (moderDialog != null) {
                moderDialog.dismiss();
            }
            super.onError(call, e, id);
            ToastUtils.showToast(context, "接单失败:" + e.getMessage());
        }
    }
}
