/*
 * A loading dialog that shows a progress indicator with one line of text, sized from the screen
 * width and centred vertically.
 */
package com.telvadex.android.view;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvadex.android.R;
import com.telvadex.android.app.ShoveDialog;
import com.telvadex.android.utils.PhoneUtils;

/**
 * 加载中的进度框: 进度条加一行提示文字
 */
public class CustomProgressDialog extends ShoveDialog {
    private TextView mText;

    public CustomProgressDialog(Context context, String text) {
        super(context, R.style.netLoadingDialog);
        // The dialog cannot be cancelled with back or an outside tap, so whoever shows it must
        // dismiss it.
        setCancelable(false);
        setContentView(R.layout.custom_progress_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the screen width minus 100 dp. For example, a 1080 px screen at density 3.0
        // gives 1080 − 300 = 780 px.
        lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 100);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER_VERTICAL);
        mText = (TextView) findViewById(R.id.dialog_tv);
        mText.setText(text);
    }

    @Override
    public void setDialogText(String text) {
        mText.setText(text);
    }
}
