/*
 * Shows the dealer's open dispatch orders in a list and, when opened with an "accidentNo"
 * argument, scrolls to that order. getContentView builds the list around the shared list field.
 * getRequestParams describes the dealer-orders request, adding the stored login token when one
 * exists. onNetSuccess replaces the list contents from the response's "data" array and then
 * positions the list. Leaving the view stops the application-wide alert player.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.DealerOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.DealerOrderAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调度中心: 本经销商未结束的订单, 待处理的订单有提示音. 参数 accidentNo (推送的订单号) 时定位到该订单
 */
public class DealerOrderFragment extends HP_Fragment {

    /**
     * Backing data for the adapter. It is cleared and refilled in place, never replaced, so the
     * adapter keeps reading the same instance.
     */
    private final List<DealerOrderInfo> list = new ArrayList<>();
    private DealerOrderAdapter adapter;
    private ListView listView;

    @Override
    protected View getContentView() {
        setTitle("调度中心");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.dealer_list_fragment, null);
        listView = (ListView) view.findViewById(R.id.lv_dealer_list);
        listView.setEmptyView(view.findViewById(R.id.tv_dealer_list_empty));
        adapter = new DealerOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        // The saved login JSON is parsed on every request. When nothing is stored, info is null
        // and the request goes out without a loginToken.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/dealer/dealer-orders.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        try {
            // The "data" field is read back as text and parsed as a JSON array of orders. Only a
            // body that is not a JSON object raises JSONException, which is logged and leaves the
            // list as it was.
            List<DealerOrderInfo> data = new Gson().fromJson(new JSONObject(response).optString("data"),
                    new TypeToken<List<DealerOrderInfo>>() {
                    }.getType());
            list.clear();
            if (data != null) {
                list.addAll(data);
            }
            adapter.notifyDataSetChanged();
            Bundle bundle = getArguments();
            // With no arguments or no accidentNo, orderNo is null, equals never matches, and the
            // list stays at its top.
            String orderNo = bundle == null ? null : bundle.getString("accidentNo");
            // The loop does not stop at a match, so if the same number appears twice, the later
            // row is the one selected.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getOrderNo().equals(orderNo)) {
                    listView.setSelection(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 离开调度中心时停止提示音
        if (FeiMaApplication.mplayMusic != null) {
            FeiMaApplication.mplayMusic.Stop();
        }
    }
}
