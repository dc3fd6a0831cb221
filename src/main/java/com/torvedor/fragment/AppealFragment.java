/*
 * Sends a performance appeal for the date passed in: the driver writes a reason, submit posts it
 * with the version, login token and date, and a successful reply shows a toast and closes the
 * page.
 */
package com.torvedor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.util.ToastUtils;

import java.util.HashMap;

/**
 * 绩效申诉: 对某月/某日(参数 date)的统计结果提出申诉
 */
public class AppealFragment extends HP_Fragment {

    private String date;
    private EditText etContent;

    @Override
    protected View getContentView() {
        setTitle("申诉");
        // Without arguments date stays null, and the label then shows the text "null".
        date = getArguments() == null ? null : getArguments().getString("date");
        View view = View.inflate(mActivity, R.layout.fragment_appeal, null);
        ((TextView) view.findViewById(R.id.tv_appeal_date)).setText("申诉日期: " + date);
        etContent = (EditText) view.findViewById(R.id.et_appeal_content);
        view.findViewById(R.id.btn_appeal_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    private void submit() {
        // The text is trimmed first, so a reason made only of spaces counts as empty and is
        // rejected before any request is made.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mActivity, "请填写申诉理由");
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        param.put("date", date);
        param.put("content", content);
        // The reply comes back to onNetSuccess or onNetFailed below.
        requestForRefresh("/driver/order/performance-appeal.htm", param);
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        // The base handling runs before the toast and the call that closes the page.
        super.onNetSuccess(response, tag);
        ToastUtils.showToast(mActivity, "申诉已提交");
        mActivity.finish();
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }
}
