/*
 * Abstract dialog for entering a wheels value for one order. On creation it pre-fills the text
 * field with the string OtherInfo has stored under the order number. The confirm button passes the
 * field's text to the subclass's confirm, and the cancel button calls the subclass's cancel. The
 * dialog never dismisses itself, so closing it is left to those two methods.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.OtherInfo;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class AddWheelsDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText et_wheels_add;
    private TextView tv_add_cancel,tv_add_confirm;
    private String orderNo ;

    public AddWheelsDialog(Context context,String orderNo) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.orderNo = orderNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        // Back key and outside touches are disabled, so only the two buttons act.
        setCancelable(false);
        View view = View.inflate(context, R.layout.add_wheels_layout, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        et_wheels_add = (EditText) view.findViewById(R.id.et_wheels_add);
        tv_add_cancel = (TextView) view.findViewById(R.id.tv_add_cancel);
        tv_add_confirm = (TextView) view.findViewById(R.id.tv_add_confirm);
        tv_add_cancel.setOnClickListener(this);
        tv_add_confirm.setOnClickListener(this);

        // The stored value is looked up by orderNo and shown only when it is non-empty; otherwise
        // the field stays blank.
        String wheels = OtherInfo.getStringData(context, orderNo);
        if(!TextUtils.isEmpty(wheels)){
            et_wheels_add.setText(wheels);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_cancel:
                // cancel is abstract here, so whether the dialog actually closes depends on the
                // subclass.
                cancel();
                break;
            case R.id.tv_add_confirm:
                // The raw text is passed on unchecked and may be empty.
                String wheels = et_wheels_add.getText().toString();
                confirm(wheels);
                break;
        }
    }

    public abstract void confirm(String wheels);

    @Override
    public abstract void cancel();
}
