// Stand-in for the MuPDF library module: the reader view with its viewing/drawing mode.
package com.artifex.mupdflib;

import android.content.Context;
import android.util.AttributeSet;

public class MuPDFReaderView extends ReaderView {

    public enum Mode {Viewing, Drawing}

    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 替身只显示页面，不支持在页面上画
     */
    public void setMode(Mode mode) {
    }
}
