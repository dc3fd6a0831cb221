/*
 * Shows the given bitmap in a dialog inflated from pay_code_dialog. The bitmap is only stored by
 * the constructor and is set on the ImageView in onCreate. Touching outside does not close the
 * dialog, so it closes through the close button or, since it stays cancelable, the back key.
 */
package com.torvedor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 显示支付宝收款二维码, 点关闭按钮关闭
 */
public class PayCodeDialog extends Dialog {
    private Activity context;
    private Bitmap bitmap;

    public PayCodeDialog(Activity context, Bitmap bitmap) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.pay_code_dialog, null);
        // Runs AutoUtils.autoSize over the inflated tree before setContentView, as the other
        // dialogs here do.
        AutoUtils.autoSize(view);
        setContentView(view);
        ImageView ivPayCode = (ImageView) view.findViewById(R.id.iv_pay_code);
        ivPayCode.setImageBitmap(bitmap);
        view.findViewById(R.id.btn_pay_code_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
