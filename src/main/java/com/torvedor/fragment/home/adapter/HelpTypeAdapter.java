/*
 * Renders a list of help-type strings as rows, coloring the row equal to the selected text with
 * the accent color and every other row black. Calling setSelectText swaps the selection and
 * rebinds all rows.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.R;

import java.util.List;

public class HelpTypeAdapter  extends BaseQuickAdapter<String> {
    private String selectText ;
    public HelpTypeAdapter(Activity activity, List<String> data,String selectText) {
        super(R.layout.item_help_type, data);
        this.selectText = selectText ;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // The match uses equals on the row string, so any duplicate strings equal to selectText
        // are all highlighted, and a null selectText highlights nothing.
        if(s.equals(selectText)){
            baseViewHolder.setTextColor(R.id.tv_item_helpe_type,mContext.getResources().getColor(R.color.colorAccent));
        }else{
            baseViewHolder.setTextColor(R.id.tv_item_helpe_type,mContext.getResources().getColor(R.color.black));
        }
        baseViewHolder.setText(R.id.tv_item_helpe_type,s);
    }

    public void setSelectText(String selectText) {
        this.selectText = selectText;
        notifyDataSetChanged();
    }
}
