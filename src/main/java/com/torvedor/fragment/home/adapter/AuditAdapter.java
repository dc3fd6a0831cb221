/*
 * Builds rows for settlement records, each showing up to three orders plus the payment status,
 * total, pay number and a deduction line. getView caches the views in a ViewHold through the row
 * tag, hides all three order slots, then shows one slot per order in list order. The deduction
 * amount is computed from the payment and subtraction strings, with empty strings counted as zero.
 * That line is shown only when a check price exists.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.DetailInfo;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AuditAdapter extends BaseAdapter {

    private List<DetailInfo.DataEntity.DetailBean> datas;
    private Activity mActivity;


    /**
     * datas 为空时使用空列表
     *
     * @param mActivity
     * @param datas
     */
    public AuditAdapter(Activity mActivity, List<DetailInfo.DataEntity.DetailBean> datas) {
        this.datas = datas;
        this.mActivity = mActivity;
        if (null == this.datas) {
            this.datas = new ArrayList<>();
        }

    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public DetailInfo.DataEntity.DetailBean getItem(int position) {
        // There is no range check, so an index outside the list throws IndexOutOfBoundsException.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // Inflates the row and finds every view once, while recycled rows take the cached holder
        // from the tag.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = View.inflate(mActivity, R.layout.item_audit_item_layout, null);
            hold.ll_item_order1 = (RelativeLayout) convertView.findViewById(R.id.ll_item_order1);
            hold.ll_item_order2 = (RelativeLayout) convertView.findViewById(R.id.ll_item_order2);
            hold.ll_item_order3 = (RelativeLayout) convertView.findViewById(R.id.ll_item_order3);
            hold.tv_item1_helpe_type = (TextView) convertView.findViewById(R.id.tv_item1_helpe_type);
            hold.tv_item2_helpe_type = (TextView) convertView.findViewById(R.id.tv_item2_helpe_type);
            hold.tv_item3_helpe_type = (TextView) convertView.findViewById(R.id.tv_item3_helpe_type);
            hold.tv_item1_order_no = (TextView) convertView.findViewById(R.id.tv_item1_order_no);
            hold.tv_item2_order_no = (TextView) convertView.findViewById(R.id.tv_item2_order_no);
            hold.tv_item3_order_no = (TextView) convertView.findViewById(R.id.tv_item3_order_no);
            hold.tv_item1_order_price = (TextView) convertView.findViewById(R.id.tv_item1_order_price);
            hold.tv_item2_order_price = (TextView) convertView.findViewById(R.id.tv_item2_order_price);
            hold.tv_item3_order_price = (TextView) convertView.findViewById(R.id.tv_item3_order_price);

            hold.tv_item_status = (TextView) convertView.findViewById(R.id.tv_item_status);
            hold.tv_total_price = (TextView) convertView.findViewById(R.id.tv_total_price);
            hold.tv_item_case_code = (TextView) convertView.findViewById(R.id.tv_item_case_code);
            hold.tv_sub_price = (TextView) convertView.findViewById(R.id.tv_sub_price);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }
        DetailInfo.DataEntity.DetailBean bean = datas.get(position);
        // All three slots are hidden first, so a recycled row that showed three orders keeps no
        // extra slots when the new record has fewer. For example, two orders show slots 1 and 2
        // and leave slot 3 hidden.
        hold.ll_item_order1.setVisibility(View.GONE);
        hold.ll_item_order2.setVisibility(View.GONE);
        hold.ll_item_order3.setVisibility(View.GONE);
        for (int i = 0; i < bean.getOrders().size(); i++) {
            DetailInfo.DataEntity.DetailBean.OrdersEntity order = bean.getOrders().get(i);
            // Each index fills its own slot, and a fourth or later order matches no case and is
            // not shown.
            switch (i) {
                case 0:
                    hold.ll_item_order1.setVisibility(View.VISIBLE);
                    hold.tv_item1_helpe_type.setText(order.getHelpTypeText());
                    hold.tv_item1_order_no.setText("订单编号:" + order.getOrderNo());
                    // The check price is appended as text after the yuan sign, so 80 shows as ￥80.
                    hold.tv_item1_order_price.setText("￥" + order.getCheckPrice());
                    break;
                case 1:
                    hold.ll_item_order2.setVisibility(View.VISIBLE);
                    hold.tv_item2_helpe_type.setText(order.getHelpTypeText());
                    hold.tv_item2_order_no.setText("订单编号:" + order.getOrderNo());
                    hold.tv_item2_order_price.setText("￥" + order.getCheckPrice());
                    break;
                case 2:
                    hold.ll_item_order3.setVisibility(View.VISIBLE);
                    hold.tv_item3_helpe_type.setText(order.getHelpTypeText());
                    hold.tv_item3_order_no.setText("订单编号:" + order.getOrderNo());
                    hold.tv_item3_order_price.setText("￥" + order.getCheckPrice());
                    break;
            }
        }

        hold.tv_item_status.setText("状态: " + bean.getPayStatusText());
        // The total is appended with a 元 suffix, so 150 shows as 合计: 150元.
        hold.tv_total_price.setText("合计: " + bean.getTotal_amount() + "元");
        hold.tv_item_case_code.setText(bean.getPay_no());
        Double payMent;
        // A null or empty string counts as zero. Otherwise parseDouble is used, which throws
        // NumberFormatException for text that is not a number.
        if (TextUtils.isEmpty(bean.getPayment_price())) {
            payMent = 0.00;
        } else {
            payMent = Double.parseDouble(bean.getPayment_price());
        }
        Double substarct;
        if (TextUtils.isEmpty(bean.getSubstract_amount())) {
            substarct = 0.00;
        } else {
            substarct = Double.parseDouble(bean.getSubstract_amount());
        }

        // Whether the deduction line shows depends on check_price being non-empty, and its value
        // is the sum of payment and subtraction. For example, payment 12.5 and subtraction 3 show
        // 核减:15.5, and both empty show 核减:0.0. Both branches set visibility, so recycled rows take
        // the current record's state.
        if (TextUtils.isEmpty(bean.getCheck_price())) {
            hold.tv_sub_price.setVisibility(View.GONE);
        } else {
            hold.tv_sub_price.setText("核减:" + (payMent + substarct));
            hold.tv_sub_price.setVisibility(View.VISIBLE);
        }


        // Scales the row's dimensions for the screen on every bind.
        AutoUtils.auto(convertView);
        return convertView;
    }

    /**
     * Holds the three order slots and the record-level fields of one row, kept as the row's tag.
     */
    public class ViewHold {
        TextView tv_item1_helpe_type, tv_item2_helpe_type, tv_item3_helpe_type;
        TextView tv_item1_order_no, tv_item2_order_no, tv_item3_order_no;
        TextView tv_item1_order_price, tv_item2_order_price, tv_item3_order_price;
        RelativeLayout ll_item_order1, ll_item_order2, ll_item_order3;
        TextView tv_item_status, tv_total_price, tv_item_case_code, tv_sub_price;

    }
}
