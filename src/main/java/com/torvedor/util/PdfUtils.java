/*
 * Fills PDF forms and turns PDFs into images. writeTextToPdf reads a template from a stream and
 * writes to a path. With a null map it flattens the form; otherwise each entry fills a text field
 * in an embedded font, or, when its value ends in .jpg or .png, goes to writeImgToPdf to draw that
 * image over the field. pdfTojpg renders the first page of a PDF file to a JPEG.
 * addImageToPdfCenterH builds a new A4 PDF holding one centered image. writeTextToPdfTest only
 * logs the template's field names.
 */
package com.torvedor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfWriter;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/** * 说明 pdf 文件帮助类
 */
public class PdfUtils {
    /**
     * 将数据写入pdf文件
     *
     * @param is   数据输入流
     * @param path 数据输出地址
     * @throws Exception
     */
    public static void writeTextToPdf(InputStream is, String path, Map<String, String> infoMap) throws Exception {
        // Loaded once per call and applied to every text field below. The Identity-H encoding lets
        // fields show characters outside single-byte encodings.
        BaseFont bfChinese = BaseFont.createFont("assets/fonts/kaiti.ttf", BaseFont.IDENTITY_H, false);

        PdfReader reader = new PdfReader(is);
        FileOutputStream fos = new FileOutputStream(path);
        PdfStamper stamper = new PdfStamper(reader, fos);
        AcroFields form = stamper.getAcroFields();
        // 中途出错也写完文档并关闭文件
        try {
            if (infoMap == null) {
                // Flattening turns the fields into fixed page content. With a null map no values
                // are set, so the template's current values are frozen.
                stamper.setFormFlattening(true);
                Log.e("文档", "抹平表单");
            } else {
                for (Map.Entry<String, String> entry : infoMap.entrySet()) {
                    //值以.jpg或.png结尾的为图片
                    if (!TextUtils.isEmpty(entry.getValue()) && (entry.getValue().endsWith(".jpg") || entry.getValue().endsWith(".png"))) {
                        writeImgToPdf(stamper, form, entry.getKey(), entry.getValue());
                    } else {
                        // The font property is set before the value so the value is drawn with
                        // this font. The same string is used as both the value and its display
                        // text.
                        form.setFieldProperty(entry.getKey(), "textfont", bfChinese, null);
                        form.setField(entry.getKey(), entry.getValue(), entry.getValue());
                    }
                }
            }
        } finally {
            // Closing the stamper writes the finished PDF to path. The reader is closed after it,
            // even if a field write failed.
            stamper.close();
            reader.close();
        }
        Log.e("文档", "pdf文档编辑成功");
    }

    public static void writeTextToPdfTest(InputStream is, String path, Map<String, String> infoMap) throws Exception {
        // The font is created and then discarded; nothing below uses it.
        BaseFont.createFont("assets/fonts/xingshu.TTF", BaseFont.IDENTITY_H, false);

        PdfReader reader = new PdfReader(is);
        FileOutputStream fos = new FileOutputStream(path);
        PdfStamper stamper = new PdfStamper(reader, fos);
        AcroFields form = stamper.getAcroFields();
        if (infoMap == null) {
            stamper.setFormFlattening(true);
        } else {
            Map<String, AcroFields.Item> itemMap = form.getFields();
            for (Map.Entry<String, AcroFields.Item> entry : itemMap.entrySet()) {
                Log.e("文档", "key==" + entry.getKey());
            }
        }
        stamper.close();
        reader.close();
        Log.e("文档", "pdf文档编辑成功");
    }

    public static void writeImgToPdf(PdfStamper stamper, AcroFields form, String key, String value) throws Exception {
        Log.e("文档", "表单：" + key);
        // The key must name an existing field. Only the first widget's page and rectangle are
        // used, even if the field appears more than once.
        int pageNo = form.getFieldPositions(key).get(0).page;
        Rectangle signRect = form.getFieldPositions(key).get(0).position;
        float x = signRect.getLeft();
        float y = signRect.getBottom();
        Log.e("文档", "sign==x=" + x + "  y==" + y);

        // value is passed straight to Image.getInstance as the image's location.
        Image image = Image.getInstance(value);
        // 图章内容
        PdfContentByte over = stamper.getOverContent(pageNo);
        // 根据域的大小缩放图片
        image.scaleToFit(signRect.getWidth(), signRect.getHeight());
        Log.e("文档", "left=" + signRect.getLeft() + "top=" + signRect.getTop() + "right=" + signRect.getRight() + "bootm=" + signRect.getBottom());
        // The image is anchored at the bottom-left corner, so an image shorter than the field sits
        // at its bottom edge instead of in the middle.
        image.setAbsolutePosition(x, y);
        over.addImage(image);
    }

    /**
     * Renders only page 0. Point sizes are used directly as pixel sizes, so a 595x842 point page
     * becomes a 595x842 bitmap.
     */
    public static void pdfTojpg(Context context, String pdfPath, String jpgPath) throws Exception {
        // 1.将pdf装换成bitmap
        ParcelFileDescriptor mFileDescriptor = ParcelFileDescriptor.open(
                new File(pdfPath),
                ParcelFileDescriptor.MODE_READ_ONLY);
        // Create a new renderer
        PdfiumCore pdfiumCore = new PdfiumCore(context);
        PdfDocument pdfDocument = pdfiumCore.newDocument(mFileDescriptor);

        pdfiumCore.openPage(pdfDocument, 0);
        int width = pdfiumCore.getPageWidthPoint(pdfDocument, 0);
        int height = pdfiumCore.getPageHeightPoint(pdfDocument, 0);

        // ARGB_8888 - best quality, high memory usage, higher possibility of OutOfMemoryError
        // RGB_565 - little worse quality, twice less memory usage
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        pdfiumCore.renderPageBitmap(pdfDocument, bitmap, 0, 0, 0, width, height);
        // Rendering has already copied the page into the bitmap, so the document can be closed
        // before the JPEG is written.
        pdfiumCore.closeDocument(pdfDocument); // important!

        // 2. 将bitmap转成jpg
        FileOutputStream out = new FileOutputStream(new File(jpgPath));
        // 100 is the highest JPEG quality setting, so the file is as large as this format makes
        // it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.flush();
        out.close();

        Log.e("文档", "pdf转jpg完成");
        // recycle frees the pixel memory now instead of waiting for garbage collection.
        if(!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Margins are 50 points left and right and 30 points top and bottom. scaleToFit keeps the
     * aspect ratio within imageWidth by imageHeight, and ALIGN_CENTER centers the image across the
     * page only. Unlike the other methods, this one needs an instance.
     */
    public void addImageToPdfCenterH(String imgPath, float imageWidth, float imageHeight, String pdfFile) throws IOException, DocumentException {
        Document document = new Document(PageSize.A4, 50, 50, 30, 30);
        PdfWriter.getInstance(document, new FileOutputStream(pdfFile));
        document.open();
        Image img = Image.getInstance(imgPath);
        img.setAlignment(Element.ALIGN_CENTER);
        img.scaleToFit(imageWidth, imageHeight);
        document.add(img);
        // Closing the document finishes the PDF and writes it to pdfFile through the writer bound
        // above.
        document.close();

    }

}
