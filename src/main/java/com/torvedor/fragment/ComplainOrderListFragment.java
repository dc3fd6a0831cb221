/*
 * Lists the orders that have complaints, one page at a time, and opens the order detail page with
 * the complaint text for the one tapped. A pull-down sets page back to 1, load-more raises it, and
 * getRequestParams sends it with the version and login token. Replies replace the list on page 1
 * and are appended otherwise. Load-more stays enabled while currentPage is below totalPage, and
 * failed loads step page back through stopLoading.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.ComplainInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.ComplainOrderAdapter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 投诉订单: 被投诉的订单不能提现, 点击查看订单详情和投诉内容
 */
public class ComplainOrderListFragment extends HP_Fragment {

    private XRefreshView xRefreshView;
    private View emptyView;
    private List<ComplainInfo.ComplainBean.ComplainEntity> list = new ArrayList<>();
    private ComplainOrderAdapter adapter;
    /**
     * The next page to request; a pull-down resets it, load-more raises it, and only stopLoading
     * lowers it.
     */
    private int page = 1;

    @Override
    protected View getContentView() {
        setTitle("投诉订单");
        View view = View.inflate(mActivity, R.layout.lists_refresh_list, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_lists);
        adapter = new ComplainOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Besides the order number, the detail page receives the complaint detail under
                // "complain"; AuditFailedFragment opens the same page with only orderNo.
                bundle.putString("orderNo", list.get(position).getOrderNo());
                bundle.putString("complain", list.get(position).getDetail());
                CommonActivity.start(mActivity, CompleteOrderInfoFragement.class, bundle);
            }
        });
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                performRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Raised before the request so the next page is fetched; stopLoading undoes this
                // if the request fails.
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
        // Sent as a string, for example "1" after a pull-down.
        param.put("page", page + "");
        Method m = new Method();
        m.method = "/driver/order/complain-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        ComplainInfo.ComplainBean data = new Gson().fromJson(response, ComplainInfo.class).getData();
        // A first-page reply replaces the list, so after a pull-down the rows from earlier pages
        // are gone.
        if (page == 1) {
            list.clear();
        }
        // Appending in place keeps the positions used by the click handler equal to the adapter's
        // rows.
        list.addAll(data.getDataList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(false);
        // With currentPage 1 and totalPage 1, load-more is switched off after the first reply.
        xRefreshView.setPullLoadEnable(data.getCurrentPage() < data.getTotalPage());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // Loading stops and the page rolls back before the base handles the reply.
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
        // A failed first page keeps page at 1; a failed page 4 goes back to 3, so the next
        // load-more tries 4 again.
        if (failed && page > 1) {
            page--;
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
