// Stand-in for the MuPDF library module: no renderer here; the PDF is only read for its page sizes (with iText).
package com.artifex.mupdflib;

import android.content.Context;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;

public class MuPDFCore {

    private Rectangle[] pageSizes;

    public MuPDFCore(Context context, String path) throws IOException {
        PdfReader reader = new PdfReader(path);
        pageSizes = new Rectangle[reader.getNumberOfPages()];
        for (int i = 0; i < pageSizes.length; i++) {
            pageSizes[i] = reader.getPageSize(i + 1);
        }
        reader.close();
    }

    public int countPages() {
        return pageSizes.length;
    }

    public Rectangle getPageSize(int page) {
        return pageSizes[page];
    }

    /**
     * 替身不能在页面上画，没有要写回的改动
     */
    public boolean hasChanges() {
        return false;
    }

    public void save() {
    }

    public void onDestroy() {
    }
}
