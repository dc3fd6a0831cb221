/*
 * Adapts a list of StatisticsDetailBean.DataBean to rows of the performance detail list. getView
 * reuses recycled rows through a ViewHold stored in the view's tag. It fills the order number,
 * rescue address, case type and accept time. Whether departDt is present decides if the last two
 * lines show the depart time and note, or the phone time and order mark.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.StatisticsDetailBean;

import java.util.List;

/**
 * 绩效统计详情的订单列表: 发车统计显示发车时间和备注, 联系统计显示通话时间和订单备注
 */
public class StatisticsDetailsAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is held by reference, not copied. Changes to it show after
     * notifyDataSetChanged.
     */
    private List<StatisticsDetailBean.DataBean> list;

    public StatisticsDetailsAdapter(Context context, List<StatisticsDetailBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow a row when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold vh;
        // A null view means no row can be recycled: inflate one and cache its TextViews. Otherwise
        // the cached holder is reused.
        if (view == null) {
            view = View.inflate(context, R.layout.item_statistics_details, null);
            vh = new ViewHold();
            vh.tvOrderNo = (TextView) view.findViewById(R.id.tv_item_order_no);
            vh.tvHelpAddr = (TextView) view.findViewById(R.id.tv_item_help_addr);
            vh.tvHelpType = (TextView) view.findViewById(R.id.tv_item_helpe_type);
            vh.tvTime = (TextView) view.findViewById(R.id.tv_item_time);
            vh.tvPhoneTime = (TextView) view.findViewById(R.id.tv_item_phone_time);
            vh.tvRemarks = (TextView) view.findViewById(R.id.tv_item_mark);
            view.setTag(vh);
        } else {
            vh = (ViewHold) view.getTag();
        }
        StatisticsDetailBean.DataBean bean = list.get(i);
        vh.tvOrderNo.setText(bean.getOrderNo());
        vh.tvHelpAddr.setText("救援地点: " + bean.getHelpAddr());
        vh.tvHelpType.setText("案件类型: " + bean.getHelpTypeText());
        vh.tvTime.setText("接单时间: " + bean.getAcceptDt());
        // 发车统计的数据才有发车时间
        if (bean.getDepartDt() != null) {
            vh.tvPhoneTime.setText("发车时间: " + bean.getDepartDt());
            vh.tvRemarks.setText("备注: " + bean.getNote());
        } else {
            // A null departDt selects this branch, so a row from the contact statistics shows its
            // call time and order mark.
            vh.tvPhoneTime.setText("通话时间: " + bean.getPhoneDt());
            vh.tvRemarks.setText("备注: " + bean.getOrderMark());
        }
        return view;
    }

    /**
     * Holds the six TextViews found once per inflated row, so reused rows skip findViewById.
     */
    class ViewHold {
        TextView tvOrderNo;
        TextView tvHelpAddr;
        TextView tvHelpType;
        TextView tvTime;
        TextView tvPhoneTime;
        TextView tvRemarks;
    }
}
