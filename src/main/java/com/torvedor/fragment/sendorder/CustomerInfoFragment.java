/*
 * Collects a name and a phone number for either a customer or a vehicle receiver, depending on the
 * "from" argument, and returns them to the launching activity. getContentView chooses the wording,
 * prefills the fields from the arguments and wires the save button. save validates the input, sets
 * RESULT_OK with the two extras and closes the activity.
 */
package com.torvedor.fragment.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.util.ToastUtils;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 客户信息 / 接车人信息: 输入姓名和电话, 以 customerName、customerPhone 返回给发单页面.
 * 参数 name、phone 预填, from 为 "1" 客户, "2" 接车人
 */
public class CustomerInfoFragment extends HP_Fragment {

    private EditText etName;
    private EditText etPhone;

    @Override
    protected View getContentView() {
        Bundle bundle = getArguments();
        // Only the exact value "2" selects the receiver wording; "1", any other value or missing
        // arguments all give the customer wording.
        boolean receiver = bundle != null && "2".equals(bundle.getString("from"));
        setTitle(receiver ? "接车人信息" : "客户信息");
        // The back arrow closes the activity without setResult, so the caller receives Android's
        // default RESULT_CANCELED and no data.
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.customer_info_fragment, null);
        etName = (EditText) view.findViewById(R.id.et_customer_name);
        etPhone = (EditText) view.findViewById(R.id.et_customer_phone);
        ((TextView) view.findViewById(R.id.tv_customer_name)).setText(receiver ? "接车人姓名" : "客户姓名");
        ((TextView) view.findViewById(R.id.tv_customer_phone)).setText(receiver ? "接车人电话" : "客户电话");
        if (bundle != null) {
            etName.setText(bundle.getString("name"));
            etPhone.setText(bundle.getString("phone"));
        }
        view.findViewById(R.id.btn_save_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // Both fields are checked after trimming, so input made only of spaces is rejected; the
        // screen stays open and nothing is returned.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mActivity, "请输入姓名和电话");
        } else {
            Intent intent = new Intent();
            intent.putExtra("customerName", name);
            intent.putExtra("customerPhone", phone);
            // The result keys customerName and customerPhone are the same for both wordings, so
            // the caller has to know which mode it requested.
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        }
    }
}
