/*
 * Abstract dialog that touches outside and the back key cannot close. After inflating
 * dialog_sign_in, it binds the two public TextViews and calls the subclass hook intiViewData to
 * fill them. The confirm button only calls confirm, so the subclass has to dismiss there if the
 * dialog should close.
 */
package com.torvedor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 车辆签到成功弹框: 显示签入的车牌和车型, 子类在 intiViewData 中填写, 点确定调 confirm
 */
public abstract class SignInDialog extends Dialog {

    private Activity context;
    public TextView plate_number;
    public TextView car_type;

    public SignInDialog(Activity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_sign_in, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        plate_number = (TextView) findViewById(R.id.tv_plate_number);
        car_type = (TextView) findViewById(R.id.tv_car_type);
        // The hook runs after plate_number and car_type are bound, so the subclass can write to
        // them here; before onCreate they are still null.
        intiViewData();
        findViewById(R.id.btn_sign_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public abstract void intiViewData();

    public abstract void confirm();
}
