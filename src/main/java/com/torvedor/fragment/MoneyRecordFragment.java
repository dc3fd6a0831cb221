/*
 * Pages through withdrawal records with pull-to-refresh and load-more. The page field drives the
 * flow. Refresh resets it to 1, load-more increments it, and getRequestParams sends it.
 * onNetSuccess replaces the list on page 1 and appends on later pages. stopLoading steps page back
 * after a failed later page. Load-more stays enabled only while the server's current page is below
 * its total.
 */
package com.torvedor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.DetailInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.MoneyRecordAdpter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现记录: 下拉刷新, 上拉加载下一页
 */
public class MoneyRecordFragment extends HP_Fragment {

    private XRefreshView xRefreshView;
    private View emptyView;
    private List<DetailInfo.DataEntity.DetailBean> list = new ArrayList<>();
    private MoneyRecordAdpter adapter;
    /**
     * 1-based number of the page being requested. Example: after page 1 shows, load-more asks for
     * 2. If that request fails, page returns to 1, so the next load-more asks for 2 again.
     */
    private int page = 1;

    @Override
    protected View getContentView() {
        setTitle("提现记录");
        View view = View.inflate(mActivity, R.layout.lists_refresh_recycler, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new MoneyRecordAdpter(list);
        recyclerView.setAdapter(adapter);
        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Pull-down restarts at page 1, and onNetSuccess clears old rows only when page is
                // 1.
                page = 1;
                performRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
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
        m.method = "/driver/check/withdraw-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        DetailInfo.DataEntity data = new Gson().fromJson(response, DetailInfo.class).getData();
        if (page == 1) {
            list.clear();
        }
        // Later pages are appended after the rows already shown.
        list.addAll(data.getDataList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(false);
        // Example: currentPage 2 of totalPage 3 keeps load-more on. At 3 of 3 it is switched off.
        xRefreshView.setPullLoadEnable(data.getCurrentPage() < data.getTotalPage());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // An illegal response is handled as a failure: a later page is rolled back and both
        // spinners stop.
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
        // Page 1 is never decremented, so a failed refresh still asks for page 1 next time.
        if (failed && page > 1) {
            page--;
        }
        // Both spinners are stopped because the response may belong to either a refresh or a
        // load-more.
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
