/*
 * Shows one month's performance detail records for the request kind passed as the "from" argument,
 * with a calendar for picking another month or day. onCreate reads the arguments to choose the
 * endpoint and the isSendCar display mode. getRequestParams then builds the shared param map from
 * the version, login token and query date. A reply arrives in onNetSuccess or onNetIllegal; both
 * refill dataList and call initView, which shows an empty panel, a single-record card or a list,
 * then marks each record's day on the calendar. Calendar clicks overwrite the "date" entry in
 * param and request again with the same url and map.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.SelectCalendarBean;
import com.torvedor.entity.StatisticsDetailBean;
import com.torvedor.fragment.home.adapter.StatisticsDetailsAdapter;
import com.torvedor.util.DateUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.calendar.calendar.SelectCalendar;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PerformanceStatisticsDetailsFragment extends HP_Fragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.calendar)
    SelectCalendar calendar;
    @Bind(R.id.ll_tongji_details_good)
    LinearLayout llTongjiDetailsGood;
    @Bind(R.id.lv_details_orders)
    ListView lvDetailsOrders;
    @Bind(R.id.ll_details_orders)
    LinearLayout llDetailsOrders;
    @Bind(R.id.tv_details_order_no)
    TextView tvDetailsOrderNo;
    @Bind(R.id.tv_details_order_help_addr)
    TextView tvDetailsOrderHelpAddr;
    @Bind(R.id.tv_details_order_help_type)
    TextView tvDetailsOrderHelpType;
    @Bind(R.id.tv_details_order_time)
    TextView tvDetailsOrderTime;
    @Bind(R.id.tv_details_order_phone_time)
    TextView tvDetailsOrderPhoneTime;
    @Bind(R.id.tv_details_order_remarks)
    TextView tvDetailsOrderRemarks;
    @Bind(R.id.ll_details_order)
    LinearLayout llDetailsOrder;
    private View takeorderLayout;
    /**
     * True for the "car" kinds, where the single-record card shows departure time and note and
     * opens the appeal screen on tap. False for the "time" kinds, which show call time and order
     * remark instead.
     */
    private boolean isSendCar = false;
    /**
     * The adapter, the item click handler and the calendar marking all read this one list. It is
     * cleared and refilled in place, never replaced, so the adapter keeps seeing current data.
     */
    private List<StatisticsDetailBean.DataBean> dataList;
    private StatisticsDetailsAdapter detailsAdapter;
    private String url;
    /**
     * Created in getRequestParams and reused by the calendar listeners. Those listeners overwrite
     * only "date", so the version and token carry over to later requests.
     */
    private HashMap<String, String> param;
    /**
     * Split on "-" in initViewOrData, where the first two parts are parsed as year and month.
     */
    private String qureDate;//当前查询的年月
    /**
     * Recognised values are "mcar", "dcar", "mtime" and "dtime". Checks elsewhere also test the
     * prefix or whether it contains "car".
     */
    private String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroyView.
        PgyCrashManager.register();
        Utils.setStatusBarColor(mActivity, R.color.tongji_bg);//设置状态栏背景色
        // Runs in onCreate so url and isSendCar are set before getRequestParams reads url.
        initUrl();
    }

    private void initUrl(){
        Bundle bundle = getArguments();
        if (bundle != null){
            from = bundle.getString("from");
            qureDate = bundle.getString("date");
        }
        // Any other value, or a missing one, leaves url null and isSendCar false.
        if (!TextUtils.isEmpty(from)){
            switch (from){
                // The "m" and "d" variants share an endpoint and display mode. They differ only in
                // the row taps handled in initViewOrData, where the "d" variants open nothing.
                case "mcar":
                case "dcar":
                    url = "/driver/order/performance-apart-detail.htm";
                    isSendCar = true;
                    break;
                case "mtime":
                case "dtime":
                    url = "/driver/order/performance-contact-detail.htm";
                    isSendCar = false;
                    break;
            }
        }
    }

    @Override
    protected View getContentView() {
        // AutoUtils.auto adjusts the inflated tree's sizes for the screen before the view is
        // handed back.
        takeorderLayout = View.inflate(mActivity, R.layout.performance_statistics_details, null);
        AutoUtils.auto(takeorderLayout);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Created here because onNetSuccess and onNetIllegal both clear it in place rather than
        // creating it.
        dataList = new ArrayList<>();
        lvDetailsOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes dataList directly because the adapter is built over the same
                // list.
                StatisticsDetailBean.DataBean dataBean = dataList.get(position);
                Bundle bundle = new Bundle();
                if ("mcar".equals(from)){
                    // For "mcar" the appeal screen gets the current query date from param, not
                    // anything from the tapped record.
                    String date = param.get("date");
                    bundle.putString("date", date);
                    CommonActivity.start(getContext(), AppealFragment.class, bundle);
                }else if ("mtime".equals(from)){
                    bundle.putSerializable("data", dataBean);
                    CommonActivity.start(getContext(), ThreeMinutesNoContactFragment.class, bundle);
                }
            }
        });
        // With fewer than two parts the calendar is not given a month. A non-numeric part makes
        // parseInt throw NumberFormatException.
        String[] split = qureDate.split("-");
        if (split.length >= 2){
            calendar.initView(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
        }
        // A month change is ignored until getRequestParams has created param.
        calendar.setCalendarClickListener(new SelectCalendar.OnCalendarClickListener() {
            @Override
            public void clickListener(String date) {
                if (param != null){
                    param.put("date", date);
                    requestForRefresh(url, param);
                }
            }
        });
        // A day tap stores the date when param exists and then requests again.
        calendar.setOnCalendarDayClickListener(new SelectCalendar.OnCalendarDayClickListener() {
            @Override
            public void clickListener(String date) {
                if (param != null){
                    param.put("date", date);
                }
                requestForRefresh(url, param);
            }
        });
    }

    @Override
    public Method getRequestParams() {
        // A fresh map is made on each call, so the field always points at the map used for the
        // latest request.
        param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        String loginString = LoginInfo.getStringData(mActivity, "login");
        // Gson returns null for a null or empty stored string, and in that case loginToken is left
        // out of the request.
        LoginInfo info = new Gson().fromJson(loginString, LoginInfo.class);
        if (info != null){
            param.put("loginToken", info.getUser().getLoginToken());
        }
        // Starts from the argument date; calendar clicks replace this value in the same map later.
        param.put("date",qureDate);
        Method method = new Method();
        method.method = url;
        method.paramet = param;
        return method;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        StatisticsDetailBean performanceInfo = new Gson().fromJson(response, StatisticsDetailBean.class);
        // Clearing and then adding keeps the same list instance, so an existing adapter only needs
        // a notify.
        dataList.clear();
        dataList.addAll(performanceInfo.getData());
        initView();
    }

    @Override
    public void onNetIllegal(JSONObject response) {
        // Emptying the list makes initView show the empty panel. The notify stops the hidden list
        // from holding rows that are no longer in dataList.
        dataList.clear();
        if (detailsAdapter != null){
            detailsAdapter.notifyDataSetChanged();
        }
        initView();
    }

    /**
     * 根据数据添加切换控件
     */
    private void initView() {
        // Exactly one of the three containers is left visible: the empty panel for 0 records, the
        // card for 1 and the list for more.
        if (dataList.size() == 0){
            llTongjiDetailsGood.setVisibility(View.VISIBLE);
            llDetailsOrders.setVisibility(View.GONE);
            llDetailsOrder.setVisibility(View.GONE);
        }else if (dataList.size() == 1){
            llTongjiDetailsGood.setVisibility(View.GONE);
            llDetailsOrders.setVisibility(View.GONE);
            llDetailsOrder.setVisibility(View.VISIBLE);
            final StatisticsDetailBean.DataBean dataBean = dataList.get(0);
            tvDetailsOrderNo.setText(dataBean.getOrderNo());
            tvDetailsOrderHelpAddr.setText("救援地点: " + dataBean.getHelpAddr());
            tvDetailsOrderHelpType.setText("案件类型: " + dataBean.getHelpTypeText());
            tvDetailsOrderTime.setText("接单时间: " + dataBean.getAcceptDt());
            if (isSendCar){
                tvDetailsOrderPhoneTime.setText("发车时间: " + dataBean.getDepartDt());
                tvDetailsOrderRemarks.setText("备注: " + dataBean.getNote());
                // This listener is set only in send-car mode. isSendCar does not change after
                // onCreate, so the time kinds never get one.
                llDetailsOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        String date = param.get("date");
                        bundle.putString("date", date);
                        CommonActivity.start(getContext(), AppealFragment.class, bundle);
                    }
                });
            }else {
                tvDetailsOrderPhoneTime.setText("通话时间: " + dataBean.getPhoneDt());
                tvDetailsOrderRemarks.setText("备注: " + dataBean.getOrderMark());
            }

        }else {
            llTongjiDetailsGood.setVisibility(View.GONE);
            llDetailsOrders.setVisibility(View.VISIBLE);
            llDetailsOrder.setVisibility(View.GONE);
            // The adapter is created on the first multi-record result and reused afterwards, since
            // it already holds dataList.
            if (detailsAdapter == null){
                detailsAdapter = new StatisticsDetailsAdapter(getContext(), dataList);
                lvDetailsOrders.setAdapter(detailsAdapter);
            }else {
                detailsAdapter.notifyDataSetChanged();
            }
        }
        // Runs for all three record counts so calendar marks follow each result.
        initCalendarViewData();
    }


    /**
     * 初始化日历指定日期背景
     */
    private void initCalendarViewData() {

        List<SelectCalendarBean> list = new ArrayList<>();
        for (StatisticsDetailBean.DataBean dataBean : dataList) {
            String acceptDt = dataBean.getAcceptDt();
            // Time kinds mark every day with "2"; car kinds use each record's own status.
            String status = "2";
            if (from.contains("car")){
                status = dataBean.getStatus();
            }
            // The day of month of the accept time is stored as text with its status, so day 7
            // becomes "7".
            int day = DateUtils.getDay(acceptDt);
            SelectCalendarBean calendarBean = new SelectCalendarBean(day + "", status);
            list.add(calendarBean);
        }
        // An empty result skips the update, so the calendar keeps the marks from the previous
        // result.
        if (list.size() > 0 && calendar != null){
            calendar.updataList(list);
        }

    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        // The toast appends the exception's message to the fixed failure text.
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PgyCrashManager.unregister();
        // Clears the bound view fields through the matching ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields and the back-button click from the root view returned by the base
        // class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @OnClick(R.id.btn_title_back)
    public void onViewClicked() {
        // Closes the hosting activity, not just this fragment.
        mActivity.finish();
    }
}
