/*
 * Shows monthly fuel records per row: name, car plate, driven mileage, oil added, oil price per
 * liter and a total in liters. Row views are inflated once and cached in a ViewHold tag, and the
 * list passed in is used directly unless it is null.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.MonthOilBean;

import java.util.ArrayList;
import java.util.List;

public class MonthOilAdapter extends BaseAdapter {

    private Context context ;
    private List<MonthOilBean.DataBean> dataBeans ;
    public MonthOilAdapter(Context context,List<MonthOilBean.DataBean> dataBeans){
        this.context = context ;
        this.dataBeans = dataBeans ;
        // A null list is replaced with an empty ArrayList, so getCount returns 0 and the list
        // shows no rows.
        if(this.dataBeans==null)
        this.dataBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold ;
        if(view==null){
            view = View.inflate(context, R.layout.item_month_oil_layout,null);
            viewHold = new ViewHold();
            viewHold.tvOilName = (TextView) view.findViewById(R.id.tv_oil_name);
            viewHold.tvOilCarplate = (TextView) view.findViewById(R.id.tv_oil_carplate);
            viewHold.tvOilKm = (TextView) view.findViewById(R.id.tv_oil_km);
            viewHold.tvOilAddOil = (TextView) view.findViewById(R.id.tv_oil_add_oil);
            viewHold.tvOilAddPrice = (TextView) view.findViewById(R.id.tv_oil_add_price);
            viewHold.tvOilAddTotalOil = (TextView) view.findViewById(R.id.tv_oil_add_total_oil);
            view.setTag(viewHold);
        } else{
            viewHold = (ViewHold) view.getTag();
        }
        MonthOilBean.DataBean dataBean = dataBeans.get(i);
        viewHold.tvOilName.setText(dataBean.getName());
        viewHold.tvOilCarplate.setText(dataBean.getCarPlate());
        // An empty driven mileage shows "0km"; for example, "120" shows "120km".
        viewHold.tvOilKm.setText((TextUtils.isEmpty(dataBean.getDriverMile())?"0":dataBean.getDriverMile())+"km");
        // The oil and price fields have no fallback; for example, oil "35" and price "7.5" render
        // as "35升" and "7.5元/升".
        viewHold.tvOilAddOil.setText(dataBean.getOil()+"升");
        viewHold.tvOilAddPrice.setText(dataBean.getPriceOil()+"元/升");
        // An empty oil mileage falls back to "0" and is shown as "0升".
        viewHold.tvOilAddTotalOil.setText((TextUtils.isEmpty(dataBean.getOilMile())?"0":dataBean.getOilMile())+"升");
        return view;
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    public static class ViewHold  {
        TextView tvOilName ;
        TextView tvOilCarplate ;
        TextView tvOilKm ;
        TextView tvOilAddOil ;
        TextView tvOilAddPrice ;
        TextView tvOilAddTotalOil ;
    }
}
