/*
 * Lets the user fill in start, arrival and completion kilometres, a damage description and a plate
 * number for one order. Each value is kept in shared preferences under the orderNo plus a field
 * key, and the form is prefilled from there when reopened. On save there are two paths. If a
 * stored map of order data exists, the entered values are merged into it and the user moves
 * straight on to WorkOrderActivity. Otherwise the values are written into the PDF file named by
 * the intent's "pdf" extra on a background task, and the user moves on once that finishes.
 */
package com.torvedor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.util.PdfUtils;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import java.io.FileInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InputWorkOrderInfoActivity extends AutoLayoutActivity {

    @Bind(R.id.et_input_start)
    EditText etInputStart;
    @Bind(R.id.et_input_car_plate)
    EditText etInputCarPlate;
    @Bind(R.id.et_input_arrive)
    EditText etInputArrive;
    @Bind(R.id.et_input_comp)
    EditText etInputComp;
    @Bind(R.id.et_input_broke)
    EditText etInputBroke;
    @Bind(R.id.top_title_tv)
    TextView topTitleTv;

    /**
     * These keys serve twice: as the suffix of each preference key after orderNo, and as the key
     * in the map of order data. For example, order "A1" stores its start km under "A1startKm" and
     * under map key "startKm".
     */
    private final String ARRIVALKM = "arrivalKm";
    private final String STARTKM = "startKm";
    private final String DRAGKM = "dragKm";
    private final String DAMAGEDES = "damageDes";
    private final String CARPLATE = "carPlate";
    /**
     * Order data parsed from the "_pdf_data" preference. When it is null, save takes the
     * PDF-writing path instead.
     */
    private Map<String, String> infoMap;
    private CustomProgressDialog customProgressDialog;
    private Gson gson = new Gson();
    private Intent intent;
    private String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_work_order_info);
        ButterKnife.bind(this);
        PgyCrashManager.register();
        initView();
    }

    protected void initView() {
        topTitleTv.setText("工单信息完善");
        intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");
        String mapJson = SharedPreferenceAccesser.getStringData(this, orderNo + "_pdf_data");
        // Parsing through the raw Map type gives whatever value types the JSON holds. Gson returns
        // null when mapJson is null, which selects the PDF path in save.
        infoMap = gson.fromJson(mapJson, Map.class);
        String startKm = SharedPreferenceAccesser.getStringData(this, orderNo + STARTKM);
        String arrivalKm = SharedPreferenceAccesser.getStringData(this, orderNo + ARRIVALKM);
        String dragKm = SharedPreferenceAccesser.getStringData(this, orderNo + DRAGKM);
        String damagedes = SharedPreferenceAccesser.getStringData(this, orderNo + DAMAGEDES);
        String carPlate = SharedPreferenceAccesser.getStringData(this, orderNo + CARPLATE);
        etInputStart.setText(startKm);
        etInputArrive.setText(arrivalKm);
        etInputComp.setText(dragKm);
        etInputBroke.setText(damagedes);
        // A plate saved earlier on this screen takes priority; otherwise the plate from the stored
        // order data is shown.
        if (!TextUtils.isEmpty(carPlate)) {
            etInputCarPlate.setText(carPlate);
        } else if (infoMap != null) {
            etInputCarPlate.setText(infoMap.get(CARPLATE));
        }
    }

    @OnClick({R.id.top_left_tv, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                save();
                break;
            case R.id.top_left_tv:
                finish();
                break;
        }
    }

    /**
     * Only non-empty inputs are saved and placed in kmMap. Clearing a field therefore keeps its
     * previously stored value instead of erasing it.
     */
    private void save() {
        String startKm = etInputStart.getText().toString();
        Map<String, String> kmMap = new HashMap<>();
        // 出发公里数
        if (!TextUtils.isEmpty(startKm)) {
            SharedPreferenceAccesser.saveStringData(this, orderNo + STARTKM, startKm);
            kmMap.put(STARTKM, startKm);
        }
        // 到达公里数
        String arrivalKm = etInputArrive.getText().toString();
        if (!TextUtils.isEmpty(arrivalKm)) {
            SharedPreferenceAccesser.saveStringData(this, orderNo + ARRIVALKM, arrivalKm);
            kmMap.put(ARRIVALKM, arrivalKm);
        }
        // 完成公里数
        String dragKm = etInputComp.getText().toString();
        if (!TextUtils.isEmpty(dragKm)) {
            SharedPreferenceAccesser.saveStringData(this, orderNo + DRAGKM, dragKm);
            kmMap.put(DRAGKM, dragKm);
        }
        // 损坏描述
        String damagedes = etInputBroke.getText().toString();
        if (!TextUtils.isEmpty(damagedes)) {
            SharedPreferenceAccesser.saveStringData(this, orderNo + DAMAGEDES, damagedes);
            kmMap.put(DAMAGEDES, damagedes);
        }
        // 车牌
        String carPlate = etInputCarPlate.getText().toString();
        if (!TextUtils.isEmpty(carPlate)) {
            SharedPreferenceAccesser.saveStringData(this, orderNo + CARPLATE, carPlate);
            kmMap.put(CARPLATE, carPlate);
        }
        // The stored order data is updated with the new values and written back. The launching
        // intent is reused, so its original extras, such as orderNo, travel on to
        // WorkOrderActivity.
        if (infoMap != null) {
            infoMap.putAll(kmMap);
            SharedPreferenceAccesser.saveStringData(this, orderNo + "_pdf_data", gson.toJson(infoMap));
            intent.putExtra("orderInfo", (Serializable) infoMap);
            intent.setClass(InputWorkOrderInfoActivity.this, WorkOrderActivity.class);
            startActivity(intent);
            finish();
        } else {
            // With no stored order data, the PDF path from the intent receives only the fields
            // entered now.
            upDataPdf(intent.getStringExtra("pdf"), kmMap);
        }
    }


    /**
     * Shows a progress dialog, writes data into the PDF at pdfPath off the main thread, and then
     * opens WorkOrderActivity. The single dialog instance is created on first use and reused after
     * that.
     */
    public void upDataPdf(final String pdfPath, final Map<String, String> data) {
        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    Log.e("文档", "第一次填充表单");
                    // The file is read through a stream and written back to the same path.
                    PdfUtils.writeTextToPdf(new FileInputStream(pdfPath), pdfPath, data);
                } catch (Exception e) {
                    Log.e("文档", "编辑文档异常" + e.toString());
                    PgyCrashManager.reportCaughtException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                // When reached from save, infoMap is null here, so the orderInfo extra carries no
                // map.
                intent.putExtra("orderInfo", (Serializable) infoMap);
                intent.setClass(InputWorkOrderInfoActivity.this, WorkOrderActivity.class);
                startActivity(intent);
                finish();
                // kmMap is emptied only after the task has used it, because the background work
                // reads it.
                if (data != null) {
                    data.clear();
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PgyCrashManager.unregister();
        ButterKnife.unbind(this);
    }
}
