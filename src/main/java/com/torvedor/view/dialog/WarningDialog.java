/*
 * Abstract dialog that collects a reason from a radio group and a distance from an edit text. On
 * confirm it checks the distance, maps the checked radio button to a number and hands both to the
 * subclass's confirm. Cancel calls cancel().
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 空驶取消的警告框: 选空驶原因(type), 填空驶公里数(far), "确定"交给子类的 confirm(type, far)
 */
public abstract class WarningDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RadioGroup rgType;
    private EditText etFar;

    public WarningDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View view = View.inflate(context, R.layout.dialog_warning, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        rgType = (RadioGroup) findViewById(R.id.rg_warning_type);
        etFar = (EditText) findViewById(R.id.et_warning_far);
        findViewById(R.id.btn_warning_cancel).setOnClickListener(this);
        findViewById(R.id.btn_warning_confirm).setOnClickListener(this);
    }

    /**
     * 确认空驶取消
     *
     * @param type 空驶原因: 1 客户取消, 2 联系不上客户, 3 现场无法施救
     * @param far  空驶公里数
     */
    public abstract void confirm(int type, String far);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_warning_confirm:
                // The distance is trimmed and passed on as text. Only emptiness is checked, not
                // whether it is a number; when it is empty a toast is shown and the dialog stays
                // open.
                String far = etFar.getText().toString().trim();
                if (TextUtils.isEmpty(far)) {
                    Toast.makeText(context, "请填写空驶公里数", Toast.LENGTH_SHORT).show();
                    return;
                }
                int checked = rgType.getCheckedRadioButtonId();
                // Anything other than rb_warning_type2 or rb_warning_type3 maps to 1, including no
                // selection (getCheckedRadioButtonId gives -1). For example, checking type3 gives
                // 3.
                int type = checked == R.id.rb_warning_type2 ? 2 : checked == R.id.rb_warning_type3 ? 3 : 1;
                // confirm is called without dismissing, so closing is left to the subclass.
                confirm(type, far);
                break;
            case R.id.btn_warning_cancel:
                cancel();
                break;
        }
    }
}
