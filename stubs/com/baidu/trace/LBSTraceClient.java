// Stand-in for the Baidu trace (Yingyan) SDK: the track service is outside reach; the client
// only keeps whether an upload is running and answers the listeners at once.
package com.baidu.trace;

import android.content.Context;

public class LBSTraceClient {

    private boolean tracing;

    public LBSTraceClient(Context context) {
    }

    public void startTrace(Trace trace, OnStartTraceListener listener) {
        if (trace == null) {
            listener.onTraceCallback(1, "trace is null");
            return;
        }
        tracing = true;
        listener.onTraceCallback(0, "开启轨迹服务成功:" + trace.entityName);
    }

    public void stopTrace(Trace trace, OnStopTraceListener listener) {
        if (!tracing) {
            listener.onStopTraceFailed(1, "轨迹服务未开启");
            return;
        }
        tracing = false;
        listener.onStopTraceSuccess();
    }

    public void onDestroy() {
        tracing = false;
    }
}
