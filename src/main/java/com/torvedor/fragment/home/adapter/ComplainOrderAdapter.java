/*
 * Lists complaint records in a ListView, inflating each row once and caching its TextViews in an
 * OrderHolder tag. The constructor also reads the stored login record and parses it into a
 * LoginInfo. Each getView call writes the complaint type, order number, detail, time and status
 * into the row.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.ComplainInfo;
import com.torvedor.entity.LoginInfo;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ComplainOrderAdapter extends BaseAdapter {
    private LoginInfo info;
    private List<ComplainInfo.ComplainBean.ComplainEntity> list;
    private Activity mActivity;


    public ComplainOrderAdapter(Activity activity, List<ComplainInfo.ComplainBean.ComplainEntity> list) {
        this.list = list;
        this.mActivity = activity;
        // Parses the JSON saved under "login" into a LoginInfo once, when the adapter is created.
        info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"),
                LoginInfo.class);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because this calls size directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView == null) {
            holder = new OrderHolder();
            convertView = View.inflate(mActivity, R.layout.item_complain_orderlayout, null);
            holder.tvItemComplainType = (TextView) convertView.findViewById(R.id.tv_item_complain_type);
            holder.tvItemTime = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tvItemOrderNo = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            holder.tvItemComplainDetail = (TextView) convertView.findViewById(R.id.tv_item_complain_detail);
            holder.tvItmeStatusText = (TextView) convertView.findViewById(R.id.tv_itme_status_text);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        final ComplainInfo.ComplainBean.ComplainEntity orderInfo = list.get(position);
        // An empty or null type text shows the fixed placeholder instead of a blank cell.
        holder.tvItemComplainType.setText(TextUtils.isEmpty(orderInfo.getTypeText()) ? "无" : orderInfo.getTypeText());
        // The order number gets a label prefix here; the other cells show their raw values.
        holder.tvItemOrderNo.setText("订单编号：" + orderInfo.getOrderNo());
        holder.tvItemComplainDetail.setText(orderInfo.getDetail());
        holder.tvItemTime.setText(orderInfo.getInsDt());
        holder.tvItmeStatusText.setText(orderInfo.getStatusText());
        // Runs on every bind so the autolayout library rescales the row.
        AutoUtils.auto(convertView);
        return convertView;
    }


    public class OrderHolder {
        public TextView tvItemOrderNo;
        public TextView tvItemComplainType;
        public TextView tvItemTime;
        public TextView tvItemComplainDetail;

        public TextView tvItmeStatusText;
    }

}
