/*
 * Walks the work order flow across several activities. It goes from the photo screen to
 * InputWorkOrderInfoActivity, then WorkOrderActivity showing the PDF in a MuPDFReaderView, then
 * SigNameActivity and back to a new WorkOrderActivity, and finally returns to the photo screen to
 * submit. Robolectric only records started intents, so each next screen is built by hand from the
 * intent the previous one recorded, and the photo screen stays alive throughout. The finished PDF
 * is read back with iText to check that its form is flattened, that the typed text is present and
 * that it holds exactly one image. The order in the server store is then checked after the remarks
 * dialog and the upload. All steps use order D170531003.
 */
package com.torvedor.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.artifex.mupdflib.MuPDFReaderView;
import com.google.gson.JsonObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.telvadex.android.base.CommonActivity;
import com.torvedor.R;
import com.torvedor.TestSupport;
import com.torvedor.activity.InputWorkOrderInfoActivity;
import com.torvedor.activity.SigNameActivity;
import com.torvedor.activity.WorkOrderActivity;
import com.torvedor.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import backend.Store;

import static com.torvedor.photos.TakePhotosTest.click;
import static com.torvedor.photos.TakePhotosTest.openTakePhotos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 工单: 填写公里数 -> 工单PDF -> 签名 -> 完成, 签好的工单成为"工单照"随完成照提交. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends TestSupport {

    public WorkOrderTest() {
        super("13800000001", "123456");
    }

    /**
     * Rendering has not finished when setup returns, so this waits until the reader view shows a
     * page before the buttons are used.
     */
    private static WorkOrderActivity openWorkOrder(Intent intent) throws Exception {
        WorkOrderActivity activity = Robolectric.buildActivity(WorkOrderActivity.class, intent).setup().get();
        MuPDFReaderView pdfView = (MuPDFReaderView) activity.findViewById(R.id.pdfView);
        TestSupport.waitUntil(() -> pdfView.getDisplayedView() != null);
        return activity;
    }

    @Test
    public void signedWorkOrderBecomesThePhotoTileAndIsSubmitted() throws Exception {
        CommonActivity photos = openTakePhotos(server, "D170531003", new Bundle());
        click(photos, R.id.btn_take_photo);
        // With the photo taken, btn_work_order records the intent for InputWorkOrderInfoActivity
        // instead of starting it.
        click(photos, R.id.btn_work_order);

        Activity input = Robolectric.buildActivity(InputWorkOrderInfoActivity.class,
                shadowOf(photos).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.et_input_start)).setText("1200");
        ((EditText) input.findViewById(R.id.et_input_broke)).setText("左前轮爆胎");
        click(input, R.id.btn_save);

        WorkOrderActivity workOrder = openWorkOrder(shadowOf(input).getNextStartedActivity());
        click(workOrder, R.id.btn_service_sig);
        SigNameActivity sig = Robolectric.buildActivity(SigNameActivity.class,
                shadowOf(workOrder).getNextStartedActivity()).setup().get();
        View pad = sig.findViewById(R.id.linePath);
        // A DOWN at (10,10) followed ten milliseconds later by an UP at (120,60) gives the pad one
        // stroke to save as the signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 60, 0));
        click(sig, R.id.btn_sig_name);

        // Signing starts a new WorkOrderActivity rather than returning a result, so a fresh
        // instance is built and the document is loaded again.
        workOrder = openWorkOrder(shadowOf(sig).getNextStartedActivity());
        click(workOrder, R.id.top_right_tv);
        assertTrue(workOrder.isFinishing());

        // 完成后的工单: 表单已抹平, 填入的文字和签名图都在页面上
        File[] pdfs = new File(Utils.getPdfPath()).listFiles((dir, name) -> name.startsWith("D170531003_"));
        assertEquals(1, pdfs.length);
        PdfReader reader = new PdfReader(pdfs[0].getPath());
        String text = PdfTextExtractor.getTextFromPage(reader, 1);
        assertTrue(text, text.contains("1200") && text.contains("左前轮爆胎") && text.contains("A20170531003"));
        // An empty AcroFields map means the form was flattened, so the values checked above are
        // plain page content, not editable fields.
        assertTrue(reader.getAcroFields().getFields().isEmpty());
        final int[] images = {0};
        // SimpleTextExtractionStrategy is subclassed only to count renderImage calls on page 1;
        // one image is expected, the drawn signature.
        new PdfReaderContentParser(reader).processContent(1, new SimpleTextExtractionStrategy() {
            @Override
            public void renderImage(ImageRenderInfo info) {
                images[0]++;
            }
        });
        assertEquals(1, images[0]);

        // 拍照页: 下一步先填备注, 再上传完成照和工单照
        click(photos, R.id.btn_next);
        // Next starts the remarks screen for a result; Robolectric does not deliver that result,
        // so it is fed back below with receiveResult.
        ShadowActivity.IntentForResult forRemarks = shadowOf(photos).getNextStartedActivityForResult();
        assertNotNull(forRemarks);
        CommonActivity remarks = Robolectric.buildActivity(CommonActivity.class, forRemarks.intent).setup().get();
        ((EditText) remarks.findViewById(R.id.et_remarks)).setText("客户已签字");
        click(remarks, R.id.btn_remarks_ok);
        shadowOf(photos).receiveResult(forRemarks.intent, shadowOf(remarks).getResultCode(), shadowOf(remarks).getResultIntent());

        JsonObject order = server.store.order("D170531003");
        // The remarks typed in the dialog must reach the order as orderMark, along with status
        // 9010.
        TestSupport.waitUntil(() -> "9010".equals(Store.str(order, "status")) && "客户已签字".equals(Store.str(order, "orderMark")));
        assertTrue(Store.str(order, "gdsPic").endsWith("_工单照.jpg"));
        // destPics holds one entry, matching the single tap of the take-photo button; the work
        // order photo travels separately in gdsPic.
        assertEquals(1, Store.str(order, "destPics").split(",").length);
    }
}
