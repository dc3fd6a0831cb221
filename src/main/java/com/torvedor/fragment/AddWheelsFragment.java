/*
 * Lets the driver enter a ferry fee for one order, whose number arrives as the orderNo argument.
 * When the page is ready it shows the fee last saved on the device under that order number, then
 * opens the entry dialog straight away. The dialog's confirm checks the text, sendWheels posts it
 * with the version and login token to the change-price endpoint, and WheelsHttpBack handles the
 * reply. Only after the server accepts does WheelsHttpBack save the fee locally, close the dialog
 * and redraw the label. The wheelsDialog field is shared so the callback can close the dialog that
 * was opened.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OtherInfo;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.dialog.AddWheelsDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 轮渡费: 为订单 orderNo 填写轮渡费, 提交到服务器(change-price 的 wheels), 成功后记在本地(键为订单号)供下次修改
 */
public class AddWheelsFragment extends HP_Fragment {

    private String orderNo;
    private TextView tvWheelsFee;
    private AddWheelsDialog wheelsDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orderNo argument is required here; it is both the request parameter and the key
        // under which the accepted fee is stored on the device.
        orderNo = getArguments().getString("orderNo");
    }

    @Override
    protected View getContentView() {
        setTitle("轮渡费");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.fragment_add_wheels, null);
        tvWheelsFee = (TextView) view.findViewById(R.id.tv_wheels_fee);
        view.findViewById(R.id.btn_add_wheels_fee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelsDialog();
            }
        });
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        showWheels();
        // The dialog opens as soon as the page is ready, so the driver can type the fee without
        // first tapping the add button.
        showWheelsDialog();
    }

    private void showWheels() {
        // Reads the value that onNetSuccess saved under this order's number; nothing saved gives
        // the empty-state text, while a saved "35" shows the fee label with 35 yuan.
        String wheels = OtherInfo.getStringData(mActivity, orderNo);
        tvWheelsFee.setText(TextUtils.isEmpty(wheels) ? "未填写轮渡费" : "轮渡费：" + wheels + "元");
    }

    private void showWheelsDialog() {
        // Each call builds a new dialog and overwrites wheelsDialog, so a later success dismisses
        // only the most recently opened one.
        wheelsDialog = new AddWheelsDialog(mActivity, orderNo) {
            @Override
            public void confirm(String wheels) {
                if (TextUtils.isEmpty(wheels)) {
                    ToastUtils.showToast(mActivity, "请输入轮渡费");
                    return;
                }
                try {
                    // A negative number is sent into the same catch as unparsable text, so "-5"
                    // and "abc" both get the invalid-amount toast; "0" and "12.5" pass and are
                    // sent exactly as typed.
                    if (Double.parseDouble(wheels) < 0) {
                        throw new NumberFormatException(wheels);
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(mActivity, "请输入正确的金额");
                    return;
                }
                // The dialog is not dismissed here; only a successful reply in WheelsHttpBack
                // closes it.
                sendWheels(wheels);
            }

            @Override
            public void cancel() {
                dismiss();
            }
        };
        wheelsDialog.show();
    }

    private void sendWheels(String wheels) {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        param.put("orderNo", orderNo);
        param.put("wheels", wheels);
        // The login record is kept as JSON under the key "login"; when it is absent the request
        // goes out without a loginToken.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        DataHandler.setRequest("/driver/order/change-price.htm", param, mActivity, new WheelsHttpBack(mActivity, wheels));
    }

    /**
     * Carries the submitted fee so the success handler saves exactly the value that was sent.
     */
    class WheelsHttpBack extends HttpsDialogBack {
        private String wheels;

        WheelsHttpBack(Activity activity, String wheels) {
            super(activity);
            this.wheels = wheels;
        }

        @Override
        public void onNetSuccess(String response) {
            // Saving only after success keeps the stored value in step with what the server
            // accepted; showWheels then reads it back for the label.
            OtherInfo.saveStringData(mActivity, orderNo, wheels);
            ToastUtils.showToast(mActivity, "轮渡费提交成功");
            wheelsDialog.dismiss();
            showWheels();
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The parent's error handling runs first; the toast then adds the exception message.
            super.onError(call, e, id);
            ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
        }
    }
}
