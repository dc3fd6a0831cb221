// Stand-in for the Baidu trace (Yingyan) SDK: which entity's track is uploaded to which service.
package com.baidu.trace;

import android.content.Context;

public class Trace {

    final String entityName;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.entityName = entityName;
    }
}
