/*
 * Feeds reimbursement records (BaoXiaoBean) into a RecyclerView through the refresh library's
 * BaseRecyclerAdapter. onCreateViewHolder inflates one shared item layout, OrderHolder caches its
 * TextViews, and onBindViewHolder fills them. The status and note columns switch between audit
 * data and payment data depending on the pay status. The insert, remove and clear helpers change
 * the same list that the adapter reads its count from.
 */
package com.torvedor.fragment.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.torvedor.R;
import com.torvedor.entity.AddOilInfo;
import com.torvedor.entity.BaoXiaoBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class BaoXiaoAdapter extends BaseRecyclerAdapter<BaoXiaoAdapter.OrderHolder> {


    /**
     * Held by reference and not null-checked, so a null list fails on the first
     * getAdapterItemCount call.
     */
    private List<BaoXiaoBean> list;
    public BaoXiaoAdapter(List<BaoXiaoBean> list) {
        this.list = list;
    }

    /**
     * 所有的ViewType,所有的布局都是用同一个ItemLayout
     *
     * @param itemView 生成的View
     * @return return 相应的ViewHolder
     */
    @Override
    public OrderHolder getViewHolder(View itemView) {

        // Every view type gets the same holder, so this and onCreateViewHolder both produce an
        // OrderHolder.
        return new OrderHolder(itemView);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflated against the parent without attaching it, so the parent's layout params apply
        // while the RecyclerView still adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_bao_xiao_layout, parent, false);
        return new OrderHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, final int position, boolean isItem) {
        BaoXiaoBean baoXiaoBean=list.get(position);
        holder.tv_item_order_no.setText(baoXiaoBean.getOrderNo());
        holder.tv_item_time.setText(baoXiaoBean.getInsDt());
        holder.tv_item_price.setText("报销金额:"+baoXiaoBean.getBxAmount()+"元");
        // A pay status of "0" shows the audit status text, and any other value shows the pay
        // status text. A null pay status also takes the pay branch, since "0".equals(null) is
        // false.
        holder.tv_item_shen_state.setText("0".equals(baoXiaoBean.getPayStatus())?baoXiaoBean.getAuditStatusText():baoXiaoBean.getPayStatusText());
        holder.tv_item_pay_state.setText(baoXiaoBean.getAliStatusText());
        // The note follows the same "0" test, so the note always matches the status column shown
        // beside it.
        holder.tv_item_mark.setText("备注:"+("0".equals(baoXiaoBean.getPayStatus())?baoXiaoBean.getAuditNote():baoXiaoBean.getPayNote()));
        holder.tv_item_helpe_type.setText(baoXiaoBean.getHelpTypeText());

    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    /**
     * These delegate to the base class helpers and pass this adapter's list, so they edit the same
     * instance that getAdapterItemCount counts.
     */
    public void insert(BaoXiaoBean data, int position) {
        insert(list, data, position);
    }


    public void remove(int position) {
        remove(list, position);
    }


    public void clear() {
        clear(list);
    }


    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }


    public interface OnRecyclerViewItemClickListener {
        /**
         * 定义RecyclerView选项单击事件的抽象方法
         *
         * @param orders
         */
        void onItemClick(AddOilInfo.AddOil.AddOilEntity orders);
    }

    /**
     * AutoUtils runs here, once per holder, instead of on every bind.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {

        public TextView tv_item_order_no, tv_item_time, tv_item_price, tv_item_shen_state, tv_item_pay_state;
        public TextView tv_item_helpe_type, tv_item_mark;

        public View itemView;
        public OrderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            AutoUtils.auto(itemView);

            tv_item_order_no = (TextView) itemView.findViewById(R.id.tv_item_order_no);
            tv_item_time = (TextView) itemView.findViewById(R.id.tv_item_time);
            tv_item_price = (TextView) itemView.findViewById(R.id.tv_item_price);
            tv_item_shen_state = (TextView) itemView.findViewById(R.id.tv_item_shen_state);
            tv_item_pay_state = (TextView) itemView.findViewById(R.id.tv_item_pay_state);
            tv_item_helpe_type = (TextView) itemView.findViewById(R.id.tv_item_helpe_type);
            tv_item_mark = (TextView) itemView.findViewById(R.id.tv_item_mark);

        }
    }
}
