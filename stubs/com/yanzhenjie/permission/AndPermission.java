// Stand-in for AndPermission 1.x (yanzhenjie): checks and requests runtime permissions through the support library.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request {
        private Activity activity;
        private int requestCode;
        private String[] permissions;
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            this.rationaleListener = listener;
            return this;
        }

        /**
         * 之前被拒绝过的权限先交给rationale，用户同意后再申请
         */
        public void send() {
            boolean refusedBefore = false;
            for (String permission : permissions) {
                refusedBefore |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (refusedBefore && rationaleListener != null) {
                rationaleListener.showRequestPermissionRationale(requestCode, new Rationale() {
                    @Override
                    public void resume() {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }

                    // Cancelling ends the request silently, so no permission result reaches the
                    // activity. The library's cancel reports the current grant states back as the
                    // request's result.
                    @Override
                    public void cancel() {
                    }
                });
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        }
    }
}
