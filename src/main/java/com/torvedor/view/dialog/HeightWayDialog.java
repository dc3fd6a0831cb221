/*
 * Shows which of three highway-fee options apply to an order, taking one flag string per option
 * plus a fee-type flag through the constructor. When the dialog is created, each option whose flag
 * is exactly "1" gets the selected icon and the text_addr colour, and any other value leaves the
 * layout's default look. The dialog cannot be cancelled by touch or back, so btn_cancel is the
 * only way to close it.
 */
package com.torvedor.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvedor.R;
import com.zhy.autolayout.utils.AutoUtils;

public class HeightWayDialog extends Dialog {

    private Activity context;
    private ImageView btnCancel;
    private ImageView ivQianwang;
    private TextView tvQianwang;
    private ImageView ivTuoche;
    private TextView tvTuoche;
    private TextView tvTuocheZili;
    private ImageView ivFancheng;
    private TextView tvFancheng;

    private String highwayArrive;// 前往
    private String highwayTrail;// 拖车
    private String highwayBack;// 返程

    /**
     * The flags are only stored here; nothing reads them until onCreate runs initView, so they
     * have to be passed before show().
     */
    public HeightWayDialog(Activity context, String highwayArrive, String highwayTrail, String highwayBack,String highwayFeeType) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.highwayArrive = highwayArrive;
        this.highwayTrail = highwayTrail;
        this.highwayBack = highwayBack;
        this.highwayFeeType = highwayFeeType;
    }

    private String highwayFeeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls leave the close icon wired in initView as the only way to dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View view = View.inflate(context, R.layout.height_way_dialog, null);
        AutoUtils.autoSize(view);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        ivQianwang = (ImageView) view.findViewById(R.id.iv_qianwang);
        tvQianwang = (TextView) view.findViewById(R.id.tv_qianwang);
        ivTuoche = (ImageView) view.findViewById(R.id.iv_tuoche);
        tvTuoche = (TextView) view.findViewById(R.id.tv_tuoche);
        tvTuocheZili = (TextView) view.findViewById(R.id.tv_tuoche_zili);
        ivFancheng = (ImageView) view.findViewById(R.id.iv_fancheng);
        tvFancheng = (TextView) view.findViewById(R.id.tv_fancheng);
        btnCancel = (ImageView) view.findViewById(R.id.btn_cancel);
        if("1".equals(highwayArrive)){
            ivQianwang.setImageResource(R.mipmap.height_type_select);
            tvQianwang.setTextColor(getContext().getResources().getColor(R.color.text_addr));
        }
        if("1".equals(highwayTrail)){
            ivTuoche.setImageResource(R.mipmap.height_type_select);
            tvTuoche.setTextColor(getContext().getResources().getColor(R.color.text_addr));
            // The extra tuoche label is shown or hidden only when the trail flag is "1". If the
            // trail flag is anything else, the label keeps whatever visibility the layout gives
            // it, whatever highwayFeeType says.
            if ("1".equals(highwayFeeType)){
                tvTuocheZili.setVisibility(View.VISIBLE);
            }else {
                tvTuocheZili.setVisibility(View.GONE);
            }

        }
        if("1".equals(highwayBack)){
            ivFancheng.setImageResource(R.mipmap.height_type_select);
            tvFancheng.setTextColor(getContext().getResources().getColor(R.color.text_addr));
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
