/*
 * Shows an editable screen for a vehicle's plate or frame number and a description, prefilled from
 * the fragment arguments. The edited values go back to the hosting activity as its result.
 * onAttach reads the arguments into carPlate and carDesc, and initView later copies any non-empty
 * value into the bound fields. The save handler checks that a plate was entered, puts both values
 * into the result intent and finishes the activity.
 */
package com.torvedor.fragment.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.util.ToastUtils;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

public class CarInfoFragment extends HP_Fragment {
    @Bind(R.id.et_car_plate)
    EditText etCarPlate;
    @Bind(R.id.et_car_desc)
    EditText etCarDesc;
    private String carPlate,carDesc;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle=getArguments();
        // Without arguments both values stay null and the fields are left as the layout defines
        // them.
        if(bundle!=null){
            carPlate=bundle.getString("carPlate");
            carDesc=bundle.getString("carDesc");
        }
    }

    @Override
    protected View getContentView() {
        setTitle("车辆信息");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        View view=View.inflate(mActivity,R.layout.car_info_fragment,null);
        PgyCrashManager.register();
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        initView();
    }

    private void initView() {
        // A null or empty value is skipped, so the field is left untouched rather than set to an
        // empty string.
        if(!TextUtils.isEmpty(carPlate)){
            etCarPlate.setText(carPlate);
        }

        if(!TextUtils.isEmpty(carDesc)){
            etCarDesc.setText(carDesc);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // The annotated fields are bound to whatever view the base class returns, and stay bound
        // until onDestroyView unbinds them.
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.btn_save_car_inof)
    public void onClick() {
        String carplate=etCarPlate.getText().toString().trim();
        // A plate of only spaces is empty after trim, so only the toast is shown and the activity
        // stays open.
        if(TextUtils.isEmpty(carplate)){
            ToastUtils.showToast(mActivity,"请输入车牌或者车架号");
        }else {
            Intent intent=new Intent();
            // Example: input " ab12 " is returned as "AB12", while the description is trimmed but
            // keeps its case.
            intent.putExtra("carPlate",carplate.trim().toUpperCase());
            intent.putExtra("carDesc",etCarDesc.getText().toString().trim());
            // Callers read "carPlate" and "carDesc" only on RESULT_OK.
            mActivity.setResult(Activity.RESULT_OK,intent);
            mActivity.finish();
        }
    }

    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The top-left back image closes the activity without setting a result.
            mActivity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register call made when the content view is built.
        PgyCrashManager.unregister();
    }
}
