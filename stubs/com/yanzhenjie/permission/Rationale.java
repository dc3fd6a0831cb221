// Stand-in for AndPermission 1.x (yanzhenjie): lets the rationale dialog go on with or drop a request.
package com.yanzhenjie.permission;

public interface Rationale {

    void resume();

    void cancel();
}
