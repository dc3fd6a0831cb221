/*
 * Wraps one path string passed to the constructor, with no other logic.
 */
package com.torvedor.bus;

//发送事故认定书pdf路径，在eventbus中进行事故认定书签名底图部分的显示或隐藏
public class BusPdfSig {
    public String pdfPath;

    public BusPdfSig(String pdfPath) {
        this.pdfPath = pdfPath;
    }
}
