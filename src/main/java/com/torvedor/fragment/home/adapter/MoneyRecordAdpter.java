/*
 * Binds money record entries to rows showing the day and hour-minute taken from the insert time,
 * the payment status text and the total amount.
 */
package com.torvedor.fragment.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.R;
import com.torvedor.entity.DetailInfo;

import java.util.List;

public class MoneyRecordAdpter extends BaseQuickAdapter<DetailInfo.DataEntity.DetailBean> {

    public MoneyRecordAdpter(List<DetailInfo.DataEntity.DetailBean> data){
        super(R.layout.item_money_record,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DetailInfo.DataEntity.DetailBean dataEntity) {
        String time  = dataEntity.getIns_dt();
        // Expects the form "yyyy-MM-dd HH:mm:ss". Splitting on "-" gives "dd HH:mm:ss" as the
        // third part, splitting that on a space gives "dd" and "HH:mm:ss", and these are shown as
        // "dd号" and "HH:mm". An empty time leaves the day and hour views as they were.
        if(!TextUtils.isEmpty(time)){
            String[] times = time.split("-");
            String[] split = times[2].split(" ");
            baseViewHolder.setText(R.id.tv_item_day,split[0]+"号");
            String[] split1 = split[1].split(":");
            baseViewHolder.setText(R.id.tv_item_houre,split1[0]+":"+split1[1]);
        }
        baseViewHolder.setText(R.id.tv_item_pay_des,dataEntity.getPayStatusText());
        baseViewHolder.setText(R.id.tv_item_pay_price,dataEntity.getTotal_amount());
    }
}
