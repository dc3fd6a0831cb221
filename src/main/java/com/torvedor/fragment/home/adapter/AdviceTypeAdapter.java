/*
 * Lists advice types and colors the currently selected type with the accent color and all the
 * others black.
 */
package com.torvedor.fragment.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.R;
import com.torvedor.entity.AdivceBean;

import java.util.List;

public class AdviceTypeAdapter  extends BaseQuickAdapter<AdivceBean.AdivceType> {

    private AdivceBean.AdivceType select;

    public AdviceTypeAdapter(List<AdivceBean.AdivceType> data, AdivceBean.AdivceType select) {
        super(R.layout.item_help_type, data);
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdivceBean.AdivceType s) {
        if (s.getId()==select.getId()) {
            baseViewHolder.setTextColor(R.id.tv_item_helpe_type, mContext.getResources().getColor(R.color.colorAccent));
        }else {
            baseViewHolder.setTextColor(R.id.tv_item_helpe_type, mContext.getResources().getColor(R.color.black));
        }
        baseViewHolder.setText(R.id.tv_item_helpe_type, s.getName());
    }

    /**
     * Replacing the selection redraws every row, so the previous choice turns black again.
     */
    public void setSelect(AdivceBean.AdivceType select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
