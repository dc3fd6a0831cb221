// Stand-in for yanzhenjie AlertDialog: builds the platform AlertDialog.
package com.yanzhenjie.alertdialog;

import android.content.Context;

public class AlertDialog {

    public static android.app.AlertDialog.Builder build(Context context) {
        return new android.app.AlertDialog.Builder(context);
    }
}
