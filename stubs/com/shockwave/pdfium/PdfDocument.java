// Stand-in for pdfium-android (com.shockwave.pdfium): an open document, as its page sizes.
package com.shockwave.pdfium;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

public class PdfDocument {

    final Rectangle[] pageSizes;

    PdfDocument(PdfReader reader) {
        pageSizes = new Rectangle[reader.getNumberOfPages()];
        for (int i = 0; i < pageSizes.length; i++) {
            pageSizes[i] = reader.getPageSize(i + 1);
        }
    }
}
