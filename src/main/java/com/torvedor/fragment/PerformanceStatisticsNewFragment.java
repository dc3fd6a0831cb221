/*
 * Shows performance figures for a month or a single day, and lets the user pick the period, send a
 * query, and open appeal or detail screens. The base fragment takes the layout from
 * getContentView, and onCreateView binds the views. initViewOrData builds the two date pickers,
 * and getRequestParams builds the request for the performance endpoint. A successful reply reaches
 * onNetSuccess, which hands it to initView to fill the views. qureyType and qureyDate are shared
 * state: the picker callbacks always set them together, the query button sends qureyDate, and the
 * detail and appeal screens receive them through their bundles.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.PerformanceBean;
import com.torvedor.entity.PerformanceInfo;
import com.torvedor.util.DateUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新的绩效统计页面
 */

public class PerformanceStatisticsNewFragment extends HP_Fragment {

    @Bind(R.id.item_time)
    TextView itemTime;
    @Bind(R.id.item_click)
    TextView itemClick;
    @Bind(R.id.item_send_car)
    TextView itemSendCar;
    @Bind(R.id.item_send_car_month)
    TextView itemSendCarMonth;
    @Bind(R.id.item_second)
    TextView itemSecond;
    @Bind(R.id.rl_send_car_day)
    RelativeLayout rlSendCarDay;
    @Bind(R.id.btn_tongji_month)
    RelativeLayout btnTongjiMonth;
    @Bind(R.id.tv_moth)
    TextView tvMoth;
    @Bind(R.id.tv_day)
    TextView tvDay;

    /**
     * Root view returned from getContentView, kept for the fragment's lifetime.
     */
    private View takeorderLayout;
    /**
     * Created only in getRequestParams, so it stays null until that has run. The query button
     * later reuses the same map and changes only its "date" entry.
     */
    private HashMap<String, String> param;
    private List<PerformanceInfo.PerformanceEntity> dataList;

    /**
     * 查询类型（"m"为月查询，"d"为日查询）
     */
    private String qureyType = "m";
    /**
     * 查询日期(精确到月或者天)
     */
    private String qureyDate = DateUtils.getYearMoth();
    /**
     * Suffix for the "from" extra: "car" or "time". It is set on each detail or appeal click just
     * before use.
     */
    private String clickType;

    /**
     * Built once by initTimePickerDialog: one picker for a year and month, the other for year,
     * month and day.
     */
    private TimePickerDialog mDialogYearMoth;
    private TimePickerDialog mDialogYearMothDay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register();
        Utils.setStatusBarColor(mActivity, R.color.tongji_bg);
    }

    //重写自己布局
    @Override
    protected View getContentView() {
        // Inflated without a parent. AutoUtils then rescales the layout's sizes to the screen
        // before the view is returned.
        takeorderLayout = View.inflate(mActivity, R.layout.performance_statistics_new_fragment, null);
        AutoUtils.auto(takeorderLayout);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        dataList = new ArrayList<>();
        // The pickers must exist before a query button can be pressed, because onViewClicked calls
        // show on them directly.
        initTimePickerDialog();
    }

    @Override
    public Method getRequestParams() {
        // A new map is built on each call. The login record is parsed from stored JSON, and
        // loginToken is added only when that parse gives a non-null object. date is qureyDate at
        // call time: a month string in month mode, a day string after a day has been picked.
        param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        param.put("date", qureyDate);
        Method m = new Method();
        m.method = "/driver/order/performance.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // Only status 1 fills the views. Any other status shows the server message in a toast and
        // leaves the figures already on screen unchanged.
        PerformanceBean performanceBean = new Gson().fromJson(response, PerformanceBean.class);
        if (performanceBean.status == 1) {
            initView(performanceBean);
        } else {
            ToastUtils.showToast(mActivity, "访问网络失败:" + performanceBean.message);
        }
    }

    private void initView(PerformanceBean performanceBean) {
        // A reply without a data block leaves every view as it was.
        if (performanceBean.getData() == null) {
            return;
        }

        // Units are appended as text. For example, arriveTime 12 shows "12分钟", nps 95 shows "95%",
        // and contact 3 shows "3次".
        itemTime.setText(performanceBean.getData().getArriveTime() + "分钟");
        itemClick.setText(performanceBean.getData().getNps() + "%");
        itemSecond.setText(performanceBean.getData().getContact() + "次");

        // Month mode shows apart as a count, for example 3 gives "3次", and shows the month detail
        // row. Day mode hides that row and shows the day row, where apart becomes a badge.
        if ("m".equals(qureyType)) {
            itemSendCarMonth.setText(performanceBean.getData().getApart() + "次");
            rlSendCarDay.setVisibility(View.GONE);
            btnTongjiMonth.setVisibility(View.VISIBLE);
        } else {
            rlSendCarDay.setVisibility(View.VISIBLE);
            btnTongjiMonth.setVisibility(View.GONE);
            // apart 1 gives "合格" on the _g background, and 4 gives "不合格" on _y. Any other value,
            // including 0 or 2, gives "不合格" on _r.
            if (performanceBean.getData().getApart() == 1) {
                itemSendCar.setText("合格");
                itemSendCar.setBackgroundResource(R.mipmap.tongji_item_btn_g);
            } else if (performanceBean.getData().getApart() == 4) {
                itemSendCar.setText("不合格");
                itemSendCar.setBackgroundResource(R.mipmap.tongji_item_btn_y);
            } else {
                itemSendCar.setText("不合格");
                itemSendCar.setBackgroundResource(R.mipmap.tongji_item_btn_r);
            }
        }
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }

    //绑定生成视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super has just built; until this line every @Bind field
        // is null.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    //解绑视图
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        PgyCrashManager.unregister();
        // Runs after the base class tears down the view and leaves all @Bind fields null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_title_back, R.id.btn_month_qurey, R.id.btn_tongji_query, R.id.rl_send_car_day, R.id.btn_tongji_month, R.id.btn_day_qurey, R.id.btn_tongji_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.btn_tongji_query:
                // The map reused here is the one getRequestParams built, so version and token keep
                // their first values and only the date is refreshed.
                if (param != null) {
                    param.put("date", qureyDate);
                }
                requestForRefresh("/driver/order/performance.htm", param);
                break;
            case R.id.btn_day_qurey:
                // The query type switches only when a date is picked, so a picker closed without
                // one keeps qureyType in step with qureyDate.
                mDialogYearMothDay.show(mActivity.getSupportFragmentManager(), "year_month_day");
                break;
            case R.id.btn_month_qurey:
                mDialogYearMoth.show(mActivity.getSupportFragmentManager(), "year_month");
                break;
            case R.id.rl_send_car_day:
                // clickType is set here, but the appeal screen receives only the date.
                clickType = "car";
                Bundle appealBundle = new Bundle();
                appealBundle.putString("date", qureyDate);
                CommonActivity.start(getContext(),AppealFragment.class,appealBundle);
                break;
            case R.id.btn_tongji_month:
                clickType = "car";
                Bundle bundle = new Bundle();
                // "from" joins the query type and the click kind. In month mode this button gives
                // "mcar", and after a day pick it gives "dcar".
                bundle.putString("from", qureyType + clickType);
                bundle.putString("date", qureyDate);
                bundle.putBoolean("has_title", false);
                CommonActivity.start(getContext(),PerformanceStatisticsDetailsFragment.class,bundle);
                break;
            case R.id.btn_tongji_contact:
                clickType = "time";
                Bundle timeBunlde = new Bundle();
                // Gives "mtime" in month mode or "dtime" after a day pick.
                timeBunlde.putString("from", qureyType + clickType);
                timeBunlde.putString("date", qureyDate);
                timeBunlde.putBoolean("has_title", false);
                CommonActivity.start(getContext(),PerformanceStatisticsDetailsFragment.class,timeBunlde);
                break;
        }
    }

    /**
     * 时间选择
     */
    private void initTimePickerDialog() {
        // The null checks keep one instance per picker. The upper limit is the current time when
        // the picker is built, so it does not advance while the fragment lives.
        if (mDialogYearMoth == null) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH)
                    .setCyclic(false)
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setTitleStringId("按月查询")
                    .setThemeColor(getResources().getColor(R.color.jx_gesture_line))
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                            // Picking a month switches to month mode and puts the prompt back on
                            // the day label, so only one label shows a date at a time.
                            qureyType = "m";
                            qureyDate = DateUtils.parseYearMoth(l);
                            tvMoth.setText(qureyDate);
                            tvDay.setText("按日查询");
                        }
                    });
            mDialogYearMoth = builder.build();
        }
        if (mDialogYearMothDay == null) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                    .setType(Type.YEAR_MONTH_DAY)
                    .setCyclic(false)
                    .setMaxMillseconds(System.currentTimeMillis())
                    .setTitleStringId("按日查询")
                    .setThemeColor(getResources().getColor(R.color.jx_gesture_line))
                    .setMinMillseconds(Utils.getLastMonthTsp())
                    .setCallBack(new OnDateSetListener() {
                        @Override
                        public void onDateSet(TimePickerDialog timePickerDialog, long l) {
                            // Mirrors the month callback: day mode, a day-format date, and the
                            // prompt back on the month label.
                            qureyType = "d";
                            qureyDate = DateUtils.parseYearMothDay(l);
                            tvDay.setText(qureyDate);
                            tvMoth.setText("按月查询");
                        }
                    });
            mDialogYearMothDay = builder.build();
        }

    }
}
