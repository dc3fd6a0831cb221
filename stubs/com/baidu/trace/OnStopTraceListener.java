// Stand-in for the Baidu trace (Yingyan) SDK: result of stopping a track upload.
package com.baidu.trace;

public interface OnStopTraceListener {

    void onStopTraceSuccess();

    void onStopTraceFailed(int code, String message);
}
