/*
 * Screen for recording a highway leg of an order, in one of two modes chosen by the boolean
 * argument "from". When it is true, the driver picks outbound, round trip or return and enters the
 * entry and exit points; for a fee type "1" round trip they also enter an amount. The button then
 * posts these to the add-highway endpoint, and success finishes the activity with RESULT_OK. When
 * "from" is false, the driver enters a distance and a unit price; each edit recomputes their
 * product and, if it is positive, asks the server for a payment QR code shown in ivPay, while the
 * button stores the distance and total locally per order number. The fields hwType and totalPrice
 * carry the choice and the amount from the listeners to the submit methods, and a PayResult event
 * from EventBus shows a confirmation dialog.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.entity.PayInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.PhotoUtil;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 描述:添加高速
 */

public class AddHighWayFragment extends HP_Fragment {


    /**
     * The view fields below are filled by the binder in onCreateView and set to null in
     * onDestroyView, so they are usable only between those two calls.
     */
    @Bind(R.id.rb_add_high_way_go)
    RadioButton rbAddHighWayGo;
    @Bind(R.id.rb_add_high_way_do)
    RadioButton rbAddHighWayDo;
    @Bind(R.id.rb_add_high_way_back)
    RadioButton rbAddHighWayBack;
    @Bind(R.id.rg_add_high_way_type)
    RadioGroup rgAddHighWayType;
    @Bind(R.id.et_high_way_far)
    EditText etHighWayFar;
    @Bind(R.id.et_high_way_start)
    EditText etHighWayStart;
    @Bind(R.id.et_high_way_end)
    EditText etHighWayEnd;
    @Bind(R.id.tv_high_way_money)
    TextView tvHighWayMoney;
    @Bind(R.id.ll_high_way_free)
    LinearLayout llHighWayFree;
    @Bind(R.id.iv_pay)
    ImageView ivPay;
    @Bind(R.id.ll_high_way_sig_price)
    LinearLayout llHighWaySigPrice;
    @Bind(R.id.et_high_way_sig_price)
    EditText etHighWaySigPrice;
    @Bind(R.id.ll_add_high_way_end)
    LinearLayout llAddHighWayEnd;
    @Bind(R.id.ll_add_high_way_start)
    LinearLayout llAddHighWayStart;
    @Bind(R.id.ll_high_way_far)
    LinearLayout llHighWayFar;
    @Bind(R.id.et_high_way_money)
    EditText etHighWayMoney;

    private View takeorderLayout;
    private Double plateTypePrice = 0.0;//板车单价
    private Double hightWayFar = 0.0;//高速公路数 || 费用
    private boolean fromModifyFree = true;//true:添加高速记录, false:高速自理费用
    private int hwType = 1;//高速类型(1:去程,2:往返,3:回程)
    /**
     * Written by the text watcher in calculation mode, or by sendDataToServer from etHighWayMoney
     * in add mode, and read by intPay, saveLocalData and the request parameters. It starts at 0,
     * so saving before any valid input stores "0.0".
     */
    private Double totalPrice = 0D;
    /**
     * Read only in add mode; only the value "1" enables amount entry for round trips.
     */
    private String highwayFeeType;
    private String orderNo;

    /**
     * Back arrow handler: it finishes with RESULT_OK even when nothing was submitted, so the
     * caller gets the same result code as after a successful add.
     */
    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register();
        // The fragment is registered so onEventMainThread receives PayResult, and unregistered in
        // onDestroy, so a recreated view in the same fragment instance still receives it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getContentView() {
        setTitle("添加高速记录");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        takeorderLayout = View.inflate(mActivity, R.layout.fragment_add_high_way, null);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Arguments must be set before the view is built. A missing "from" key reads as false and
        // selects calculation mode.
        Bundle bundle = getArguments();
        fromModifyFree = bundle.getBoolean("from");
        orderNo = bundle.getString("orderNo");
        if (fromModifyFree) {
            initAddHighWay(bundle);
        } else {
            setTitle("高速自理费用");
            initCalc();
        }

        // The saved distance is restored after the mode setup. In calculation mode the watcher is
        // already attached, so setText recomputes the total: a stored "30" with the unit price
        // still 0.0 gives a product of 0.0. In add mode the distance row is hidden and the text
        // only fills it.
        String data = OtherInfo.getStringData(getContext(), "high_way_" + orderNo);
        if (!TextUtils.isEmpty(data)) {
            etHighWayFar.setText(data);
        }
    }

    private void initAddHighWay(Bundle bundle) {
        // Checked before the listener is attached, so the callback does not fire for this choice
        // and hwType keeps its initial 1, which matches outbound.
        rbAddHighWayGo.setChecked(true);//默认选中去程
        highwayFeeType = bundle.getString("highwayFeeType");
        llHighWayFar.setVisibility(View.GONE);

        // Keeps hwType in step with the radio group (1 outbound, 2 round trip, 3 return) and shows
        // or hides the fee rows to match.
        rgAddHighWayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_add_high_way_go://去程
                        hwType = 1;
                        llHighWayFar.setVisibility(View.GONE);
                        llHighWaySigPrice.setVisibility(View.GONE);
                        llHighWayFree.setVisibility(View.GONE);
                        break;
                    case R.id.rb_add_high_way_do://往返
                        hwType = 2;
                        // Only a round trip with fee type "1" shows the fee row, switching it to
                        // the editable amount and hiding the computed text. sendDataToServer
                        // applies the same condition when it requires and sends a price.
                        if ("1".equals(highwayFeeType)) {
                            llHighWayFree.setVisibility(View.VISIBLE);
                            etHighWayMoney.setVisibility(View.VISIBLE);
                            tvHighWayMoney.setVisibility(View.GONE);
                        } else {
                            llHighWayFar.setVisibility(View.GONE);
                            llHighWaySigPrice.setVisibility(View.GONE);
                            llHighWayFree.setVisibility(View.GONE);
                        }
                        break;
                    case R.id.rb_add_high_way_back://回程
                        hwType = 3;
                        llHighWayFar.setVisibility(View.GONE);
                        llHighWaySigPrice.setVisibility(View.GONE);
                        llHighWayFree.setVisibility(View.GONE);
                        break;
                }
            }
        });
        llHighWayFree.setVisibility(View.GONE);//默认不显示费用
    }

    /**
     * Sets up calculation mode: the unit price row is shown, entry, exit and trip type are hidden,
     * and one watcher goes on each factor field. hwType is fixed at 2 because the hidden radio
     * group cannot change it here.
     */
    private void initCalc() {
        llHighWaySigPrice.setVisibility(View.VISIBLE);
        llAddHighWayStart.setVisibility(View.GONE);
        llAddHighWayEnd.setVisibility(View.GONE);

        etHighWayFar.addTextChangedListener(new MyTextWatcher(false));
        etHighWaySigPrice.addTextChangedListener(new MyTextWatcher(true));
        rgAddHighWayType.setVisibility(View.GONE);
        hwType = 2;
    }

    @OnClick(R.id.btn_add_high_way)
    public void onClick(View view) {
        // The mode decides the action: add mode submits to the server, while calculation mode only
        // stores locally and closes.
        if (fromModifyFree)
            sendDataToServer();
        else
            saveLocalData();
    }

    public void sendDataToServer() {
        String far = etHighWayFar.getText().toString();
        String start = etHighWayStart.getText().toString();
        String end = etHighWayEnd.getText().toString();
        // The amount is required and parsed only for a fee type "1" round trip. For other trips
        // totalPrice is not read and no price parameter is sent.
        if ("1".equals(highwayFeeType) && hwType == 2) {
            if (fromModifyFree) {
                String pirce = etHighWayMoney.getText().toString();
                if (TextUtils.isEmpty(pirce)) {
                    ToastUtils.showToast(mActivity, "请输入高速费用");
                    return;
                }
                // Text that is not a valid number, for example a lone ".", is refused with a toast.
                try {
                    totalPrice = Double.parseDouble(pirce);
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(mActivity, "请输入正确的金额");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(far)) {
                    ToastUtils.showToast(mActivity, "请输入高速公路数");
                    return;
                }
            }
        }
        // Entry and exit points are required for every trip type. They are checked after the
        // amount, so an empty amount is reported first.
        if (TextUtils.isEmpty(start)) {
            ToastUtils.showToast(mActivity, "请输入高速起点");
            return;
        }
        if (TextUtils.isEmpty(end)) {
            ToastUtils.showToast(mActivity, "请输入高速驶离点");
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", orderNo);
        param.put("hwType", String.valueOf(hwType));
        param.put("ontoAddr", start);
        param.put("leaveAddr", end);
        if ("1".equals(highwayFeeType) && hwType == 2) {
            param.put("price", String.valueOf(totalPrice));
            if (!fromModifyFree)
                param.put("distance", far);
        }

        // The login record is stored as JSON. When parsing yields null, the request is sent
        // without a loginToken.
        LoginInfo login = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (login != null)
            param.put("loginToken", login.getUser().getLoginToken());

        DataHandler.setRequest("/driver/order/add-highway.htm", param, mActivity, new AddHighWayHttpBack(mActivity));
    }

    /**
     * Saves the distance text and the current total under keys suffixed with the order number, so
     * initViewOrData can restore the distance for the same order; the price key is not read back
     * on this screen. Finishes without setting a result.
     */
    public void saveLocalData() {
        String far = etHighWayFar.getText().toString();
        OtherInfo.saveStringData(getContext(), "high_way_" + orderNo, far);
        OtherInfo.saveStringData(getContext(), "high_way_price_" + orderNo, totalPrice + "");

        mActivity.finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the root view the base class returned.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so code that runs after the view is gone must
        // not touch them.
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class AddHighWayHttpBack extends HttpsDialogBack {

        private Context context;

        public AddHighWayHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String response) {
            // Status 1 means the record was added: it shows a toast, returns RESULT_OK and closes.
            // Any other status keeps the screen open and shows the server's message. The raw
            // response is logged in both cases.
            ResponeMessage message = new Gson().fromJson(response, ResponeMessage.class);
            if (message.getStatus() == 1) {
                ToastUtils.showToast(context, "记录添加成功!");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else
                ToastUtils.showToast(context, "提交数据失败:" + message.getMessage());
            Log.e("高速", response);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The base handler runs first, then a toast shows the exception message.
            super.onError(call, e, id);
            ToastUtils.showToast(context, "提交数据失败:" + e.getMessage());
            Log.e("高速", "出错:" + e.toString());

        }
    }

    class MyTextWatcher implements TextWatcher {

        private boolean isSigPrice = true;

        public MyTextWatcher(boolean isSigPrice) {
            this.isSigPrice = isSigPrice;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String far = editable.toString();
            // Only text made entirely of digits updates a factor. "12" counts, while "12.5" or
            // "-3" shows "0元" and leaves both factors and totalPrice as they were. For example,
            // unit price 12 and distance 5 give 12 × 5 = 60.0, which is passed through
            // Utils.getNormalFormatAmount, parsed back into totalPrice and shown with the 元
            // suffix.
            if (!TextUtils.isEmpty(far) && TextUtils.isDigitsOnly(far)) {
                if (isSigPrice)
                    plateTypePrice = Double.parseDouble(far);
                else
                    hightWayFar = Double.parseDouble(far);
                totalPrice = Double.parseDouble(Utils.getNormalFormatAmount(plateTypePrice * hightWayFar));
                tvHighWayMoney.setText(String.valueOf(totalPrice) + "元");
                // Every edit that leaves a positive total sends a new payment request. Typing a
                // multi-digit number while the other factor is non-zero can therefore issue one
                // request per keystroke.
                if (totalPrice > 0) {
                    intPay();
                }
            } else {
                tvHighWayMoney.setText("0元");
            }
        }
    }

    /**
     * Requests a payment QR code for the current totalPrice and order number; the reply goes to
     * ApplyInvoicHttpBack.
     */
    private void intPay() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", orderNo);
        param.put("price", "" + totalPrice);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null)
            param.put("loginToken", info.getUser().getLoginToken());
        DataHandler.setRequest("/alipay/highway.htm", param, mActivity, new ApplyInvoicHttpBack(mActivity));
    }

    class ApplyInvoicHttpBack extends HttpsDialogBack {

        private Activity context;

        public ApplyInvoicHttpBack(Activity context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onNetSuccess(String response) {
            Log.e("支付", response);
            final PayInfo payInfo = new Gson().fromJson(response, PayInfo.class);

            // On status 1, an empty qrCode stops here with a toast, and ivPay keeps whatever it
            // showed before.
            if (payInfo.getStatus() == 1) {
                if (TextUtils.isEmpty(payInfo.getData().getQrCode())) {
                    ToastUtils.showToast(mActivity, "qrCode不能为空");
                    return;
                }
                // The image comes from Utils.createQRImage, called with 668 and the launcher icon.
                // It is compressed before being shown, and the uncompressed bitmap is recycled
                // only after ivPay holds the compressed one.
                Bitmap bitmap = Utils.createQRImage(payInfo.getData().getQrCode(), 668, BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher));

                Bitmap bt = PhotoUtil.compressBitmapUtils(bitmap);
                ivPay.setImageBitmap(bt);
                ivPay.setVisibility(View.VISIBLE);
                bitmap.recycle();
            } else {
                ToastUtils.showToast(mActivity, "请求失败:" + payInfo.getMessage());
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            ToastUtils.showToast(context, "访问服务器失败:" + e.getMessage());
        }
    }

    /**
     * EventBus calls this on the main thread for each posted PayResult while the fragment is
     * registered. Any non-null result shows the same dialog, without its contents being inspected.
     */
    public void onEventMainThread(PayResult result) {
        if (result != null) {
            AlertDialog.Builder alBuilder = new AlertDialog.Builder(mActivity);
            alBuilder.setTitle("收款");
            alBuilder.setMessage("支付宝收款成功!");
            alBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alBuilder.create().show();
        }
    }

}
