// Stand-in for the Baidu trace (Yingyan) SDK: result of starting a track upload.
package com.baidu.trace;

public interface OnStartTraceListener {

    void onTraceCallback(int code, String message);

    void onTracePushCallback(byte type, String message);
}
