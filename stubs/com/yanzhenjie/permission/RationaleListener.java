// Stand-in for AndPermission 1.x (yanzhenjie): called when a permission was refused before.
package com.yanzhenjie.permission;

public interface RationaleListener {

    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
