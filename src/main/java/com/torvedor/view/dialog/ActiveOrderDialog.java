/*
 * Modal dialog that lists cached orders in a ListView. It hands the adapter the order list, itself
 * and the HttpsBack callback. Neither the back key nor a touch outside closes it. setData refills
 * the list object given to the constructor in place, so the content is swapped without a new
 * adapter.
 */
package com.torvedor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvedor.R;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.fragment.home.adapter.ActiveOrderAdapter;
import com.torvedor.manager.HttpsBack;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ActiveOrderDialog extends Dialog{
    private Activity context;
    private ListView lvOrders;
    private List<CacheOrderInfo> data;
    private ActiveOrderAdapter activeOrderAdapter;
    private HttpsBack httpsBack;

    public ActiveOrderDialog(Activity context, List<CacheOrderInfo> data, HttpsBack httpsBack) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.data = data;
        this.httpsBack = httpsBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls together make the dialog closable only from code, such as the adapter it is
        // passed to.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.active_order_dialog_layout, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        activeOrderAdapter = new ActiveOrderAdapter(context, data, this, httpsBack);
        lvOrders.setAdapter(activeOrderAdapter);
    }

    /**
     * Works on the list passed to the constructor, so that list must be mutable. If onCreate has
     * not run yet, only the data changes, and the adapter picks it up when it is built.
     */
    public void setData(List<CacheOrderInfo> data){
        this.data.clear();
        this.data.addAll(data);
        if (activeOrderAdapter != null) {
            activeOrderAdapter.notifyDataSetChanged();
        }
    }
}
