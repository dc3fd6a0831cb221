/*
 * Abstract yes/no dialog that shows a message from dialog_toast. The dialog is its own click
 * listener for both buttons: confirm goes to the subclass's Confirm and cancel calls cancel().
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 提示确认框: 显示一句提示, "确定"交给子类的 Confirm(), "取消"关闭.
 */
public abstract class ToastDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String msg;

    public ToastDialog(Context context) {
        // The one-argument form falls back to a fixed prompt text.
        this(context, "确定要拨打客户电话吗？");
    }

    public ToastDialog(Context context, String msg) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_toast, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        ((TextView) findViewById(R.id.tv_toast_msg)).setText(msg);
        findViewById(R.id.btn_toast_cancel).setOnClickListener(this);
        findViewById(R.id.btn_toast_confirm).setOnClickListener(this);
    }

    /**
     * 点击确定
     */
    public abstract void Confirm();

    @Override
    public void onClick(View view) {
        // Confirm is called without dismissing, so the subclass decides whether the dialog closes
        // after confirming.
        switch (view.getId()) {
            case R.id.btn_toast_confirm:
                Confirm();
                break;
            case R.id.btn_toast_cancel:
                cancel();
                break;
        }
    }
}
