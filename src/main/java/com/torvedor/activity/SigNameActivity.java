/*
 * Captures a hand-drawn signature for a work order, using the "type" and "orderNo" extras. Saving
 * writes the drawing under the PDF folder and merges the saved path into a per-order JSON map in
 * shared preferences under the type key. It then opens WorkOrderActivity with that map, the order
 * number and the completion flag. sigName fills that order's PDF with form data on a background
 * task and hands the PDF path to WorkOrderActivity.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.util.PdfUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.torvedor.view.LinePathView;
import com.ghnor.flora.callback.Callback;
import com.google.gson.Gson;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 签名Activity
 */
public class SigNameActivity extends Activity {


    @Bind(R.id.linePath)
    LinePathView mPathView;
    @Bind(R.id.iv_img_car)
    ImageView ivImgCar;
    private String type;
    /**
     * 当前图片保存至工单的ID
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sig_name);
        ButterKnife.bind(this);
        // Sets the stroke width before any drawing.
        mPathView.setPaintWidth(20);
        // type becomes the key under which the saved image path goes into the order's map.
        type = getIntent().getStringExtra("type");
        orderNo = getIntent().getStringExtra("orderNo");
        initView();


    }

    private void initView() {
        // Any type other than "img_car" keeps the car image hidden and the view's own background.
        if ("img_car".equals(type)) {
            ivImgCar.setVisibility(View.VISIBLE);
            mPathView.setBackColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.btn_sig_clear, R.id.btn_sig_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sig_clear:
                mPathView.clear();
                break;
            case R.id.btn_sig_name:
                // The save callback receives the saved file, whose toString is stored as the path
                // for this type.
                mPathView.save(Utils.getPdfPath(), new Callback() {
                    @Override
                    public void callback(Object o) {
                        Log.e("文档", "签名保存成功：" + o.toString());
                        // The preference key joins the order number with a suffix; for order "A1"
                        // it is "A1_pdf_data".
                        String mapJson = SharedPreferenceAccesser.getStringData(SigNameActivity.this, orderNo +
                                "_pdf_data");
                        Gson gson = new Gson();
                        Map<String, String> map;
                        if (!TextUtils.isEmpty(mapJson)) {

                            // A missing or empty entry starts a new map, so the first signature of
                            // an order creates it.
                            map = gson.fromJson(mapJson, Map.class);

                        } else {
                            map = new HashMap<>();
                        }

                        // Putting a path under an existing type replaces the earlier path. For
                        // example, {"img_car":"p1"} saved with type "sign" gains a second entry,
                        // while saving again with "img_car" overwrites p1.
                        map.put(type, o.toString());
                        SharedPreferenceAccesser.saveStringData(SigNameActivity.this, orderNo + "_pdf_data", gson.toJson(map));
                        Intent intent = new Intent(SigNameActivity.this, WorkOrderActivity.class);
                        // The full merged map, not just this signature, goes to the next screen.
                        intent.putExtra("orderInfo", (Serializable) map);
                        intent.putExtra("orderNo", orderNo);
                        // The completion flag is passed on unchanged and defaults to false when
                        // absent.
                        intent.putExtra("complete", getIntent().getBooleanExtra("complete", false));
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    public void sigName(final Map<String, String> data) {
        final CustomProgressDialog customProgressDialog = new CustomProgressDialog(SigNameActivity.this, "请稍后...");
        customProgressDialog.show();
        // The PDF is read from and written back to the same path, Utils.getPdfPath() + "/" +
        // orderNo + ".pdf".
        final String pdfPath = Utils.getPdfPath() + "/" + orderNo + ".pdf";

        AsyncTask<Object, Void, Object> task = new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                try {
                    Log.e("表单", "签名填充表单");
                    // Null or empty data skips writing but still counts as success, so the
                    // unchanged PDF path is passed on.
                    if (null != data && !data.isEmpty()) {
                        PdfUtils.writeTextToPdf(new FileInputStream(new File(pdfPath)), pdfPath, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("文档", "编辑文档异常" + e.toString());
                    // The caught exception is returned as the failure signal that onPostExecute
                    // checks for non-null.
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                super.onPostExecute(object);

                // onPostExecute runs on the main thread, so closing the dialog and starting the
                // activity here is done on the UI thread.
                if (customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
                // A failed fill is not saved or passed on as a written PDF.
                if (object != null) {
                    ToastUtils.showToast(SigNameActivity.this, "生成文件失败,请重试");
                    return;
                }
                // The PDF path is stored under orderNo + "_pdf", next to the "_pdf_data" map kept
                // for the same order.
                SharedPreferenceAccesser.saveStringData(SigNameActivity.this, orderNo + "_pdf", pdfPath);
                Intent intent = new Intent(SigNameActivity.this, WorkOrderActivity.class);
                intent.putExtra("pdf", pdfPath);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("complete", getIntent().getBooleanExtra("complete", false));
                startActivity(intent);
                finish();

            }
        };
        task.execute();
    }
}
