/*
 * Shows the detail page of a completed order: it requests the order by number, parses the reply
 * into a CacheOrderInfo and fills the bound views from it in initView. The order number and
 * optional complaint text come from the fragment arguments in onCreate, and the stored login
 * supplies the token for the request. Buttons open follow-up screens (photos, advice, licence, fee
 * change, payment) with the order number or the loaded order in a Bundle. EventBus messages and
 * the licence screen's result trigger performRefresh so the page is reloaded. The loaded order is
 * shared state: most actions and initView depend on it having arrived.
 */
package com.torvedor.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.activity.ChatMessageActivity;
import com.torvedor.bus.BusErrorMsg;
import com.torvedor.bus.ModifyOrderInfo;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.ImageInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.fragment.home.adapter.AddPhotoAdapter;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述:订单详情-服务完成
 */
public class CompleteOrderInfoFragement extends HP_Fragment implements
        AdapterView.OnItemClickListener{
    @Bind(R.id.tv_complete_orderNum)
    TextView tvCompleteOrderNum;
    @Bind(R.id.tv_complete_serviceType)
    TextView tvCompleteServiceType;
    @Bind(R.id.tv_complete_order_caseCode)              //案件编号
            TextView tvCompleteOrderCaseCode;
    @Bind(R.id.tv_complete_invoicestatus)
    TextView tvCompleteInvoicestatus;
    @Bind(R.id.tv_complete_orderTime)                  //完成时间
    TextView tvCompleteOrderTime;
    @Bind(R.id.tv_complete_start_time)                  //下单时间
    TextView tvCompleteStartTime;
    @Bind(R.id.tv_order_acceptTime)                  //接单时间
    TextView tvOrderAcceptTime;
    @Bind(R.id.tv_complete_brokenCar)
    TextView tvCompleteBrokenCar;
    @Bind(R.id.tv_modify_driverMark)
    TextView tv_modify_driverMark;
    @Bind(R.id.tv_complete_carNum)
    TextView tvCompleteCarNum;
    @Bind(R.id.tv_aidName)
    TextView tvAidName;
    @Bind(R.id.tv_aidPersonNum)
    TextView tvAidPersonNum;
    @Bind(R.id.tv_aidAddress)
    TextView tvAidAddress;
    @Bind(R.id.tv_delivererName)
    TextView tvDelivererName;
    @Bind(R.id.tv_delivererNum)
    TextView tvDelivererNum;
    @Bind(R.id.tv_destnation)
    TextView tvDestnation;
    @Bind(R.id.tv_license_ok)
    TextView tvLicenseOk;
    @Bind(R.id.tv_orderType)                      //收费类型
            TextView tvOrderType;
    @Bind(R.id.tv_order_price)                      //现金订单价格
            TextView tvOrderPrice;
    @Bind(R.id.tv_complete_pay_desc)                //价格计算
            TextView tvCompletePayDesc;
    @Bind(R.id.tv_complete_fail_mark)
    TextView tvCompleteFailMark;
    @Bind(R.id.tv_orderRes)
    TextView tvOrderRes;
    @Bind(R.id.ll_takeOrder)
    LinearLayout llTakeOrder;
    @Bind(R.id.tv_complete_complain)                //投诉详情
    TextView tvCompleteComplain;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Its text is passed to Utils.highWay on click; initView always sets it INVISIBLE after each
     * load.
     */
    @Bind(R.id.btn_high_way)
    TextView btnHighWay;
    /**
     * Shown by initView only for cash orders with a price from the matching provider, and hidden
     * again when a complaint is present.
     */
    @Bind(R.id.btn_ticket_pay)
    TextView btn_ticket_pay;
    /**
     * Shown alongside the ticket button only when the order's pay mode is not "1"; a PayResult
     * event hides it.
     */
    @Bind(R.id.btn_ali_pay)
    TextView btn_ali_pay;
    /**
     * Login read from stored JSON under the key "login"; may be null if nothing is stored, so
     * getRequestParams retries the read before using it.
     */
    private LoginInfo info;


    private String orderNo;
    private String complain;
    /**
     * Rebuilt on every getRequestParams call; kept as a field only to hold the last request's
     * parameters.
     */
    private HashMap<String, String> param;

    /**
     * Null until onNetSuccess parses the reply; replaced by each refresh, and read by the click
     * handlers and the chat button.
     */
    private CacheOrderInfo completeOrderInfo;
    /**
     * Filled by initPhotoView in step with xczSavePathsList, one ImageInfo per road-fee image
     * path; both stay null when the order has no such images.
     */
    private ArrayList<ImageInfo> xczUpLoadArray;


    private AddPhotoAdapter xczAdapter;
    /**
     * Server paths of road-fee images, indexed the same way as xczUpLoadArray, so onItemClick can
     * look up a path by list position.
     */
    private List<String> xczSavePathsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read once here; the complaint decides in initView whether the page
        // shows a complaint line and hides the payment controls.
        orderNo = getArguments().getString("orderNo");
        complain = getArguments().getString("complain");
        // Registration happens here but unregistration in onDestroyView, so the onEventMainThread
        // handlers below run between those two calls.
        EventBus.getDefault().register(this);
        PgyCrashManager.register();
        info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
    }

    @Override
    protected View getContentView() {
        setTitle("完成订单详情");
        // One listener serves both title-bar buttons and tells them apart by view id in onClick.
        onTopClickListener topClickListener = new onTopClickListener();
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), topClickListener);
        setRightBtnImg(R.mipmap.icon_msg1, topClickListener);

        View view = View.inflate(mActivity, R.layout.complete_order_info_layout, null);
        return view;
    }


    @Override
    public Method getRequestParams() {
        // The request carries the app version and order number, plus the login token only when a
        // login could be read; without one the token key is absent.
        param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);

        param.put("orderNo", orderNo);
        if (info == null) {
            info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        }
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/order/order-detail.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        Log.e("完成", "完成订单详情:" + response);
        JSONObject json;
        try {
            json = new JSONObject(response);
            // Only the "data" member of the reply is mapped; optString yields an empty string when
            // it is missing, and initView runs only when parsing gives a non-null order.
            completeOrderInfo = new Gson().fromJson(
                    json.optString("data"), CacheOrderInfo.class);
            if (completeOrderInfo != null) {
                initView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(e);
        }
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // A status of 3 first clears the application's tag, then the base class handles the reply
        // as usual.
        if (response.optInt("status") == 3) {
            FeiMaApplication.getInstance().removeTag();
        }
        super.onNetIllegal(response);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, so any later call that touches them would find them
        // gone; the bus is unregistered at the same time so no event reaches those fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        PgyCrashManager.unregister();
    }

    @OnClick({R.id.btn_modify_photo, R.id.btn_add_advice, R.id.btn_add_license,
            R.id.btn_modify_money, R.id.btn_ticket_pay, R.id.btn_high_way, R.id.btn_ali_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_modify_photo:
                Bundle photo = new Bundle();
                photo.putString("complete_no", orderNo);
                // The photo screen receives the number under the key "complete_no", unlike the
                // other screens, which use "orderNo".
                CommonActivity.start(mActivity, ModifyCompleteOrderPhotoFragment.class, photo);
                break;
            case R.id.btn_add_advice:
                Bundle advice = new Bundle();
                advice.putString("orderNo", orderNo);
                CommonActivity.start(mActivity, AddAdviceFragment.class, advice);
                break;
            case R.id.btn_add_license:
                Bundle license = new Bundle();
                license.putBoolean("isFromLicense", true);
                if (completeOrderInfo != null && !TextUtils.isEmpty(completeOrderInfo.getVehLicenseImg())) {
                    license.putString("licenseImg", completeOrderInfo.getVehLicenseImg());
                }
                license.putString("orderNo", orderNo);
                // Request code 500 is the one onActivityResult listens for; an existing licence
                // image is passed along so the photo screen can show it.
                CommonActivity.start4Result(mActivity, this, TakePhotosFragment.class, license, 500);
                break;
            case R.id.btn_modify_money:
                // The fee screen works on the loaded order, so it opens only once the detail is in.
                if (completeOrderInfo == null) {
                    ToastUtils.showToast(mActivity, "无法获取订单信息，请稍后再试");
                    break;
                }
                Bundle modify = new Bundle();
                modify.putSerializable("order", completeOrderInfo);
                CommonActivity.start(mActivity, ModifyOrderFreeFragment.class, modify);
                break;
            case R.id.btn_ali_pay:
                Bundle bundle = new Bundle();
                // Pay mode is passed through from the order here, while the ticket case below
                // forces "1"; both use request code 300, which onActivityResult does not handle,
                // so the outcome arrives as a PayResult event instead.
                bundle.putString("orderNo", completeOrderInfo.getOrderNo());
                bundle.putString("price", completeOrderInfo.getOne_price());
                bundle.putString("payMode", completeOrderInfo.getPayMode());
                CommonActivity.start4Result(mActivity, this, AliPayFragment.class, bundle, 300);
                break;
            case R.id.btn_ticket_pay:
                Bundle ticket = new Bundle();
                ticket.putString("orderNo", completeOrderInfo.getOrderNo());
                ticket.putString("price", completeOrderInfo.getOne_price());
                ticket.putString("payMode", "1");
                CommonActivity.start4Result(mActivity, this, AliPayFragment.class, ticket, 300);
                break;
            case R.id.btn_high_way:
                // The button's current text is passed as an argument along with the order number.
                Utils.highWay(getContext(), orderNo, btnHighWay.getText().toString(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions map straight into xczSavePathsList, so an item is previewed only when its
        // stored path is non-empty.
        if (!TextUtils.isEmpty(xczSavePathsList.get(i))) {
            Bundle bundle = new Bundle();
            bundle.putString("imgPath", xczSavePathsList.get(i));
            CommonActivity.start(mActivity, PicturePreviewFragment.class, bundle);
        }
    }

    /**
     * Fills every view from completeOrderInfo and must run after a successful parse; later blocks
     * override visibility set by earlier ones, so the order of these steps matters.
     */
    protected void initView() {
        tvCompleteServiceType.setText(completeOrderInfo.getHelpTypeText());
        // An istrail value of 1 reveals the delivery section with recipient name, phone and
        // destination; any other value leaves that section as the layout defines it.
        if (completeOrderInfo.getIstrail() == 1) {
            llTakeOrder.setVisibility(View.VISIBLE);
            tvDelivererName.setText(completeOrderInfo.getDestUser());

            if (!TextUtils.isEmpty(completeOrderInfo.getDestPhone())) {
                tvDelivererNum.setText("(" + completeOrderInfo.getDestPhone() + ")");
            }
            tvDestnation.setText(completeOrderInfo.getDestAddr());

        }
        if (!TextUtils.isEmpty(completeOrderInfo.getCustName())) {
            tvAidName.setText(completeOrderInfo.getCustName());
        }
        if (!TextUtils.isEmpty(completeOrderInfo.getCustPhone())) {
            tvAidPersonNum.setText("(" + completeOrderInfo.getCustPhone() + ")");
        }
        tvOrderType.setText("收费类型 ：" + completeOrderInfo.getBillingType());
        // The price line appears only when the billing type text equals the cash label exactly;
        // other billing types show only the type.
        if ("现金".equals(completeOrderInfo.getBillingType())) {
            tvOrderPrice.setText("价格 ：" + completeOrderInfo.getOne_price() + "元");
            tvOrderPrice.setVisibility(View.VISIBLE);
        }

        tvCompleteOrderNum.setText("订单编号 ：" + completeOrderInfo.getOrderNo());
        tvCompleteOrderCaseCode.setText("案件编号 ：" + completeOrderInfo.getCaseCode());
        tvCompleteOrderTime.setText("完成时间 ：" + completeOrderInfo.getStatusDt());
        tvCompleteStartTime.setText("下单时间 ：" + completeOrderInfo.getInsDt());
        tvOrderAcceptTime.setText("接单时间 ：" + completeOrderInfo.getAcceptDt());
        //有行驶证图片时显示已上传标记
        if (TextUtils.isEmpty(completeOrderInfo.getVehLicenseImg())) {
            tvLicenseOk.setVisibility(View.GONE);
        } else {
            tvLicenseOk.setVisibility(View.VISIBLE);
        }
        // Source text is the provider name, with the insurer appended in parentheses when present,
        // e.g. provider "A" and insurer "B" give "订单来源 ：A(B)".
        if (TextUtils.isEmpty(completeOrderInfo.getInsurName())) {
            tvOrderRes.setText("订单来源 ：" + completeOrderInfo.getDealerProviderName());
        } else {
            tvOrderRes.setText("订单来源 ：" + completeOrderInfo.getDealerProviderName() + "(" +
                    completeOrderInfo.getInsurName() + ")");
        }
        // This local login is read again from storage and shadows the field; it decides both the
        // time-row visibility here and the dealer check further down.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (Utils.isMyCompany(info)) {
            tvCompleteOrderTime.setVisibility(View.GONE);
            tvCompleteStartTime.setVisibility(View.GONE);
            tvOrderAcceptTime.setVisibility(View.GONE);
        } else {
            tvCompleteOrderTime.setVisibility(View.VISIBLE);
            tvCompleteStartTime.setVisibility(View.VISIBLE);
            tvOrderAcceptTime.setVisibility(View.VISIBLE);
        }

        tvCompleteBrokenCar.setText("需救援车辆 ：" + completeOrderInfo.getCustCarDescr());

        tvCompleteCarNum.setText("车牌 ：" + completeOrderInfo.getCustCarPlate());

        tvAidAddress.setText(completeOrderInfo.getAddr());
        Log.e("完成", "完成订单:" + completeOrderInfo.getAuditPicStatusText());
        // The audit line shows the status text followed by the note, or by nothing when the note
        // is empty, and stays as the layout defines it when there is no status text.
        if (!TextUtils.isEmpty(completeOrderInfo.getAuditPicStatusText())) {
            tvCompleteFailMark.setText(completeOrderInfo.getAuditPicStatusText() + " ：" + (TextUtils.isEmpty(completeOrderInfo.getAuditPicNote()) ? "" : completeOrderInfo.getAuditPicNote()));
            tvCompleteFailMark.setVisibility(View.VISIBLE);
        }
        //价格计算公式只对特定服务商显示
        if (info != null && info.getUser() != null && "558".equals(info.getUser().getDealerId())) {
            tvCompletePayDesc.setVisibility(View.VISIBLE);
            tvCompletePayDesc.setText("价格计算 ：" + (TextUtils.isEmpty(completeOrderInfo.getPriceCalcFormula()) ? "空" : completeOrderInfo.getPriceCalcFormula()));
        }
        if (!TextUtils.isEmpty(completeOrderInfo.getDriverMark())) {
            // The two-character prefix is covered by a transparent span over indices 0 to 2, so it
            // takes up width but is not seen, giving the driver mark a leading indent.
            SpannableStringBuilder builder = new SpannableStringBuilder("缩进" + completeOrderInfo.getDriverMark());
            // The prefix text is drawn invisibly.
            ForegroundColorSpan transparentSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            builder.setSpan(transparentSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_modify_driverMark.setText(builder);
        }
        // Maps the invoice code to a label: "0", "1" and "2" have their own text, while any other
        // code, or an empty one, falls back to the unknown label.
        String invoiceStatus = "未知状态";
        if (!TextUtils.isEmpty(completeOrderInfo.getInvoiceStatus())) {
            switch (completeOrderInfo.getInvoiceStatus()) {
                case "0":
                    invoiceStatus = "未开票";
                    break;
                case "1":
                    invoiceStatus = "已开票";
                    break;
                case "2":
                    invoiceStatus = "申请开票中";
                    break;
                default:
                    invoiceStatus = "未知状态";
                    break;
            }
        }
        btnHighWay.setVisibility(View.INVISIBLE);

        tvCompleteInvoicestatus.setText("开票状态 ：" + invoiceStatus);

        // All three conditions must hold: cash billing, a non-empty price, and a provider name
        // equal to the literal checked here.
        if ("现金".equals(completeOrderInfo.getBillingType()) && !TextUtils.isEmpty(completeOrderInfo.getOne_price()) &&
                "飞马救援".equals(completeOrderInfo.getDealerProviderName())) {
            btn_ticket_pay.setVisibility(View.VISIBLE);
            if (!"1".equals(completeOrderInfo.getPayMode())) {
                btn_ali_pay.setVisibility(View.VISIBLE);
            }
        }
        // A complaint overrides the payment setup above: both pay buttons and the bottom bar are
        // hidden whatever the order's billing.
        if (!TextUtils.isEmpty(complain)) {
            tvCompleteComplain.setText("投诉详情 ：" + complain);
            tvCompleteComplain.setVisibility(View.VISIBLE);
            btn_ticket_pay.setVisibility(View.INVISIBLE);
            btn_ali_pay.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.GONE);
        }

        initPhotoView();
    }

    /**
     * A fee change elsewhere reloads this page so the shown order matches the server.
     */
    public void onEventMainThread(ModifyOrderInfo event) {
        performRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the licence screen's request code with RESULT_OK reloads the page; cancelled
        // results and other codes are ignored here.
        if (requestCode == 500) {
            if (resultCode == mActivity.RESULT_OK) {
                performRefresh();
            }
        }
    }

    public void initPhotoView() {
        // A comma-separated list such as "a.jpg,b.jpg" becomes two ImageInfo entries, each marked
        // upstate 1 with the path as its server path, and the same two paths in xczSavePathsList.
        if (!TextUtils.isEmpty(completeOrderInfo.getRoadFeeImgs())) {
            xczUpLoadArray = new ArrayList<ImageInfo>();
            xczSavePathsList = new ArrayList<String>();
            xczAdapter = new AddPhotoAdapter(mActivity, xczUpLoadArray, xczSavePathsList);
            if (!TextUtils.isEmpty(completeOrderInfo.getRoadFeeImgs())) {
                String[] paths = completeOrderInfo.getRoadFeeImgs().split(",");
                for (String path : paths
                        ) {
                    ImageInfo info = new ImageInfo();
                    info.oldServerPath = path;
                    info.upstate = 1;
                    xczUpLoadArray.add(info);
                    xczSavePathsList.add(path);
                }
            }
        }
    }

    /**
     * Any non-null payment result hides the Alipay button; the order itself is not reloaded by
     * this event.
     */
    public void onEventMainThread(PayResult payResult) {
        if (payResult != null) {
            Log.e("支付", "完成订单也收到支付结果");
            btn_ali_pay.setVisibility(View.GONE);
        }
    }

    /**
     * A status change pushed over the bus reloads the order detail.
     */
    public void onEventMainThread(UpdateOrderStatus event) {
        Log.e("job", "takenorde:更新页面消息");
        performRefresh();
    }


    /**
     * Error messages arriving over the bus are shown as a toast unless their text is empty.
     */
    public void onEventMainThread(BusErrorMsg msg) {
        if (msg != null && !TextUtils.isEmpty(msg.msg)) {
            ToastUtils.showToast(mActivity, msg.msg);
        }
    }

    private class onTopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The message button opens chat keyed by the order number under "accidentNo", but only
            // once the order has loaded; any other view using this listener closes the activity.
            if (v.getId() == R.id.btn_top_right_msg) {
//聊天
                if (completeOrderInfo != null) {
                    Intent it = new Intent(mActivity, ChatMessageActivity.class);
                    it.putExtra("accidentNo", completeOrderInfo.getOrderNo());
                    mActivity.startActivity(it);
                } else {
                    ToastUtils.showToast(mActivity, "无法获取订单信息，请稍后再试");
                }
            } else {
//返回
                mActivity.finish();
            }
        }
    }
}
