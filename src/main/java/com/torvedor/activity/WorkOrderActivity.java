/*
 * Shows a work-order PDF and lets the user draw on it, save it and move on to signing. onCreate
 * reads the order number, the completion flag, and either a ready PDF path or a map of order
 * fields from the launching intent. With a map, upDataAndShow writes the fields into a bundled
 * template on a background thread, and loadPdf then opens the result in the reader view. Most
 * exits save pending edits through muPDFCore first, and onPause saves again. The done button
 * writes a timestamped copy and posts its path on EventBus for another screen to pick up.
 */
package com.torvedor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.artifex.mupdflib.MuPDFCore;
import com.artifex.mupdflib.MuPDFPageAdapter;
import com.artifex.mupdflib.MuPDFReaderView;
import com.artifex.mupdflib.MuPDFView;
import com.artifex.mupdflib.ReaderView;
import com.torvedor.R;
import com.torvedor.bus.BusPdfSig;
import com.torvedor.util.PdfUtils;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.ShoveBaseActivity;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.io.FileInputStream;
import java.util.Map;

public class WorkOrderActivity extends ShoveBaseActivity {

    @Bind(R.id.top_title_tv)
    TextView topTitleTv;
    @Bind(R.id.top_right_tv)
    TextView topRightTv;
    @Bind(R.id.pdfView)
    MuPDFReaderView muPDFReaderView;

    private MuPDFCore muPDFCore;

    private boolean mButtonsVisible;
    /**
     * Created on the first loadPdf call, before muPDFCore is ever set, so onBackPressed can rely
     * on it whenever muPDFCore is non-null.
     */
    private AlertDialog.Builder mAlertBuilder;

    /**
     * Order fields to fill into the template; null when the caller passed a finished PDF path
     * instead, and cleared after the fill.
     */
    private Map<String, String> infoMap;
    private boolean complete=false;
    /**
     * Prepared once in initView for SigNameActivity with orderNo and complete; each signature
     * button only adds its type before starting it.
     */
    private Intent intent;
    private String orderNo;

    private CustomProgressDialog customProgressDialog;
    /**
     * The PDF being shown and edited, and the source the done button copies from.
     */
    private String pdfPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_order);
        ButterKnife.bind(this);
        Log.e("表单", "onCreate");
        initView();
    }

    private void initView() {
        Log.e("文档", "initView");
        topTitleTv.setText("工单");
        intent = new Intent(WorkOrderActivity.this, SigNameActivity.class);
        orderNo = getIntent().getStringExtra("orderNo");
        intent.putExtra("orderNo",orderNo);
        complete = getIntent().getBooleanExtra("complete",false);
        intent.putExtra("complete",complete);
        initData();
    }

    private void initData() {
        // The done button is shown only for completed orders; otherwise it keeps whatever
        // visibility the layout gives it.
        if (complete){
            topRightTv.setVisibility(View.VISIBLE);
        }
        infoMap = (Map) getIntent().getSerializableExtra("orderInfo");
        // Without order data, open the given file directly; with it, build the fill target from
        // orderNo, e.g. orderNo W7 gives <pdf dir>/W7.pdf.
        if (infoMap==null){
            pdfPath = getIntent().getStringExtra("pdf");
            loadPdf(pdfPath);
        }else {
            pdfPath= Utils.getPdfPath()+"/"+orderNo+".pdf";
            Log.e("文档", "initData准备填充表单");
            upDataAndShow(infoMap);
        }
    }


    private void loadPdf(String path) {
        if (mAlertBuilder == null) {
            mAlertBuilder = new AlertDialog.Builder(this);
        }

        // openFile returns null on any failure, including running out of memory, which leads to
        // the dialog below.
        muPDFCore = openFile(path);

        // Both confirming and cancelling the dialog close the activity, since there is nothing to
        // show.
        if (muPDFCore == null) {
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle("文件打开失败");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            alert.show();
        } else {
            muPDFReaderView.setAdapter(new MuPDFPageAdapter(this, muPDFCore));
            muPDFReaderView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            muPDFReaderView.setDisplayedViewIndex(0);
        }
    }

    /**
     * Switches the reader into drawing mode; hideToolBar or cancelMark return it to viewing.
     */
    public void showToolBar() {
        mButtonsVisible = true;
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Drawing);
    }


    /**
     * Leaving the toolbar commits the drawing through okMark rather than discarding it.
     */
    public void hideToolBar() {
        mButtonsVisible = false;
        okMark();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persist edits whenever the activity goes to the background, so the work survives if the
        // process is killed afterwards.
        if (muPDFCore != null) {
            muPDFCore.save();
        }
    }

    @OnClick({R.id.top_left_tv, R.id.top_right_tv, R.id.btn_service_sig, R.id.btn_receiver_sig, R.id.btn_customer_sig,R.id.btn_service_car})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left_tv:
                finish();
                break;
            // Done: save edits, remember the edited file under the key orderNo_pdf, then write a
            // copy whose name carries the current millisecond time, e.g. order W7 at 12345 ms
            // gives W7_12345.pdf. No field data is passed for this write. It runs on the main
            // thread, and the activity closes only after the EventBus post; on failure it stays
            // open so the user can retry.
            case R.id.top_right_tv:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                SharedPreferenceAccesser.saveStringData(WorkOrderActivity.this,orderNo+"_pdf",pdfPath);

                String outPath = Utils.getPdfPath()+"/"+orderNo+"_"+System.currentTimeMillis()+".pdf";
                try {
                    customProgressDialog = new CustomProgressDialog(WorkOrderActivity.this, "请稍后...");
                    customProgressDialog.show();
                    Log.e("文档", "完成按钮填充表单");
                    PdfUtils.writeTextToPdf(new FileInputStream(pdfPath), outPath, null);
                    EventBus.getDefault().post(new BusPdfSig(outPath));
                    customProgressDialog.dismiss();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    customProgressDialog.dismiss();
                    Log.e("文档","生成文件失败:"+e.toString());
                    ToastUtils.showToast(this, "生成文件失败,请重试");
                }
                break;
            // Each signature button saves edits, tags the shared intent with its type, opens
            // SigNameActivity and closes this screen, so coming back means a fresh instance.
            case R.id.btn_service_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "serviceSig");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_receiver_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "receiveSig");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_customer_sig:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type", "customerSig");
                startActivity(intent);
                finish();
                break;
            case R.id.btn_service_car:
                if (muPDFCore != null) {
                    muPDFCore.save();
                }
                intent.putExtra("type","img_car");
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Commits the current page's drawing; saveDraw returning false means nothing was drawn, which
     * only shows a toast. The document is saved only if the core reports changes, and the reader
     * always returns to viewing mode.
     */
    public void okMark() {
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        if (pageView != null) {
           boolean success = pageView.saveDraw();
            if (!success){
                ToastUtils.showToast(this, "没有要保存的内容");
            }
        }
        if (muPDFCore != null && muPDFCore.hasChanges()) {
            muPDFCore.save();
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        Log.e("文档", "标记保存成功");
    }


    /**
     * Discards the current page's selection and unsaved drawing without touching the document.
     */
    public void cancelMark() {
        MuPDFView pageView = (MuPDFView) muPDFReaderView.getDisplayedView();
        if (pageView != null) {
            pageView.deselectText();
            pageView.cancelDraw();
        }
        muPDFReaderView.setMode(MuPDFReaderView.Mode.Viewing);
        mButtonsVisible = false;
    }


    /**
     * Assigns muPDFCore itself on success; on failure the field keeps its earlier value and null
     * is returned, so callers must use the return value.
     */
    private MuPDFCore openFile(String path) {
        MuPDFCore core = null;
        try {
            muPDFCore = new MuPDFCore(this, path);
        } catch (Exception e) {
            return core;
        } catch (OutOfMemoryError e) {
            // out of memory is not an Exception, so we catch it separately.
            return core;
        }
        core = muPDFCore;
        return core;
    }


    /**
     * Fills the bundled template asset with data into pdfPath off the main thread, then opens the
     * file. A failed fill is only logged and reported to the crash manager, after which loadPdf
     * shows the open-failure dialog if no readable file exists.
     */
    public void upDataAndShow(final Map<String, String> data) {

        if (customProgressDialog == null) {
            customProgressDialog = new CustomProgressDialog(this, "请稍后...");
        }
        customProgressDialog.show();
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    Log.e("文档", "第一次填充表单");
                    PdfUtils.writeTextToPdf(getAssets().open("工作记录.pdf"), pdfPath, data);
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
                loadPdf(pdfPath);
                // data is the same map as infoMap, so clearing it empties the activity's copy as
                // well.
                if (data!=null){
                    data.clear();
                }
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // Ask only when the document has unsaved changes; either button closes the activity, and
        // only Save writes first.
        if (muPDFCore != null && muPDFCore.hasChanges()) {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == AlertDialog.BUTTON_POSITIVE) {
                        muPDFCore.save();
                    }

                    finish();
                }
            };
            AlertDialog alert = mAlertBuilder.create();
            alert.setTitle("保存");
            alert.setMessage("内容已经改变，是否保存更改");
            alert.setButton(AlertDialog.BUTTON_POSITIVE, "保存", listener);
            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", listener);
            alert.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Free each page view's bitmaps before destroying the core they were rendered from, and
        // unbind the views last.
        if (muPDFReaderView!=null){
            muPDFReaderView.applyToChildren(new ReaderView.ViewMapper() {
                @Override
                public void applyToView(View view) {
                    ((MuPDFView) view).releaseBitmaps();
                }
            });
        }
        if (muPDFCore != null) {
            muPDFCore.onDestroy();
        }
        muPDFCore = null;
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
