/*
 * Shows one order flagged as not contacted within three minutes, read from a serialized bean in
 * the fragment arguments. onCreate reads the bean and getContentView sets the title bar and
 * inflates the layout. onCreateView binds the TextViews with ButterKnife, and initViewOrData
 * copies the bean's fields into them. onDestroyView unbinds them, and the title bar's left image
 * closes the whole host activity.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvedor.R;
import com.torvedor.entity.StatisticsDetailBean;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 三分钟未联系客户订单详情
 */

public class ThreeMinutesNoContactFragment extends HP_Fragment {

    private View takeorderLayout;//订单布局
    @Bind(R.id.tv_order_data)
    TextView tvOrderData;//订单日期
    /**
     * Stays null when the fragment has no arguments or no "data" entry; initViewOrData then leaves
     * every view as the layout defines it.
     */
    private StatisticsDetailBean.DataBean dataBean;
    @Bind(R.id.tv_error_type)
    TextView tvErrorType;//异常类型
    @Bind(R.id.tv_appeal_order_no)
    TextView tvAppealOrderNo;//订单编号
    @Bind(R.id.tv_appeal_car_plate)
    TextView tvAppealCarPlate;//车牌
    @Bind(R.id.tv_appeal_help_addr)
    TextView tvAppealHelpAddr;//救援地址
    @Bind(R.id.tv_appeal_help_type)
    TextView tvAppealHelpType;//订单类型
    @Bind(R.id.tv_appeal_order_time)
    TextView tvAppealOrderTime;//接单时间
    @Bind(R.id.tv_appeal_car_time)
    TextView tvAppealCarTime;//通话时间
    @Bind(R.id.tv_appeal_remarks)
    TextView tvAppealRemarks;//备注

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register();
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataBean = (StatisticsDetailBean.DataBean) bundle.getSerializable("data");
        }
    }

    @Override
    protected View getContentView() {
        setTitle("三分钟未联系客户订单");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        // Inflated with a null parent, so this call does not apply the root's layout_ attributes
        // from the XML; the result is kept in takeorderLayout and returned.
        takeorderLayout = View.inflate(mActivity, R.layout.fragment_three_minutes_no_contact, null);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The bound TextViews are dereferenced below, so ButterKnife.bind must have set them
        // before this runs.
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getAcceptDt())) {
                // Keeps only the date part. An accept time with exactly one space, such as "day
                // time", splits into two pieces and "day" is shown. With no space, or more than
                // one, the length is not 2 and tvOrderData keeps its layout text.
                String[] dates = dataBean.getAcceptDt().split(" ");
                if (dates.length == 2) {
                    tvOrderData.setText(dates[0]);

                }
            }
            // String concatenation turns a null order number into the text "null", while the other
            // setters pass their values straight to setText.
            tvAppealOrderNo.setText("订单编号: " + dataBean.getOrderNo());
            tvAppealCarPlate.setText(dataBean.getCustCarPlate());
            tvAppealHelpAddr.setText(dataBean.getHelpAddr());
            tvAppealHelpType.setText(dataBean.getHelpTypeText());
            tvAppealOrderTime.setText(dataBean.getAcceptDt());
            tvAppealCarTime.setText(dataBean.getPhoneDt());
            tvAppealRemarks.setText(dataBean.getOrderMark());
            // Every order on this card is one not contacted within three minutes.
            tvErrorType.setText("三分钟未联系客户");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the bound fields, so nothing may use them once
        // the view is destroyed.
        ButterKnife.unbind(this);
    }

    private class onTopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finishes the host activity rather than removing only this fragment, so the back
            // arrow leaves the screen entirely.
            mActivity.finish();
        }
    }

}
