/*
 * Shows how many orders of each rescue type this account has completed, in a RecyclerView, and
 * offers a button that opens the performance statistics screen. getContentView binds the adapter
 * to the shared field list. getRequestParams names the performance-list path and sends the version
 * plus, when a stored login exists, its login token. onNetSuccess refills that same list from the
 * response's data and shows the empty hint only when nothing came back.
 */
package com.torvedor.fragment.myaccout;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PerformanceInfo;
import com.torvedor.fragment.PerformanceStatisticsNewFragment;
import com.torvedor.fragment.home.adapter.PerformanceStatisticsAdapter;
import com.torvedor.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的账户: 各救援类型的完成单数, 入口: 绩效统计
 */
public class MyAccoutManagerFragment extends HP_Fragment {

    private View emptyView;
    /**
     * The adapter holds this exact list instance, so every reload must clear and refill it in
     * place; assigning a new list would leave the adapter drawing the old one.
     */
    private List<PerformanceInfo.PerformanceEntity> list = new ArrayList<>();
    private PerformanceStatisticsAdapter adapter;

    @Override
    protected View getContentView() {
        setTitle("我的账户");
        View view = View.inflate(mActivity, R.layout.fragment_my_accout_manager, null);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new PerformanceStatisticsAdapter(list);
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_performance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 绩效统计页面有自己的标题栏
                Bundle bundle = new Bundle();
                bundle.putBoolean("has_title", false);
                CommonActivity.start(mActivity, PerformanceStatisticsNewFragment.class, bundle);
            }
        });
        return view;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        // The login is stored as JSON under the key "login"; when it does not deserialize to an
        // object, the token parameter is simply left out and only "v" is sent.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/order/performance-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        list.clear();
        // There is no paging on this screen, so each success replaces the whole list with the
        // response's data array.
        list.addAll(new Gson().fromJson(response, PerformanceInfo.class).getData());
        adapter.notifyDataSetChanged();
        // The hint is toggled by hand because RecyclerView has no empty-view support of its own;
        // it shows only when the response had zero entries.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }
}
