// Stand-in for pdfium-android (com.shockwave.pdfium): its native renderer cannot run here; pages render blank white, sizes come from the PDF (read with iText).
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.pdf.PdfReader;

import java.io.FileInputStream;
import java.io.IOException;

public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        PdfReader reader = new PdfReader(new FileInputStream(fd.getFileDescriptor()));
        PdfDocument document = new PdfDocument(reader);
        reader.close();
        return document;
    }

    /**
     * The handle returned is only the page index. In the library it is a native page pointer, and
     * a page must be opened before it is sized or rendered, which this stub never requires.
     */
    public long openPage(PdfDocument document, int pageIndex) {
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument document, int pageIndex) {
        return (int) document.pageSizes[pageIndex].getWidth();
    }

    public int getPageHeightPoint(PdfDocument document, int pageIndex) {
        return (int) document.pageSizes[pageIndex].getHeight();
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY) {
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(startX, startY, startX + drawSizeX, startY + drawSizeY);
        canvas.drawColor(Color.WHITE);
    }

    /**
     * 替身没有本地资源要释放
     */
    public void closeDocument(PdfDocument document) {
    }
}
