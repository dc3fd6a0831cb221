/*
 * Abstract dialog for entering a licence plate. The close icon dismisses it. The get button calls
 * the subclass's getCarPlate, which can write a result back through setCarPlate. The check button
 * passes the field's current text to checkCarPlate. Only the close icon dismisses the dialog here,
 * since back and outside touches are disabled.
 */
package com.torvedor.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

public abstract class CarPlateOrderDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public TextView btn_get_car_plate, btn_check_car_plate;
    private EditText et_car_plate;
    private ImageView img_close;

    public CarPlateOrderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.dialog_car_plate, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        img_close = (ImageView) findViewById(R.id.iv_dialog_close);
        btn_get_car_plate = (TextView) findViewById(R.id.btn_get_car_plate);
        btn_check_car_plate = (TextView) findViewById(R.id.btn_check_car_plate);
        et_car_plate = (EditText) findViewById(R.id.et_car_plate);
        // All three clickable views share this dialog's onClick, which routes by view id.
        img_close.setOnClickListener(this);
        btn_check_car_plate.setOnClickListener(this);
        btn_get_car_plate.setOnClickListener(this);
    }

    public abstract void getCarPlate();

    /**
     * 设置车牌号
     */
    public void setCarPlate(String carPlate) {
        // Has no effect before onCreate, because the field is only found there.
        if (et_car_plate != null)
            et_car_plate.setText(carPlate);
    }

    /**
     * 清空车牌
     */
    public void cleanCarPlate() {
        if (et_car_plate != null) {
            et_car_plate.setText("");
        }
    }

    public abstract void checkCarPlate(String carPlate);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                // dismiss is used because setCancelable(false) blocks the back-key route.
                dismiss();
                break;
            case R.id.btn_get_car_plate:
                getCarPlate();
                break;
            case R.id.btn_check_car_plate:
                // The text is passed as typed and may be empty.
                checkCarPlate(et_car_plate.getText().toString());
                break;
        }
    }
}
