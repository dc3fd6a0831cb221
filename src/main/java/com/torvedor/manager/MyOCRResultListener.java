/*
 * Receives the vehicle-licence OCR result and turns it into an UpLoadPicIndex event carrying a
 * success or failure text for the photo screen. A result counts as success when its JSON parses to
 * a VehLicenseResultBean whose words_result_num is present and above zero. An OCR error is first
 * reported to the crash manager with the order number, file path and error message, and then the
 * failure event is posted.
 */
package com.torvedor.manager;

import android.content.Context;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.torvedor.bus.UpLoadPicIndex;
import com.torvedor.entity.VehLicenseResultBean;

import de.greenrobot.event.EventBus;

/**
 * 行驶证OCR结果: 识别出字段为成功, 否则失败; 结果以 UpLoadPicIndex 通知拍照页
 */
public class MyOCRResultListener implements OnResultListener<OcrResponseResult> {

    private String filePath;
    private String orderNo;

    public MyOCRResultListener(Context context, String filePath, String orderNo) {
        this.filePath = filePath;
        this.orderNo = orderNo;
    }

    @Override
    public void onResult(OcrResponseResult result) {
        VehLicenseResultBean bean = new Gson().fromJson(result.getJsonRes(), VehLicenseResultBean.class);
        // A missing count, a count of 0, or JSON that Gson maps to null all post the failure text.
        if (bean != null && bean.getWords_result_num() != null && bean.getWords_result_num() > 0) {
            EventBus.getDefault().post(new UpLoadPicIndex("行驶证识别成功"));
        } else {
            EventBus.getDefault().post(new UpLoadPicIndex("行驶证识别失败"));
        }
    }

    @Override
    public void onError(OCRError error) {
        PgyCrashManager.reportCaughtException(new Exception("订单号:" + orderNo + "，行驶证识别失败:" + filePath + "," + error.getMessage()));
        EventBus.getDefault().post(new UpLoadPicIndex("行驶证识别失败"));
    }
}
