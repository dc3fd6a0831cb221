/*
 * Edits a free-text remark, prefilled from the "remarks" argument, and returns it through the
 * activity result. Only the confirm button sets a result; the back arrow closes without one.
 */
package com.torvedor.fragment.sendorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torvedor.R;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 填写备注: 参数 remarks 为原备注, 点"确定"以 RESULT_OK 返回, extra "remarks" 为新备注(可为空)
 */
public class RemarksFragment extends HP_Fragment {

    private EditText etRemarks;

    @Override
    protected View getContentView() {
        setTitle("备注");
        // Leaving through the back arrow drops any edits, and the caller receives the default
        // RESULT_CANCELED.
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.remarks_fragment, null);
        etRemarks = (EditText) view.findViewById(R.id.et_remarks);
        if (getArguments() != null) {
            etRemarks.setText(getArguments().getString("remarks"));
        }
        view.findViewById(R.id.btn_remarks_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The text is trimmed but not validated, so confirming an empty field returns an
                // empty remark.
                intent.putExtra("remarks", etRemarks.getText().toString().trim());
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
        return view;
    }
}
