/*
 * Lists completed orders in a ListView and lets each row open a photo editing screen for its
 * order. The constructor parses the stored login record. getView then uses it to decide whether
 * the time column is shown. The pay status line appears only for one billing type and provider
 * combination. Row views are cached in an OrderHolder tag and every field is reset on each bind.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.CompleteOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.fragment.ModifyCompleteOrderPhotoFragment;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.telvadex.android.base.CommonActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CompleteOrderAdapter extends BaseAdapter {
    private LoginInfo info;
    private List<CompleteOrderInfo> list;
    private Activity mActivity;


    public CompleteOrderAdapter(Activity activity, List<CompleteOrderInfo> list) {
        this.list = list;
        this.mActivity = activity;
        // The parsed login is kept for the Utils.isMyCompany check made on each bind.
        info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"),
                LoginInfo.class);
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
            convertView = View.inflate(mActivity, R.layout.complete_order_item_layout, null);
            holder.tvItemHelpeType = (TextView) convertView.findViewById(R.id.tv_item_helpe_type);
            holder.tvItemTime = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.tvItemOrderNo = (TextView) convertView.findViewById(R.id.tv_item_order_no);
            holder.llItemStart = (LinearLayout) convertView.findViewById(R.id.ll_item_start);
            holder.helpAddressView = (TextView) convertView.findViewById(R.id.helpaddress_view);
            holder.tvItemStart = (TextView) convertView.findViewById(R.id.tv_item_start);
            holder.tvModifyImgs = (TextView) convertView.findViewById(R.id.tv_complete_item_modify_img);
            holder.tvPayStatus=(TextView)convertView.findViewById(R.id.tv_pay_status);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        final CompleteOrderInfo orderInfo = list.get(position);
        holder.tvItemHelpeType.setText(orderInfo.getHelpTypeText());
        holder.tvItemOrderNo.setText("订单编号：" + orderInfo.getOrderNo());
        holder.helpAddressView.setText(orderInfo.getAddr());
        // Visibility is set in both branches, so a recycled row never keeps the previous row's
        // state.
        if(Utils.isMyCompany(info)){
            holder.tvItemTime.setVisibility(View.GONE);
        }else{
            holder.tvItemTime.setVisibility(View.VISIBLE);
        }
        // The time text is set even when the view is hidden, so the view is already correct if it
        // is shown again.
        holder.tvItemTime.setText(orderInfo.getStatusDt());
        // Both tests use literal strings: the billing type must equal the cash label and the
        // provider name must equal one fixed name. Any other pair, or a null value, hides the pay
        // status.
        if("现金".equals(orderInfo.getBillingType())&&"飞马救援".equals(orderInfo.getDealerProviderName())){
            holder.tvPayStatus.setVisibility(View.VISIBLE);
            holder.tvPayStatus.setText("支付状态:"+orderInfo.getPayModeText());
        }else{
            holder.tvPayStatus.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind and captures this row's orderInfo, so a recycled
        // row opens the order it currently shows, not the one it was built for.
        holder.tvModifyImgs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The order number is passed under the key "complete_no" to
                // ModifyCompleteOrderPhotoFragment, which CommonActivity.start opens.
                bundle.putString("complete_no", orderInfo.getOrderNo());
                CommonActivity.start(mActivity, ModifyCompleteOrderPhotoFragment.class, bundle);
            }
        });
        AutoUtils.auto(convertView);
        return convertView;
    }


    public class OrderHolder {
        public LinearLayout llItemStart;
        public TextView helpAddressView;
        public TextView tvItemOrderNo;
        public TextView tvItemStart;
        public TextView tvItemHelpeType;
        public TextView tvItemTime;
        public TextView tvModifyImgs;

        public TextView tvPayStatus;
    }

}
