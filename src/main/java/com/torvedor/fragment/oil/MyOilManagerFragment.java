/*
 * Shows fuel-up records as a paged list in one tab and per-month fuel statistics in another.
 * Record pages are fetched by the base request built in getRequestParams with the page field.
 * Month statistics are fetched by requestMonth through requestForRefresh, with the OIL_MONTH path.
 * Both kinds of response come back through onNetSuccess, which tells them apart by tag. The month
 * Calendar is the shared cursor that the prev and next buttons move before each month request.
 */
package com.torvedor.fragment.oil;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.AddOilInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.MonthOilBean;
import com.torvedor.fragment.home.adapter.AddOilAdapter;
import com.torvedor.fragment.home.adapter.MonthOilAdapter;
import com.torvedor.util.ToastUtils;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 我的加油: 加油记录(分页) 和 按月的加油统计
 */
public class MyOilManagerFragment extends HP_Fragment implements View.OnClickListener {

    /**
     * These paths double as the tags that separate responses: onNetSuccess treats the tag
     * OIL_MONTH as the month reply and any other tag as a record page.
     */
    private static final String OIL_LIST = "/driver/oil/list.htm";
    private static final String OIL_MONTH = "/driver/oil/month.htm";

    private TextView tabRecord, tabMonth, tvMonth;
    private View llRecord, llMonth, emptyView;
    private XRefreshView xRefreshView;
    private List<AddOilInfo.AddOil.AddOilEntity> list = new ArrayList<>();
    private AddOilAdapter adapter;
    /**
     * This is the month tab's rows; it is shared with monthAdapter and replaced whole on each
     * month reply.
     */
    private List<MonthOilBean.DataBean> monthList = new ArrayList<>();
    private MonthOilAdapter monthAdapter;
    /**
     * This is the 1-based record page, used only by the record tab's paging.
     */
    private int page = 1;
    /**
     * The cursor starts at the month the fragment was created in; Calendar.add rolls across years,
     * so going back one from January gives December of the previous year.
     */
    private Calendar month = Calendar.getInstance();

    @Override
    protected View getContentView() {
        setTitle("我的加油");
        View view = View.inflate(mActivity, R.layout.fragment_my_oil_manager, null);
        tabRecord = (TextView) view.findViewById(R.id.tv_tab_oil_record);
        tabMonth = (TextView) view.findViewById(R.id.tv_tab_oil_month);
        tvMonth = (TextView) view.findViewById(R.id.tv_oil_month);
        llRecord = view.findViewById(R.id.ll_oil_record);
        llMonth = view.findViewById(R.id.ll_oil_month);
        emptyView = view.findViewById(R.id.tv_lists_empty);
        // The record tab starts out selected, to match the record panel that the list requests
        // fill.
        tabRecord.setSelected(true);
        tabRecord.setOnClickListener(this);
        tabMonth.setOnClickListener(this);
        view.findViewById(R.id.tv_month_prev).setOnClickListener(this);
        view.findViewById(R.id.tv_month_next).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_lists);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new AddOilAdapter(mActivity, list);
        recyclerView.setAdapter(adapter);
        ListView lvMonth = (ListView) view.findViewById(R.id.lv_month_oil);
        monthAdapter = new MonthOilAdapter(mActivity, monthList);
        lvMonth.setAdapter(monthAdapter);
        // The month list uses ListView's own empty view, while the RecyclerView record list needs
        // emptyView toggled by hand in onNetSuccess.
        lvMonth.setEmptyView(view.findViewById(R.id.tv_month_empty));

        xRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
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

    /**
     * These are the common parameters for both requests: the version, plus the login token when a
     * stored login deserializes.
     */
    private HashMap<String, String> baseParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        return param;
    }

    /**加油记录**/
    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = baseParams();
        param.put("page", page + "");
        Method m = new Method();
        m.method = OIL_LIST;
        m.paramet = param;
        return m;
    }

    /**当前月份的加油统计**/
    private void requestMonth() {
        // The "yyyy-MM" pattern gives a four-digit year, a dash and a two-digit month. The same
        // string becomes the label and the "date" parameter, so both always agree.
        String date = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        tvMonth.setText(date);
        HashMap<String, String> param = baseParams();
        param.put("date", date);
        // The OIL_MONTH path given here is the value onNetSuccess compares the tag against.
        requestForRefresh(OIL_MONTH, param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_oil_record:
                showRecord(true);
                break;
            case R.id.tv_tab_oil_month:
                showRecord(false);
                // Opening the month tab always requests again; there is no cache of earlier month
                // replies.
                requestMonth();
                break;
            case R.id.tv_month_prev:
                // The cursor is changed in place and the label updates at once in requestMonth,
                // before any reply arrives.
                month.add(Calendar.MONTH, -1);
                requestMonth();
                break;
            case R.id.tv_month_next:
                month.add(Calendar.MONTH, 1);
                requestMonth();
                break;
        }
    }

    private void showRecord(boolean record) {
        tabRecord.setSelected(record);
        tabMonth.setSelected(!record);
        llRecord.setVisibility(record ? View.VISIBLE : View.GONE);
        llMonth.setVisibility(record ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // A month reply only refreshes monthList and returns early, leaving the record rows,
        // paging and refresh indicators untouched.
        if (OIL_MONTH.equals(tag)) {
            monthList.clear();
            monthList.addAll(new Gson().fromJson(response, MonthOilBean.class).getData());
            monthAdapter.notifyDataSetChanged();
            return;
        }
        AddOilInfo.AddOil data = new Gson().fromJson(response, AddOilInfo.class).getData();
        // For records, page 1 replaces the rows and later pages append to them.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data.getDataList());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        stopLoading(false);
        // Load-more stays on only while currentPage is below totalPage; for example, currentPage 3
        // with totalPage 3 turns it off.
        xRefreshView.setPullLoadEnable(data.getCurrentPage() < data.getTotalPage());
    }

    @Override
    public void onNetIllegal(JSONObject response) {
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
        // The visibility check stops a failure that happens while the month panel is showing from
        // rolling back the record page. For example, with page 3 loaded, a failed month request
        // leaves page at 3.
        if (failed && page > 1 && llRecord.getVisibility() == View.VISIBLE) {
            page--;
        }
        xRefreshView.stopRefresh();
        xRefreshView.stopLoadMore();
    }
}
