/*
 * Abstract dialog that shows an order's service type, note, rescue address and a description, plus
 * one action button. In onCreate it finds the four text views, then calls the subclass's
 * initViewData to fill them, and finally wires the button to the subclass's onClick. The setters
 * check each view for null, so a call made before onCreate has no effect and its text is lost.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class CancelOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public TextView sendReceipt;
    public TextView tvServiceType, tvNote, aidAddress, tvCancelorderDesc;

    public CancelOrderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_cancelorder, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        // These lookups run after setContentView; the dialog's findViewById searches the content
        // view just set.
        tvServiceType = (TextView) findViewById(R.id.tv_serviceType);
        tvNote = (TextView) findViewById(R.id.tv_note);
        aidAddress = (TextView) findViewById(R.id.tv_aidAddress);
        tvCancelorderDesc = (TextView) findViewById(R.id.tv_dialog_cancelorder_desc);
        // initViewData runs after the four text views exist but before sendReceipt is assigned, so
        // the setters work there but sendReceipt is still null.
        initViewData();
        sendReceipt = (TextView) findViewById(R.id.btn_sendReceipt);
        sendReceipt.setOnClickListener(this);
    }

    /**
     * 设置救援地址
     */
    public void setAidAddress(String aidAdd) {
        // Before onCreate the view is null and the text is dropped, not queued.
        if (aidAddress != null)
            aidAddress.setText(aidAdd);
    }

    /**
     * 设置服务类型
     */
    public void setTvServiceType(String serviceType) {
        if (tvServiceType != null)
            tvServiceType.setText(serviceType);
    }

    /**
     * 设置 tvCancelorderDesc
     */
    public void setTvCancelorderDesc(String cancelorderDesc) {
        if (tvCancelorderDesc != null)
            tvCancelorderDesc.setText(cancelorderDesc);
    }

    /**
     * 设置 tvNote
     */
    public void setTvNote(String note) {
        // Adds the "备注:" label in front; a null note becomes "备注:null" through string
        // concatenation.
        if (tvNote != null)
            tvNote.setText("备注:" + note);
    }

    public abstract void initViewData();

    @Override
    public abstract void onClick(View view);
}
