/*
 * Shows shared orders with a type label, creation date, id and start and destination addresses,
 * plus a call button that dials the order's contact phone through Utils.callPhone. Row views are
 * recycled through an OrderHolder kept in the view's tag, so each findViewById runs only when a
 * row is first inflated. Every bind resets the labels, the address layout and the click listener,
 * because a recycled row still holds the previous order's values.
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
import com.torvedor.entity.ShareOrderInfo;
import com.torvedor.util.Utils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShareOrderAdapter extends BaseAdapter {
    private List<ShareOrderInfo> list;
    private Activity mActivity;

    public ShareOrderAdapter(Activity activity, List<ShareOrderInfo> list) {
        this.list = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public ShareOrderInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_order_share, null);
            holder = new OrderHolder();
            holder.tv_item_helpe_type = (TextView) convertView.findViewById(R.id.tv_item_helpe_type);
            holder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tv_item_order_no = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            holder.tv_helpaddress_view = (TextView) convertView.findViewById(R.id.tv_helpaddress_view);
            holder.ll_item_start = (LinearLayout) convertView.findViewById(R.id.ll_item_start);
            holder.tv_item_start = (TextView) convertView.findViewById(R.id.tv_item_start);
            holder.btn_item_order_call = (TextView) convertView.findViewById(R.id.btn_item_order_call);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        final ShareOrderInfo orderInfo = list.get(position);
        // Only shareType "0" gives the car-order label. Any other value, including null, gives the
        // goods-order label.
        if ("0".equals(orderInfo.getShareType())) {
            holder.tv_item_helpe_type.setText("车单");
        } else {
            holder.tv_item_helpe_type.setText("货单");
        }
        holder.tv_item_time.setText(orderInfo.getCreateDate());
        // Appending "" turns the id into text, so setText receives a CharSequence rather than an
        // int that would be treated as a resource id.
        holder.tv_item_order_no.setText(orderInfo.getId() + "");
        // With no destination, the start line is hidden and the start address fills the main
        // address view; otherwise both are shown.
        if (TextUtils.isEmpty(orderInfo.getDestAddr())) {
            holder.ll_item_start.setVisibility(View.GONE);
            holder.tv_helpaddress_view.setText(orderInfo.getStartAddr());
        } else {
            holder.ll_item_start.setVisibility(View.VISIBLE);
            holder.tv_item_start.setText(orderInfo.getStartAddr());
            holder.tv_helpaddress_view.setText(orderInfo.getDestAddr());
        }
        // The listener is replaced on every bind so a recycled button dials the phone of the order
        // now shown in the row, not an earlier one.
        holder.btn_item_order_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(mActivity, orderInfo.getContactPhone());
            }
        });
        // Runs on every bind, including recycled views, unlike the inflate-only scaling in the
        // other adapters.
        AutoUtils.auto(convertView);
        return convertView;
    }

    public class OrderHolder {
        public TextView tv_item_helpe_type;
        public TextView tv_item_time;
        public TextView tv_item_order_no;
        public LinearLayout ll_item_start;
        public TextView tv_item_start;
        public TextView tv_helpaddress_view;
        public TextView btn_item_order_call;
    }
}
