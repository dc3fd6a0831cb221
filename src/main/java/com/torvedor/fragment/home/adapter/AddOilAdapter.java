/*
 * Feeds fuel purchase records into a RecyclerView through the refresh library's
 * BaseRecyclerAdapter. Holders are created from itme_add_oil_layout and find their six text views
 * once. Each bind fills price, volume, mileage, total, time and payment type for the position
 * being shown. The insert, remove and clear methods pass the adapter's own list to the base class
 * helpers, and a click listener can be stored through its setter.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.torvedor.R;
import com.torvedor.entity.AddOilInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class AddOilAdapter extends BaseRecyclerAdapter<AddOilAdapter.OrderHolder> {

    private Activity mActivity;

    /**
     * 加油订单
     */
    private List<AddOilInfo.AddOil.AddOilEntity> list;

    /**
     * 点击事件监听器
     */
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    /**
     * Keeps the caller's list. The item count and every bind read from this same list.
     */
    public AddOilAdapter(Activity activity, List<AddOilInfo.AddOil.AddOilEntity> list) {
        this.list = list;
        this.mActivity = activity;
    }

    /**
     * Wraps a view that is already inflated in a holder for the base class.
     */
    @Override
    public OrderHolder getViewHolder(View view) {
        return new OrderHolder(view);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent yet.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.itme_add_oil_layout, parent, false);
        return new OrderHolder(v);
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position, boolean isItem) {
        AddOilInfo.AddOil.AddOilEntity oilEntity = list.get(position);
        // Labels and units are joined as text. For example, price 6.5 shows as "单价 :   6.5元" and
        // amount 200 shows as "￥200".
        holder.tv_item_price.setText("单价 :   " + oilEntity.getPrice() + "元");
        holder.tv_item_oil.setText("油量 :    " + oilEntity.getOil() + "升");
        holder.tv_item_total_mail.setText("公里数 :    " + oilEntity.getMile()+"公里");
        holder.tv_item_total_money.setText("￥" + oilEntity.getAmount());
        holder.tv_item_time.setText(oilEntity.getInsDt());
        // Cash purchases show 现金, and every other record shows 油卡.
        if (oilEntity.isCash()) {
            holder.tv_item_pay_type.setText("现金");
        } else {
            holder.tv_item_pay_type.setText("油卡");
        }
    }

    @Override
    public int getAdapterItemCount() {
        // The count comes only from the backing list, so list changes made outside the adapter
        // change it too.
        return list.size();
    }

    /**
     * These wrappers work on the same list that binding reads from, so the shown rows follow the
     * list contents.
     */
    public void insert(AddOilInfo.AddOil.AddOilEntity addOilEntity, int position) {
        insert(list, addOilEntity, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }

    /**
     * Stores the listener, and a later call replaces it.
     */
    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(AddOilInfo.AddOil.AddOilEntity entity);
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tv_item_price;
        public TextView tv_item_oil;
        public TextView tv_item_total_mail;
        public TextView tv_item_total_money;
        public TextView tv_item_time;
        public TextView tv_item_pay_type;

        /**
         * Scales the row for the screen once per holder, then looks up the six text views so
         * binding only has to set text.
         */
        public OrderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            AutoUtils.auto(itemView);
            tv_item_price = (TextView) itemView.findViewById(R.id.tv_item_price);
            tv_item_oil = (TextView) itemView.findViewById(R.id.tv_item_oil);
            tv_item_total_mail = (TextView) itemView.findViewById(R.id.tv_item_total_mail);
            tv_item_total_money = (TextView) itemView.findViewById(R.id.tv_item_total_money);
            tv_item_time = (TextView) itemView.findViewById(R.id.tv_item_time);
            tv_item_pay_type = (TextView) itemView.findViewById(R.id.tv_item_pay_type);
        }
    }
}
