/*
 * Lists dispatch orders for a dealer in a ListView and adds an audible alert for some statuses.
 * getView caches the row's views in an OrderHolder tag and fills in type, status, time, order
 * number and addresses. It shows the appointment row only when an appointment exists. For the
 * listed statuses it also changes the row background and restarts the player held in the static
 * FeiMaApplication.mplayMusic field, which is shared across the app.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.DealerOrderInfo;
import com.torvedor.util.Utils;
import com.torvedor.util.playMusic;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DealerOrderAdapter extends BaseAdapter {
    private List<DealerOrderInfo> list;
    private Activity mActivity;

    public DealerOrderAdapter(Activity activity, List<DealerOrderInfo> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderHolder holder;
        if (convertView == null) {
            holder = new OrderHolder();
            convertView = View.inflate(mActivity, R.layout.dealer_order_item_layout, null);
            holder.tv_item_helpe_type = (TextView) convertView.findViewById(R.id.tv_item_helpe_type);
            holder.tv_item_time = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tv_item_order_no = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            holder.tv_helpaddress_view = (TextView) convertView.findViewById(R.id.tv_helpaddress_view);
            holder.ll_item_start = (LinearLayout) convertView.findViewById(R.id.ll_item_start);
            holder.tv_item_start = (TextView) convertView.findViewById(R.id.tv_item_start);
            holder.tv_item_order_status = (TextView) convertView.findViewById(R.id.tv_item_order_status);
            holder.ll_date_appointment = (LinearLayout) convertView.findViewById(R.id.ll_date_appointment);
            holder.tv_date_appointment = (TextView) convertView.findViewById(R.id.tv_date_appointment);
            holder.item_root_view = (LinearLayout) convertView.findViewById(R.id.item_root_view);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        final DealerOrderInfo orderInfo = list.get(position);
        holder.tv_item_helpe_type.setText(orderInfo.getHelpTypeText());
        holder.tv_item_order_status.setText("状态:" + orderInfo.getStatusText());
        holder.tv_item_time.setText(orderInfo.getInsDt());
        holder.tv_item_order_no.setText(orderInfo.getOrderNo());
        // Without a destination, the main address view shows addr and the start row is hidden.
        // With one, the start row shows addr and the main view shows destAddr.
        if (TextUtils.isEmpty(orderInfo.getDestAddr())) {
            holder.ll_item_start.setVisibility(View.GONE);
            holder.tv_helpaddress_view.setText(orderInfo.getAddr());
        } else {
            holder.ll_item_start.setVisibility(View.VISIBLE);
            holder.tv_item_start.setText(orderInfo.getAddr());
            holder.tv_helpaddress_view.setText(orderInfo.getDestAddr());
        }

        /*当预约时间不为空时才显示预约时间控件*/
        if (TextUtils.isEmpty(orderInfo.getAppointment())) {
            holder.ll_date_appointment.setVisibility(View.GONE);
        } else {
            // The appointment text gets a fixed label prefix before the row is made visible.
            holder.tv_date_appointment.setText("预约时间: " + orderInfo.getAppointment());
            holder.ll_date_appointment.setVisibility(View.VISIBLE);
        }

        // For statuses 2020, 2030, 1000 and 2045 the row gets the dealer background and the alert
        // sound restarts. Other statuses get the plain background, so a recycled view does not keep
        // it.
        if (2020 == orderInfo.getStatus() || 2030 == orderInfo.getStatus() || 1000 == orderInfo.getStatus() || 2045 == orderInfo.getStatus()) {
            /*调度中心刷新订单响声处理*/
            holder.item_root_view.setBackgroundResource(R.drawable.order_item_dealer_bg);
            // This runs on every bind of a matching row, so the alert restarts each time such a
            // row is drawn, including while scrolling.
            Utils.setAudio(mActivity);
            // The player is created only once and stored in the static field; after that the same
            // instance is reused.
            if (FeiMaApplication.mplayMusic != null) {
                // The current playback is stopped before the player is set up again with mode 2,
                // so a restart does not stack a second playback.
                FeiMaApplication.mplayMusic.Stop();
                FeiMaApplication.mplayMusic.initplayMedia(mActivity, 2);
            } else {
                FeiMaApplication.mplayMusic = new playMusic();
                FeiMaApplication.mplayMusic.initplayMedia(mActivity, 2);
            }
        } else {
            holder.item_root_view.setBackgroundResource(R.color.white);
        }
        AutoUtils.auto(convertView);
        return convertView;
    }


    /**
     * Caches the row's child views so each view is looked up only when a new row is inflated.
     */
    public class OrderHolder {
        public TextView tv_item_order_no;
        public TextView tv_item_time;
        public TextView tv_item_helpe_type;
        public TextView tv_helpaddress_view;
        public LinearLayout ll_item_start;
        public TextView tv_item_start;
        public TextView tv_item_order_status;
        public LinearLayout ll_date_appointment;
        public TextView tv_date_appointment;
        public LinearLayout item_root_view;
    }

}
