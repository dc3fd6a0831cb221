// Stand-in for the Baidu trace (Yingyan) SDK: which entity's track is uploaded to which service.
package com.baidu.trace;

import android.content.Context;

public class Trace {

    final long serviceId;
    final String entityName;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}
