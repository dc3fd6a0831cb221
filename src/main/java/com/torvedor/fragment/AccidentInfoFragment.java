/*
 * Screen showing one accident order's details. getRequestParams builds the detail request for the
 * order named by the accidentNo argument and adds the saved login token. onNetSuccess parses the
 * reply and writes the data's text into one TextView. The back arrow closes the hosting activity.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.R;
import com.torvedor.entity.AccidentInfo;
import com.torvedor.entity.LoginInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

/**
 * 事故单详情, 参数 accidentNo 为订单号
 */
public class AccidentInfoFragment extends HP_Fragment {

    private TextView tvAccidentInfo;

    @Override
    protected View getContentView() {
        setTitle("事故单详情");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.accident_info_fragment, null);
        tvAccidentInfo = (TextView) view.findViewById(R.id.tv_accident_info);
        return view;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        Bundle bundle = getArguments();
        // With no arguments the order number is empty; a bundle without accidentNo puts null.
        param.put("orderNo", bundle == null ? "" : bundle.getString("accidentNo"));
        // Gson returns null for a null string, so when no login is saved the token is left out.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/accident/detail.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        AccidentInfo info = new Gson().fromJson(response, AccidentInfo.class);
        // When data is missing, the text view keeps its previous content.
        if (info.getData() != null) {
            tvAccidentInfo.setText(info.getData().toString());
        }
    }
}
