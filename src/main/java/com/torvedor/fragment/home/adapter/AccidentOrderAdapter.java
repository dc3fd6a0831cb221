/*
 * Binds accident order records to ListView rows. Each new row inflates item_all_order once and
 * caches its views in an OrderHolder stored as the view's tag. Each bind then fills the help type,
 * time and order number. The address area switches between a single-address layout and a
 * start-plus-destination layout, depending on whether the record has a destination. The list is
 * held by reference, so items the caller changes show up after the adapter is notified.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.AccidentOders;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 所有订单列表的适配器
 */
public class AccidentOrderAdapter extends BaseAdapter {

    /**
     * 订单数据
     */
    private List<AccidentOders.DataEntity.PageEntity.AccidentInfo> list;

    /**
     * Used only as the context for inflating rows.
     */
    private Activity mActivity;

    /**
     * Keeps the caller's list, not a copy. There is no null fallback here, so a null list makes
     * getCount throw.
     */
    public AccidentOrderAdapter(Activity activity, List<AccidentOders.DataEntity.PageEntity.AccidentInfo> list) {
        this.list = list;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        // A null convertView means there is no row to recycle, so the views are looked up once and
        // kept in the tag so later binds skip findViewById.
        if (null == convertView) {
            holder = new OrderHolder();
            convertView = View.inflate(mActivity, R.layout.item_all_order, null);
            holder.ll_item_start = (LinearLayout) convertView.findViewById(R.id.ll_item_start);
            holder.tv_item_helpe_type = (TextView) convertView.findViewById(R.id.tv_item_helpe_type);
            holder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tv_item_order_no = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            holder.tv_helpaddress_view = (TextView) convertView.findViewById(R.id.tv_helpaddress_view);
            holder.tv_item_start = (TextView) convertView.findViewById(R.id.tv_item_start);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        // Every shown field is rewritten below on each call, because a recycled holder still shows
        // the previous record's values.
        AccidentOders.DataEntity.PageEntity.AccidentInfo orderInfo = list.get(position);
        holder.tv_item_helpe_type.setText(orderInfo.getHelpTypeText());
        holder.tv_item_time.setText(orderInfo.getInsDt());
        holder.tv_item_order_no.setText(orderInfo.getOrderNo());
        //根据是否有终点，显示终点数据和起始点数据
        if (TextUtils.isEmpty(orderInfo.getDestAddr())) {
            // Both branches set the start row's visibility, so a recycled row that showed a start
            // address does not keep it. With no destination, the main address line shows the
            // request address. Otherwise the start row shows that address and the main line shows
            // the destination.
            holder.ll_item_start.setVisibility(View.GONE);
            holder.tv_helpaddress_view.setText(orderInfo.getAddr());
        }
        else{
            holder.ll_item_start.setVisibility(View.VISIBLE);
            holder.tv_item_start.setText(orderInfo.getAddr());
            holder.tv_helpaddress_view.setText(orderInfo.getDestAddr());
        }
        // Scales the row's dimensions for the screen on every bind, recycled rows included.
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Cache of one row's views, kept as that row's tag.
     */
    public class OrderHolder {
        public View itemView;
        public LinearLayout ll_item_start;
        public TextView tv_item_helpe_type;
        public TextView tv_item_time;
        public TextView tv_item_order_no;
        public TextView tv_helpaddress_view;
        public TextView tv_item_start;
    }
}
