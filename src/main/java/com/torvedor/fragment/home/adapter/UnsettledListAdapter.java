/*
 * Binds unsettled orders into a RecyclerView through the refresh library's BaseRecyclerAdapter,
 * inflating item_unsettled_layout for each row and filling it from the list given at construction.
 * Each row shows the help type, accept time, order number, total price, an address pair that
 * collapses to one line when no addr is set, and a dealer check remark that appears only when one
 * exists. Tapping a row passes its order to the listener registered through
 * setOnRecyclerViewItemClickListener. insert, remove and clear forward to the base class together
 * with the adapter's own list.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.torvedor.R;
import com.torvedor.entity.UnsettledOrderInfo;
import com.torvedor.view.MarqueeTextView;

import java.util.List;

/**
 * 未结算订单适配器
 */
public class UnsettledListAdapter extends BaseRecyclerAdapter<UnsettledListAdapter.OrderHolder> {
    /**
     * Holds the caller's list reference, so changes the caller makes show up on the next bind.
     */
    private List<UnsettledOrderInfo.UnsettOrderEntity> list;
    private Activity mActivity;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public UnsettledListAdapter(Activity context, List<UnsettledOrderInfo.UnsettOrderEntity> list) {
        this.list = list;
        mActivity = context;
    }

    @Override
    public OrderHolder getViewHolder(View view) {
        // Builds a holder around a view that is already inflated, without inflating anything.
        return new OrderHolder(view);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unsettled_layout, parent, false);
        return new OrderHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderHolder viewHolder, final int position, boolean isItem) {
        // The position indexes the list directly, so it must be below getAdapterItemCount().
        final UnsettledOrderInfo.UnsettOrderEntity orderInfo = list.get(position);
        viewHolder.tvItemHelpeType.setText(orderInfo.getHelpTypeText());
        viewHolder.tvItemTime.setText(orderInfo.getAcceptDt());
        viewHolder.tvItemOrderNo.setText("订单编号: " + orderInfo.getOrderNo());
        viewHolder.tvPayPrice.setText("金额: " + orderInfo.getTotalPrice() + "元");

        // With no addr, only the help address is shown; with addr "B" and help address "A", the
        // start row shows A and the main field shows B.
        if (TextUtils.isEmpty(orderInfo.getAddr())) {
            viewHolder.llItemStart.setVisibility(View.GONE);
            viewHolder.helpAddressView.setText(orderInfo.getHelpAddr());
        } else {
            viewHolder.helpAddressView.setText(orderInfo.getAddr());
            viewHolder.tvItemStart.setText(orderInfo.getHelpAddr());
            viewHolder.llItemStart.setVisibility(View.VISIBLE);
        }
        // A null or empty remark hides the line; otherwise the line is shown with the "备注:"
        // prefix.
        if (TextUtils.isEmpty(orderInfo.getDealerCheckMark())) {
            viewHolder.tv_item_unsettled_order_remark.setVisibility(View.GONE);
        } else {
            viewHolder.tv_item_unsettled_order_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_item_unsettled_order_remark.setText("备注:" + orderInfo.getDealerCheckMark());
        }
        // A tap on the row hands its order to the registered listener, if any.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClick(orderInfo);
                }
            }
        });
    }


    @Override
    public int getAdapterItemCount() {
        // The list must be non-null here, because its size is read directly.
        return list.size();
    }

    /**
     * Each of these three methods passes the adapter's list along with its arguments to the base
     * class method of the same name.
     */
    public void insert(UnsettledOrderInfo.UnsettOrderEntity data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        /**
         * Re-declares itemView; the constructor sets it to the same view that the base ViewHolder
         * holds.
         */
        public View itemView;
        public TextView tvItemHelpeType;
        public TextView tvItemTime;
        public TextView tvItemOrderNo;
        public LinearLayout llItemStart;
        public TextView helpAddressView;
        public TextView tvItemStart;
        public TextView tvPayPrice;
        public TextView btnSubmit;
        public MarqueeTextView tv_item_unsettled_order_remark;

        public OrderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvItemHelpeType = (TextView) itemView.findViewById(R.id.tv_item_helpe_type);
            tvItemTime = (TextView) itemView.findViewById(R.id.tv_item_time);
            tvItemOrderNo = (TextView) itemView.findViewById(R.id.tv_item_order_no);
            llItemStart = (LinearLayout) itemView.findViewById(R.id.ll_item_start);
            helpAddressView = (TextView) itemView.findViewById(R.id.helpaddress_view);
            tvItemStart = (TextView) itemView.findViewById(R.id.tv_item_start);
            tvPayPrice = (TextView) itemView.findViewById(R.id.tv_pay_price);
            btnSubmit = (TextView) itemView.findViewById(R.id.btn_submit);
            tv_item_unsettled_order_remark = (MarqueeTextView) itemView.findViewById(R.id.tv_item_unsettled_order_remark);
        }

    }

    /**
     * Receives the whole order entity of the tapped row.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(UnsettledOrderInfo.UnsettOrderEntity data);
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }



}
