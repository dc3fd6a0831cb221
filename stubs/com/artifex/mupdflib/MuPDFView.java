// Stand-in for the MuPDF library module: what the reader asks of a page view.
package com.artifex.mupdflib;

public interface MuPDFView {

    boolean saveDraw();

    void deselectText();

    void cancelDraw();

    void releaseBitmaps();
}
