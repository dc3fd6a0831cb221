/*
 * Shows a payment QR code for one order and checks whether the customer has paid. getRequestParams
 * supplies the pay request, with orderNo, price and payMode, while the check button posts only the
 * order number, version and token to the result endpoint. Both replies arrive in onNetSuccess,
 * which tells them apart by comparing the tag with the PAY path. A paid result posts a PayResult
 * on the EventBus, sets RESULT_OK and closes the screen.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PayInfo;
import com.torvedor.entity.PayResult;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 收款: 参数 orderNo, price, payMode; 向服务器取订单的收款二维码显示给客户扫,
 * "已收款"查询支付结果, 已付则发出 PayResult 并以 RESULT_OK 返回
 */
public class AliPayFragment extends HP_Fragment {

    /**
     * These paths also serve as request tags, and onNetSuccess compares the tag with PAY to decide
     * which reply it is handling.
     */
    private static final String PAY = "/alipay/pay.htm";
    private static final String PAY_RESULT = "/alipay/pay-result.htm";

    private String orderNo;
    private String price;
    private String payMode;
    private ImageView ivPayQr;
    private TextView tvPayPrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        price = bundle.getString("price");
        payMode = bundle.getString("payMode");
    }

    @Override
    protected View getContentView() {
        setTitle("收款");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.ali_pay_fragment, null);
        ivPayQr = (ImageView) view.findViewById(R.id.iv_pay_qr);
        tvPayPrice = (TextView) view.findViewById(R.id.tv_pay_price);
        // price is shown as it was passed in, for example "88.00" becomes ¥88.00; it is never
        // parsed.
        tvPayPrice.setText("¥" + price);
        view.findViewById(R.id.btn_pay_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result check reuses params() without price or payMode, so it sends only the
                // order number, version and token.
                requestForRefresh(PAY_RESULT, params());
            }
        });
        return view;
    }

    /**
     * Each call builds a fresh map, so getRequestParams can add price and payMode without those
     * fields leaking into the check request.
     */
    private HashMap<String, String> params() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", orderNo);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        return param;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = params();
        param.put("price", price);
        param.put("payMode", payMode);
        Method m = new Method();
        m.method = PAY;
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        // Both replies are parsed as PayInfo; the tag decides whether qrCode or success is read.
        PayInfo payInfo = new Gson().fromJson(response, PayInfo.class);
        if (PAY.equals(tag)) {
            if (TextUtils.isEmpty(payInfo.getData().getQrCode())) {
                ToastUtils.showToast(mActivity, "qrCode不能为空");
                return;
            }
            // The code is drawn at size 668 with the launcher icon passed in, and the image view
            // is made visible only once a non-empty code exists.
            Bitmap qr = Utils.createQRImage(payInfo.getData().getQrCode(), 668, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            ivPayQr.setImageBitmap(qr);
            ivPayQr.setVisibility(View.VISIBLE);
        } else if ("1".equals(payInfo.getData().getSuccess())) {
            PayResult payResult = new PayResult();
            PayResult.BodyEntity body = new PayResult.BodyEntity();
            body.setTitle("支付结果");
            body.setText("支付结果");
            // The order number goes into custom so EventBus subscribers can tell which order was
            // paid.
            body.setCustom(orderNo);
            payResult.setBody(body);
            EventBus.getDefault().post(payResult);
            ToastUtils.showToast(mActivity, "收款成功");
            // RESULT_OK tells the screen that started this one that the payment went through.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        } else {
            ToastUtils.showToast(mActivity, "客户尚未支付");
        }
    }
}
