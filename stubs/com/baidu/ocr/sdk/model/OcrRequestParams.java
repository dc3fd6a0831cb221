// Stand-in for the Baidu OCR SDK: the request; the stand-in service never reads the image.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    public void setImageFile(File imageFile) {
    }
}
