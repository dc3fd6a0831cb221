/*
 * Fills a list of timed-out orders, one row per entry, by inflating item_order_time_out and
 * reusing rows through an OrderHolder stored in each row's tag. The constructor also parses the
 * saved login record and keeps its user when one is found. getView shows the help type, creation
 * time and order number, and switches between a one-address and a two-address layout depending on
 * whether a destination address is present.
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
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.TimeOutOrders;
import com.torvedor.entity.UserInfo;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TimeOutOrderAdapter extends BaseAdapter {
    private List<TimeOutOrders.DataEntity.TimeOutOrderInfo> list;
    private Activity mActivity;
    private UserInfo userInfo;

    public TimeOutOrderAdapter(Activity context, List<TimeOutOrders.DataEntity.TimeOutOrderInfo> list) {
        this.list = list;
        mActivity = context;
        // Parses the string saved under "login" as LoginInfo; when that yields null, userInfo
        // stays null.
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            userInfo = info.getUser();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions index straight into the list, so they must lie in 0 to getCount()-1.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TimeOutOrders.DataEntity.TimeOutOrderInfo timeOutOrderInfo = list.get(position);
        OrderHolder h;
        // Views are inflated and looked up only when no recycled row is passed in; later binds
        // read the cached holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_order_time_out, null);
            h = new OrderHolder();
            h.tv_item_helpe_type = (TextView) convertView.findViewById(R.id.tv_item_helpe_type);
            h.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            h.tv_item_order_no = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            h.tv_helpaddress_view = (TextView) convertView.findViewById(R.id.tv_helpaddress_view);
            h.ll_item_start = (LinearLayout) convertView.findViewById(R.id.ll_item_start);
            h.tv_item_start = (TextView) convertView.findViewById(R.id.tv_item_start);
            h.tv_item_order_status = (TextView) convertView.findViewById(R.id.tv_item_order_status);
            h.tv_item_order_out_time = (TextView) convertView.findViewById(R.id.tv_item_order_out_time);
            convertView.setTag(h);
        } else {
            h = (OrderHolder) convertView.getTag();
        }
        h.tv_item_helpe_type.setText(timeOutOrderInfo.getHelpTypeText());
        h.tv_item_time.setText(timeOutOrderInfo.getInsDt());
        h.tv_item_order_no.setText(timeOutOrderInfo.getOrderNo());
        // With no destination, the start row is hidden and the help address fills the main field;
        // with help "A" and destination "B", the start row shows A and the main field shows B.
        if (TextUtils.isEmpty(timeOutOrderInfo.getDestAddr())) {
            h.ll_item_start.setVisibility(View.GONE);
            h.tv_helpaddress_view.setText(timeOutOrderInfo.getHelpAddr());
        } else {
            h.ll_item_start.setVisibility(View.VISIBLE);
            h.tv_item_start.setText(timeOutOrderInfo.getHelpAddr());
            h.tv_helpaddress_view.setText(timeOutOrderInfo.getDestAddr());
        }
        // These two texts are fixed and are the same on every row.
        h.tv_item_order_status.setText("状态---");
        h.tv_item_order_out_time.setText("分钟--");

        // Runs on every bind, recycled rows included, so each row is sized by AutoUtils before it
        // is returned.
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Caches one row's views so rebinding skips findViewById.
     */
    public class OrderHolder {
        public TextView tv_item_helpe_type;
        public TextView tv_item_time;
        public TextView tv_item_order_no;
        public LinearLayout ll_item_start;
        public TextView tv_item_start;
        public TextView tv_item_order_status;
        public TextView tv_helpaddress_view;
        public TextView tv_item_order_out_time;
    }
}
