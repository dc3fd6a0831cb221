/*
 * Lists orders that failed review and opens the order detail page for the one tapped.
 * getRequestParams builds a single, unpaged request with the version and login token, and a
 * pull-down calls performRefresh to run it again. Each reply replaces the contents of the same
 * list that was handed to the adapter, then toggles the empty view and stops the refresh. Illegal
 * and failed replies stop the refresh too, leaving the previous rows on screen.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.AuditFailedAdapter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 审核不通过的订单 (照片或流程), 点击进入订单详情修改
 */
public class AuditFailedFragment extends HP_Fragment {

    private XRefreshView xRefreshView;
    private View emptyView;
    /**
     * Handed to the adapter and read by position in the click handler, so it is only changed in
     * place and followed by notifyDataSetChanged.
     */
    private List<CacheOrderInfo> list = new ArrayList<>();
    private AuditFailedAdapter adapter;

    @Override
    protected View getContentView() {
        setTitle("审核不通过");
        View view = View.inflate(mActivity, R.layout.lists_refresh_list, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_lists);
        adapter = new AuditFailedAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter shows; the detail page receives only
                // the order number.
                bundle.putString("orderNo", list.get(position).orderNo);
                CommonActivity.start(mActivity, CompleteOrderInfoFragement.class, bundle);
            }
        });
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                performRefresh();
            }
        });
        return view;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/order/audit-failed-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // Only the data member of the reply is read, as a JSON array of orders; the rest of the
        // envelope is ignored here.
        List<CacheOrderInfo> orders = new Gson().fromJson(new JsonParser().parse(response).getAsJsonObject().get("data"),
                new TypeToken<List<CacheOrderInfo>>() {
                }.getType());
        // Clearing and then adding keeps the same list object that the adapter and the click
        // handler hold.
        list.clear();
        list.addAll(orders);
        adapter.notifyDataSetChanged();
        // When the reply holds zero orders, the empty text is shown instead of the list.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        xRefreshView.stopRefresh();
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // The refresh is stopped before the base handles the illegal reply, so it ends whatever
        // the base then does.
        xRefreshView.stopRefresh();
        super.onNetIllegal(response);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        // A failure ends the refresh and shows the exception message; the rows already shown stay.
        xRefreshView.stopRefresh();
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }
}
