/*
 * List of the orders sent by the current dealer. One list is shared with the adapter. Each
 * successful load clears it, copies in the new page and notifies the adapter. A tap passes the
 * tapped item to the order detail screen. The fragment is registered on EventBus from onCreate to
 * onDestroy and reloads when a refresh event with state 300 arrives.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.R;
import com.torvedor.bus.BusAllowRefresh;
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.AccidentOrderAdapter;
import com.torvedor.fragment.sendorder.MySendOrderInfoFragment;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的调单(事故车独立端口): 本经销商发出的订单, 点击打开订单详情(可修改、转发平台、取消)
 */
public class AccidentListFragment extends HP_Fragment {

    /**
     * Final and shared with the adapter by reference, so it is changed in place rather than
     * replaced.
     */
    private final List<AccidentOders.DataEntity.PageEntity.AccidentInfo> list = new ArrayList<>();
    private AccidentOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without this call the event handler never runs;
        // without the unregister, the bus keeps holding this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getContentView() {
        setTitle("我的调单");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.dealer_list_fragment, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_dealer_list);
        listView.setEmptyView(view.findViewById(R.id.tv_dealer_list_empty));
        adapter = new AccidentOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Passes the item itself as a Serializable under orderInfo. position indexes the
                // same list the adapter shows.
                bundle.putSerializable("orderInfo", list.get(position));
                CommonActivity.start(mActivity, MySendOrderInfoFragment.class, bundle);
            }
        });
        return view;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/dealer/my-order-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        AccidentOders oders = new Gson().fromJson(response, AccidentOders.class);
        // Cleared before the null checks, so a reply without data empties the list instead of
        // keeping old rows.
        list.clear();
        if (oders.getData() != null && oders.getData().getPage() != null && oders.getData().getPage().getDataList() != null) {
            list.addAll(oders.getData().getPage().getDataList());
        }
        // Needed after every in-place change, or the ListView keeps drawing stale rows.
        adapter.notifyDataSetChanged();
    }

    /**订单详情取消订单后发出 BusAllowRefresh(300), 重新加载列表**/
    public void onEventMainThread(BusAllowRefresh event) {
        // EventBus calls this on the main thread because of the method name; states other than 300
        // are ignored.
        if (event.state == 300) {
            performRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
