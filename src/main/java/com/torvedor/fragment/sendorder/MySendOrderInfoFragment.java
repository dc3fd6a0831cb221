/*
 * Displays one order passed in as a serialized argument and lets the dealer who owns it edit,
 * forward or cancel it. initView fills the bound views from the order and decides which rows and
 * buttons are visible. A button click either reopens the order in SenderOrderFragment, posts a
 * forward request, or opens RemarksFragment for a result. That result arrives in onActivityResult,
 * which sends the cancel request with the returned remarks. Both requests read orderInfo, which
 * initView sets, and share SendHttpBack, whose type field picks the messages and follow-up.
 */
package com.torvedor.fragment.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.MarqueeTextView;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class MySendOrderInfoFragment extends HP_Fragment {
    @Bind(R.id.tv_send_order_customer_info)
    TextView tvSendOrderCustomerInfo;
    @Bind(R.id.tv_send_order_receive_user_info)
    TextView tvSendOrderReceiveUserInfo;
    @Bind(R.id.tv_send_order_time)
    TextView tvSendOrderTime;
    @Bind(R.id.tv_send_help_type)
    TextView tvSendHelpType;
    @Bind(R.id.tv_send_car_info)
    TextView tvSendCarInfo;
    @Bind(R.id.tv_send_accident_type)
    TextView tvSendAccidentType;
    @Bind(R.id.tv_send_charge_type)
    TextView tvSendChargeType;
    @Bind(R.id.tv_send_address)
    MarqueeTextView tvSendAddress;
    @Bind(R.id.tv_send_destination)
    MarqueeTextView tvSendDestination;
    @Bind(R.id.tv_send_price)
    TextView tvSendPrice;
    @Bind(R.id.tv_send_remarks)
    MarqueeTextView tvSendRemarks;
    @Bind(R.id.btn_save_modify_my_order)
    TextView btnSaveModifyMyOrder;
    @Bind(R.id.btn_receive_user_info)
    LinearLayout btnReceiveUserInfo;
    @Bind(R.id.btn_send_order_destination)
    LinearLayout btnSendOrderDestination;
    @Bind(R.id.ll_my_order_bottom_btn)
    LinearLayout llMyOrderBottomBtn;
    @Bind(R.id.btn_send_order_to_feima)
    Button btnSendOrderToFeiMa;
    @Bind(R.id.btn_save_cancel_my_order)
    TextView btnSaveCancelMyOrder;
    /**
     * Set only in initView from the "orderInfo" argument; both request methods do nothing while it
     * is null.
     */
    private AccidentOders.DataEntity.PageEntity.AccidentInfo orderInfo;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected View getContentView() {
        setTitle("我的订单");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        View view = View.inflate(mActivity, R.layout.send_order_info_fragment, null);
        // The crash reporter is registered when the content view is built and unregistered in
        // onDestroyView.
        PgyCrashManager.register();
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The same arguments bundle is later handed unchanged to SenderOrderFragment when the
            // order is modified.
            orderInfo = (AccidentOders.DataEntity.PageEntity.AccidentInfo) bundle.getSerializable("orderInfo");
            if (orderInfo != null) {
                tvSendOrderCustomerInfo.setText(orderInfo.getCustName() + "(" + orderInfo.getCustPhone() + ")");
                // The receiver and destination rows are shown only when the help type text
                // contains "拖"; otherwise they keep their layout visibility.
                if (orderInfo.getHelpTypeText().contains("拖")) {
                    btnReceiveUserInfo.setVisibility(View.VISIBLE);
                    tvSendOrderReceiveUserInfo.setText(orderInfo.getDestUser() + "(" + orderInfo.getDestPhone() + ")");
                    btnSendOrderDestination.setVisibility(View.VISIBLE);
                    tvSendDestination.setText(orderInfo.getDestAddr());
                }
                tvSendOrderTime.setText(orderInfo.getAppointment());
                tvSendHelpType.setText(orderInfo.getHelpTypeText());
                // The plate wins over the VIN. Example: plate "" with VIN "V1" and description
                // "Sedan" gives "V1(Sedan)", while plate "A1" gives "A1(Sedan)".
                tvSendCarInfo.setText((TextUtils.isEmpty(orderInfo.getCustCarPlate()) ? orderInfo.getCustCarVin() : orderInfo.getCustCarPlate()) + "(" + orderInfo.getCustCarDesc() + ")");
                tvSendAccidentType.setText(orderInfo.getAccidentType());
                tvSendChargeType.setText(orderInfo.getBillingType());
                // Province, city, area and street are joined with no separator.
                tvSendAddress.setText(orderInfo.getProvName() + orderInfo.getCityName() + orderInfo.getAreaName() + orderInfo.getAddr());
                tvSendPrice.setText(orderInfo.getOne_price());
                tvSendRemarks.setText(orderInfo.getOrderMark());
                // The logged-in user is parsed from the stored "login" JSON; if that yields null,
                // the bottom bar keeps its layout visibility.
                String s = LoginInfo.getStringData(mActivity, "login");
                LoginInfo info = new Gson().fromJson(s, LoginInfo.class);
                if (info != null) {
                    if (orderInfo.getUserDealerId().equals(info.getUser().getDealerId())) {
                        llMyOrderBottomBtn.setVisibility(View.VISIBLE);
                    }
                }
            }
            // This runs after the ownership check, so a status of 9010 or more hides the three
            // action buttons even for the owning dealer. Example: 9010 hides them, while 9009
            // leaves them as set above.
            if (orderInfo != null && orderInfo.getStatus() >= 9010) {
                btnSaveModifyMyOrder.setVisibility(View.GONE);
                btnSendOrderToFeiMa.setVisibility(View.GONE);
                btnSaveCancelMyOrder.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.btn_save_modify_my_order, R.id.btn_send_order_to_feima, R.id.btn_save_cancel_my_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_modify_my_order://修改订单
                // The edit screen gets the same arguments, and this screen closes.
                CommonActivity.start(mActivity, SenderOrderFragment.class, getArguments());
                mActivity.finish();
                break;
            case R.id.btn_send_order_to_feima://转发平台
                sendOrderToFeiMa();
                break;
            case R.id.btn_save_cancel_my_order://取消订单
                // Cancelling takes two steps: RemarksFragment collects remarks, and
                // onActivityResult then issues the request.
                CommonActivity.start4Result(mActivity, this, RemarksFragment.class);
                break;
        }
    }

    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    }

    public void cancelMyOrder(String remarks) {
        if (orderInfo != null) {
            // The request carries the order number, the remarks and, when a login is stored, the
            // login token.
            HashMap<String, String> parm = new HashMap<>();
            parm.put("orderNo", orderInfo.getOrderNo());
            parm.put("orderMark", remarks);
            String s = LoginInfo.getStringData(mActivity,"login");
            LoginInfo info=new Gson().fromJson(s,LoginInfo.class);
            if(info!=null){
                // Without stored login info the request is still sent, only without a loginToken.
                parm.put("loginToken",info.getUser().getLoginToken());
            }
            String url="/driver/dealer/cancel-order.htm";
            // Type 1 makes SendHttpBack treat the reply as a cancel.
            DataHandler.setRequest(url,parm,mActivity,new SendHttpBack(mActivity,1));
        }

    }

    public void sendOrderToFeiMa() {
        if (orderInfo != null) {
            HashMap<String, String> parm = new HashMap<>();
            parm.put("orderNo", orderInfo.getOrderNo());
            String s = LoginInfo.getStringData(mActivity,"login");
            LoginInfo info=new Gson().fromJson(s,LoginInfo.class);
            if(info!=null){
                parm.put("loginToken",info.getUser().getLoginToken());
            }
            String url="/driver/dealer/dispatch-order.htm";
            // Type 0 selects the forward-to-platform messages and the button hiding in
            // SendHttpBack.
            DataHandler.setRequest(url,parm,mActivity,new SendHttpBack(mActivity,0));
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is the only result code that leads to a cancel request.
        if (resultCode == Activity.RESULT_OK) {
            String remarks = data.getStringExtra("remarks");
            cancelMyOrder(remarks);
        }
    }

    // type 0: forward to platform, otherwise: cancel order
    class SendHttpBack extends HttpsDialogBack {
        /**
         * context is used for the toasts; type is fixed per instance, so each callback serves one
         * kind of request.
         */
        private Activity context;
        private int type;


        public SendHttpBack(Activity context, int type) {
            super(context);
            this.context = context;
            this.type = type;
        }


        @Override
        public void onNetSuccess(String response) {
            ResponeMessage message = new Gson().fromJson(response, ResponeMessage.class);
            // Status 1 is the only success value; any other status shows the server's message
            // after a prefix matching the request type.
            if (message.getStatus() == 1) {
                if (type == 0) {
                    ToastUtils.showToast(context, "转发平台成功");
                    // Hiding the button after success keeps the same order from being forwarded
                    // twice from this screen; it is gone already once the views are unbound.
                    if (btnSendOrderToFeiMa != null) {
                        btnSendOrderToFeiMa.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showToast(context, "订单已取消");
                    // After a successful cancel, a BusAllowRefresh(300) event is posted to
                    // EventBus subscribers before the screen closes.
                    EventBus.getDefault().post(new BusAllowRefresh(300));
                    mActivity.finish();
                }

            } else {
                if (type == 0) {
                    ToastUtils.showToast(context, "转发平台失败:" + message.getMessage());
                } else {
                    ToastUtils.showToast(context, "操作失败:" + message.getMessage());
                }
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The base class handles the error first, then the exception's message goes into a
            // toast chosen by type.
            super.onError(call, e, id);
            Log.e("价格", e.toString());
            if (type == 0) {
                ToastUtils.showToast(context, "转发平台失败:" + e.getMessage());
            } else {
                ToastUtils.showToast(context, "操作失败:" + e.getMessage());
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a network callback arriving later sees null fields.
        ButterKnife.unbind(this);
        // Pairs with the register call in getContentView.
        PgyCrashManager.unregister();
    }
}
