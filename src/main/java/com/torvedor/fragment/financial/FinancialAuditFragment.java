/*
 * Lists finished orders for one audit status and opens the detail screen for a tapped order. The
 * checkStatus field is shared across the class. The radio group sets it and clears the list, and
 * getRequestParams sends it. Row clicks pass it to FinancialAuditInfoFragment with the order
 * number. A FinancialOrderRefresh event reloads only when its obj equals the current status.
 * Registration with EventBus in onCreate is paired with unregistration in onDestroy.
 */
package com.torvedor.fragment.financial;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.R;
import com.torvedor.bus.FinancialOrderRefresh;
import com.torvedor.entity.AccidentOders;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.home.adapter.AccidentOrderAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 金融审核: 按审核状态(0 未审核, 1 已审核, 2 审核通过, 25 照片审核未通过)列出已完成的订单,
 * 点击打开申请审核详情; 详情提交后收到 FinancialOrderRefresh 重新加载
 */
public class FinancialAuditFragment extends HP_Fragment {

    /**
     * Refilled in place, so the adapter and the row click handler read the same instance.
     */
    private final List<AccidentOders.DataEntity.PageEntity.AccidentInfo> list = new ArrayList<>();
    private AccidentOrderAdapter adapter;
    /**
     * Starts at 0, the same value the radio listener uses for its default branch.
     */
    private int checkStatus = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getContentView() {
        setTitle("金融审核");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.financial_audit_fragment, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_financial_audit);
        listView.setEmptyView(view.findViewById(R.id.tv_financial_audit_empty));
        adapter = new AccidentOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes list directly because the adapter is built on this list.
                bundle.putString("accidentNo", list.get(position).getOrderNo());
                bundle.putInt("checkStatus", checkStatus);
                CommonActivity.start(mActivity, FinancialAuditInfoFragment.class, bundle);
            }
        });
        ((RadioGroup) view.findViewById(R.id.rg_financial_audit)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Example: checking rb_audit_photo_failed sets 25. Any id other than the three
                // checked here falls back to 0.
                if (checkedId == R.id.rb_audit_checked) {
                    checkStatus = 1;
                } else if (checkedId == R.id.rb_audit_passed) {
                    checkStatus = 2;
                } else if (checkedId == R.id.rb_audit_photo_failed) {
                    checkStatus = 25;
                } else {
                    checkStatus = 0;
                }
                // Clearing before the request keeps rows of the previous status from showing, and
                // from being opened with the new status, while the new list loads.
                list.clear();
                adapter.notifyDataSetChanged();
                performRefresh();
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
        param.put("checkStatus", checkStatus + "");
        Method m = new Method();
        m.method = "/driver/dealer/check-list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        AccidentOders oders = new Gson().fromJson(response, AccidentOders.class);
        list.clear();
        // data, page and dataList may each be null. Any missing level leaves the list empty.
        if (oders.getData() != null && oders.getData().getPage() != null && oders.getData().getPage().getDataList() != null) {
            list.addAll(oders.getData().getPage().getDataList());
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(FinancialOrderRefresh event) {
        // An event for a status other than the one shown is ignored, since that list is not on
        // screen.
        if (event.obj == checkStatus) {
            performRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
