/*
 * Binds each PerformanceEntity to an item_performance_statistics row. BaseQuickAdapter inflates
 * and recycles the layout and calls convert for each item, which writes the help-type text and the
 * order count into the row's two text views.
 */
package com.torvedor.fragment.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.R;
import com.torvedor.entity.PerformanceInfo;

import java.util.List;

public class PerformanceStatisticsAdapter extends BaseQuickAdapter<PerformanceInfo.PerformanceEntity> {
    public PerformanceStatisticsAdapter(List<PerformanceInfo.PerformanceEntity> data) {
        super(R.layout.item_performance_statistics, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, PerformanceInfo.PerformanceEntity performanceEntity) {
        baseViewHolder.setText(R.id.tv_item_helpe_type,performanceEntity.getHelpTypeText());
        baseViewHolder.setText(R.id.tv_item_order_data,performanceEntity.getOrderNum());
    }
}
