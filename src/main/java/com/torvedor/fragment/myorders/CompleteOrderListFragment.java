/*
 * Lists completed orders page by page, with pull-down refresh and pull-up load-more, and opens an
 * order's detail screen on tap. The field page is the shared state: the refresh listener sets it
 * to 1 or increments it before calling performRefresh, and getRequestParams sends it. onNetSuccess
 * clears the list only for page 1 and otherwise appends. stopLoading steps page back when a later
 * page fails. When the arguments carry accidentNo, its value is sent as the orderNo parameter.
 */
package com.torvedor.fragment.myorders;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.CompleteOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.CompleteOrderInfoFragement;
import com.torvedor.fragment.home.adapter.CompleteOrderAdapter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已完成订单. 参数 accidentNo (照片审核不通过的推送) 时只列这一单, 以便修改照片
 */
public class CompleteOrderListFragment extends HP_Fragment {

    private XRefreshView xRefreshView;
    private View emptyView;
    /**
     * This list is the adapter's data as well, and item clicks index into it, so it must only be
     * changed together with notifyDataSetChanged.
     */
    private List<CompleteOrderInfo> list = new ArrayList<>();
    private CompleteOrderAdapter adapter;
    /**
     * This is the 1-based number of the page most recently requested. It has to be set before
     * performRefresh, because getRequestParams reads it when the request is built.
     */
    private int page = 1;

    @Override
    protected View getContentView() {
        setTitle("已完成订单");
        View view = View.inflate(mActivity, R.layout.lists_refresh_list, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_lists);
        adapter = new CompleteOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position maps straight into list because the adapter is backed by it; the
                // detail screen receives the order number under "orderNo".
                bundle.putString("orderNo", list.get(position).getOrderNo());
                CommonActivity.start(mActivity, CompleteOrderInfoFragement.class, bundle);
            }
        });
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Going back to page 1 makes onNetSuccess replace the list instead of appending to
                // it.
                page = 1;
                performRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is incremented before the request is sent; if that request fails,
                // stopLoading(true) undoes the step. For example, a failed page 3 returns page to
                // 2, so the next load-more asks for 3 again.
                page++;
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
        param.put("page", page + "");
        // The accidentNo argument goes out under the request key orderNo; without it the full
        // paged list is requested.
        if (getArguments() != null && getArguments().getString("accidentNo") != null) {
            param.put("orderNo", getArguments().getString("accidentNo"));
        }
        Method m = new Method();
        m.method = "/driver/order/complete-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // The response is expected as an object whose "data" holds "dataList", "currentPage" and
        // "totalPage".
        JsonObject data = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("data");
        // Only a first-page response replaces earlier rows; any later page appends after them.
        if (page == 1) {
            list.clear();
        }
        List<CompleteOrderInfo> orders = new Gson().fromJson(data.get("dataList"), new TypeToken<List<CompleteOrderInfo>>() {
        }.getType());
        list.addAll(orders);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(false);
        // Load-more stays enabled only while currentPage is below totalPage. For example,
        // currentPage 2 with totalPage 2 turns it off, and currentPage 1 with totalPage 3 keeps it
        // on.
        xRefreshView.setPullLoadEnable(data.get("currentPage").getAsInt() < data.get("totalPage").getAsInt());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // A rejected response is treated like a network failure: spinners stop and a pending page
        // step is rolled back before the base handling runs.
        stopLoading(true);
        super.onNetIllegal(response);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        stopLoading(true);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    /**结束刷新/加载; 加载下一页失败时页码退回**/
    private void stopLoading(boolean failed) {
        // Page 1 is never decremented, so page stays at least 1. Both stop calls are made because
        // either a refresh or a load-more may be the one in progress.
        if (failed && page > 1) {
            page--;
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
