/*
 * Shows active orders in a list whose rows each carry a button that starts the help flow for that
 * order. A click reads the saved login record and passes it, with the order number and the
 * HttpsBack callback, to Utils.goHelpe. It then closes the hosting dialog if one was given.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.manager.HttpsBack;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ActiveOrderAdapter extends BaseAdapter {

    private Activity context;
    private List<CacheOrderInfo> data;
    private Dialog dialog;
    private HttpsBack httpsBack;

    /**
     * A null list is replaced with an empty one so getCount and getItem never see null. The dialog
     * may be null.
     */
    public ActiveOrderAdapter(Activity context, List<CacheOrderInfo> data, Dialog dialog, HttpsBack httpsBack) {
        this.context = context;
        this.data = data;
        if (null == this.data) {
            this.data = new ArrayList<>();
        }
        this.dialog = dialog;
        this.httpsBack = httpsBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CacheOrderInfo getItem(int position) {
        // Returns null instead of throwing when the position is at or past the end. For example,
        // position 3 with 3 items gives null.
        return data.size() > position ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call without reusing convertView, so each row gets its own
        // views and its own click listener.
        View view = View.inflate(context, R.layout.active_order_item_layout, null);
        TextView tvServeName = (TextView) view.findViewById(R.id.tv_servename_view);
        TextView tvInsDt = (TextView) view.findViewById(R.id.tv_item_ins_dt);
        TextView tvOrderNo = (TextView) view.findViewById(R.id.tv_item_order_no);
        TextView btnActiviy = (TextView) view.findViewById(R.id.btn_item_activiy);
        // Final so the listener below keeps this row's order even after the method returns.
        final CacheOrderInfo order = data.get(position);
        tvServeName.setText(order.helpTypeText);
        tvInsDt.setText(order.insDt);
        tvOrderNo.setText("订单编号: " + order.orderNo);
        btnActiviy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login record is stored as JSON under the key "login" and parsed at click
                // time, so the login saved at that moment is used.
                LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(context, "login"), LoginInfo.class);
                Utils.goHelpe(context, info, order.orderNo, httpsBack);
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
        AutoUtils.auto(view);
        return view;
    }
}
