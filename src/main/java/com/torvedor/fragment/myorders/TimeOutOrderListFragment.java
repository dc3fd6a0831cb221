/*
 * Pages through orders whose arrival at the scene came too late, with pull-down refresh and
 * pull-up load-more; rows have no click action. The page field ties the methods together: the
 * listener resets or increments it, getRequestParams sends it, onNetSuccess replaces the list on
 * page 1 and appends otherwise, and stopLoading rolls it back after a failed later page. Load-more
 * is enabled only while the server reports more pages.
 */
package com.torvedor.fragment.myorders;

import android.view.View;
import android.widget.ListView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.TimeOutOrders;
import com.torvedor.fragment.home.adapter.TimeOutOrderAdapter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 超时订单: 接单后超过30分钟才到达现场(或至今未到达)的订单
 */
public class TimeOutOrderListFragment extends HP_Fragment {

    private XRefreshView xRefreshView;
    private View emptyView;
    /**
     * This list is shared with the adapter, so it is mutated in place and followed by
     * notifyDataSetChanged.
     */
    private List<TimeOutOrders.DataEntity.TimeOutOrderInfo> list = new ArrayList<>();
    private TimeOutOrderAdapter adapter;
    /**
     * This is the 1-based page last requested; it is read by getRequestParams when the request is
     * built.
     */
    private int page = 1;

    @Override
    protected View getContentView() {
        setTitle("超时订单");
        View view = View.inflate(mActivity, R.layout.lists_refresh_list, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        ListView listView = (ListView) view.findViewById(R.id.lv_lists);
        adapter = new TimeOutOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                page = 1;
                performRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; on failure, stopLoading(true) brings it
                // back, so a failed page 2 is retried as page 2 next time.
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
        Method m = new Method();
        m.method = "/driver/order/timeout-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // The response is mapped onto TimeOutOrders; its data carries the rows together with
        // currentPage and totalPage.
        TimeOutOrders.DataEntity data = new Gson().fromJson(response, TimeOutOrders.class).getData();
        if (page == 1) {
            list.clear();
        }
        list.addAll(data.getDataList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(false);
        // For example, currentPage 1 with totalPage 1 disables load-more immediately, so a
        // single-page result never triggers a second request.
        xRefreshView.setPullLoadEnable(data.getCurrentPage() < data.getTotalPage());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // Rejected responses get the same cleanup as failures, including the page rollback.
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
        // Because of the page > 1 guard, a failed first page keeps page at 1. Both indicators are
        // stopped because either gesture may be pending.
        if (failed && page > 1) {
            page--;
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
