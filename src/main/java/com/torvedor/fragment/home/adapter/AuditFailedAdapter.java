/*
 * Shows a list of orders whose photo or node audit was rejected, one row per CacheOrderInfo, in a
 * plain ListView adapter. getView builds a row once, caches its child views in a ViewHold tag, and
 * then fills the row on every call. The start address row, the photo audit block and the node
 * audit block are each shown or hidden from the order's own fields. No state is shared beyond the
 * list passed to the constructor.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.view.MarqueeTextView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AuditFailedAdapter extends BaseAdapter {
    private List<CacheOrderInfo> cacheOrderInfos;
    private Context context;

    public AuditFailedAdapter(Context context, List<CacheOrderInfo> cacheOrderInfos) {
        this.context = context;
        this.cacheOrderInfos = cacheOrderInfos;
        // A null list is replaced by an empty one, so getCount returns 0 and later calls need no
        // null check. A non-null list is kept by reference, so changes the caller makes to it
        // appear once the adapter is told to refresh.
        if (this.cacheOrderInfos == null) {
            this.cacheOrderInfos = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return cacheOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cacheOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CacheOrderInfo orderInfo = cacheOrderInfos.get(position);
        ViewHold hold;
        // Child views are looked up only when a new row is inflated. Recycled rows reuse the
        // tagged ViewHold, so every field set below must be set again on each call or it would
        // keep the previous order's value.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_audit_failed, null);
            hold = new ViewHold();
            hold.tvItemHelpeType = convertView.findViewById(R.id.tv_item_helpe_type);
            hold.tvItemOrderNo = convertView.findViewById(R.id.tv_item_order_no);
            hold.llItemStart = convertView.findViewById(R.id.ll_item_start);
            hold.llDateAppointment = convertView.findViewById(R.id.ll_date_appointment);
            hold.helpAddressView = convertView.findViewById(R.id.helpaddress_view);
            hold.tvItemStart = convertView.findViewById(R.id.tv_item_start);

            hold.tvAuditPicStatus = convertView.findViewById(R.id.tv_audit_pic_status);
            hold.llAuditPic = convertView.findViewById(R.id.ll_audit_pic);
            hold.tvItemPicNote = convertView.findViewById(R.id.tv_item_pic_note);

            hold.tvAuditNodeStatus = convertView.findViewById(R.id.tv_audit_node_status);
            hold.llAuditNode = convertView.findViewById(R.id.ll_audit_node);
            hold.tvItemNodeNote = convertView.findViewById(R.id.tv_item_node_note);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        hold.tvItemHelpeType.setText(orderInfo.helpTypeText);
        hold.tvItemOrderNo.setText(orderInfo.orderNo);
        // With no destination, the start row is hidden and the main address view shows addr. With
        // one, e.g. addr "A" and destAddr "B", the start row shows "A" and the main view shows
        // "B".
        if (TextUtils.isEmpty(orderInfo.destAddr)) {
            hold.llItemStart.setVisibility(View.GONE);
            hold.helpAddressView.setText(orderInfo.addr);
        } else {
            hold.llItemStart.setVisibility(View.VISIBLE);
            hold.tvItemStart.setText(orderInfo.addr);
            hold.helpAddressView.setText(orderInfo.destAddr);
        }

        // Both branches set visibility, so a recycled row that showed a rejected photo hides the
        // block again for an order with no photo audit text.
        if (TextUtils.isEmpty(orderInfo.getAuditPicStatusText())) {
            hold.llAuditPic.setVisibility(View.GONE);
        } else {
            hold.llAuditPic.setVisibility(View.VISIBLE);
            // The label is the status text wrapped in a fixed prefix and colon, e.g. status text
            // "X" becomes "照片X：".
            hold.tvAuditPicStatus.setText("照片" + orderInfo.getAuditPicStatusText() + "：");
            hold.tvItemPicNote.setText(orderInfo.getAuditPicNote());
            hold.tvItemPicNote.setVisibility(View.VISIBLE);
        }

        // Same rule as the photo block, applied to the node audit fields with their own prefix.
        if (TextUtils.isEmpty(orderInfo.getAuditNodeStatusText())) {
            hold.llAuditNode.setVisibility(View.GONE);
        } else {
            hold.llAuditNode.setVisibility(View.VISIBLE);
            hold.tvAuditNodeStatus.setText("节点" + orderInfo.getAuditNodeStatusText() + "：");
            hold.tvItemNodeNote.setText(orderInfo.getAuditNodeNote());
            hold.tvItemNodeNote.setVisibility(View.VISIBLE);
        }

        // Applied to the row on every bind, so the autolayout library scales the row's sizes to
        // the screen.
        AutoUtils.auto(convertView);
        return convertView;
    }

    class ViewHold {
        TextView tvItemHelpeType;
        TextView tvItemOrderNo;
        LinearLayout llItemStart;
        LinearLayout llDateAppointment;
        TextView helpAddressView;
        TextView tvItemStart;

        TextView tvAuditPicStatus;
        LinearLayout llAuditPic;
        MarqueeTextView tvItemPicNote;

        TextView tvAuditNodeStatus;
        LinearLayout llAuditNode;
        MarqueeTextView tvItemNodeNote;
    }
}
