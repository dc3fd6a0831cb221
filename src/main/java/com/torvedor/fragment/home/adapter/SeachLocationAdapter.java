/*
 * Lists address search results, showing a title, a combined address line and an icon that marks
 * previously used locations. getView reuses row views through a ViewHolder stored in the view's
 * tag, so each findViewById and the size scaling run only when a row is first inflated.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.AddressBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SeachLocationAdapter extends BaseAdapter {

    private List<AddressBean> addressBeanList;
    private Context context;

    public SeachLocationAdapter(List<AddressBean> addressBeanList, Context context) {
        this.addressBeanList = addressBeanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, which also keeps getView from being called.
        return addressBeanList == null ? 0 : addressBeanList.size();
    }

    @Override
    public AddressBean getItem(int i) {
        return addressBeanList == null ? null : addressBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view already carries its holder and scaled sizes; only a new view needs
        // lookups and AutoUtils.autoSize.
        if (view == null){
            holder=new ViewHolder();
            view=View.inflate(context, R.layout.item_seach_location,null);
            holder.tvItemTitle=(TextView) view.findViewById(R.id.tv_item_seach_location_bs_name);
            holder.tvItemAddr=(TextView)view.findViewById(R.id.tv_item_seach_location_address);
            holder.iv_item_ceach_location=(ImageView)view.findViewById(R.id.iv_item_ceach_location);
            view.setTag(holder);
            AutoUtils.autoSize(view);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        AddressBean addressBean = addressBeanList.get(i);
        // The icon is set in both branches because a recycled row may still show the other icon.
        if(addressBean.isOldLocation()){
            holder.iv_item_ceach_location.setImageResource(R.mipmap.item_send_location_hiters);
        }else{
            holder.iv_item_ceach_location.setImageResource(R.mipmap.item_send_location);
        }
        holder.tvItemTitle.setText(addressBean.getTitle());
        // The three parts are joined with no separator, for example city, then district, then
        // detail text in one string.
        holder.tvItemAddr.setText(addressBean.getCityName()+addressBean.getAdName()+addressBean.getText());

        return view;
    }
    class ViewHolder{
        TextView tvItemTitle;
        TextView tvItemAddr;
        ImageView iv_item_ceach_location;
    }
}
