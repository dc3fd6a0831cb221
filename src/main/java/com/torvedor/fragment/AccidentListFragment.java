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
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.AccidentOrderAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 事故单列表, 点击打开事故单详情
 */
public class AccidentListFragment extends HP_Fragment {

    private final List<AccidentOders.DataEntity.PageEntity.AccidentInfo> list = new ArrayList<>();
    private AccidentOrderAdapter adapter;

    @Override
    protected View getContentView() {
        setTitle("事故单");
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
                bundle.putString("accidentNo", list.get(position).getOrderNo());
                CommonActivity.start(mActivity, AccidentInfoFragment.class, bundle);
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
        m.method = "/driver/accident/list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        AccidentOders oders = new Gson().fromJson(response, AccidentOders.class);
        list.clear();
        if (oders.getData() != null && oders.getData().getPage() != null && oders.getData().getPage().getDataList() != null) {
            list.addAll(oders.getData().getPage().getDataList());
        }
        adapter.notifyDataSetChanged();
    }
}
