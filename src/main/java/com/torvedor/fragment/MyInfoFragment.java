/*
 * Fetches the user's profile from the user-info endpoint and writes each value into its TextView
 * in the inflated layout. infoLayout is kept from getContentView so setText can find those views
 * by id when the response arrives. A network failure shows a toast with the exception message.
 */
package com.torvedor.fragment;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.MyInfo;
import com.torvedor.util.ToastUtils;

import java.util.HashMap;

/**
 * 个人信息
 */
public class MyInfoFragment extends HP_Fragment {

    /**
     * Set in getContentView. onNetSuccess depends on it through setText.
     */
    private View infoLayout;

    @Override
    protected View getContentView() {
        setTitle("个人信息");
        infoLayout = View.inflate(mActivity, R.layout.fragment_my_info, null);
        return infoLayout;
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/app/user-info.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        // The data object of the response supplies the eight values written below.
        MyInfo.Info info = new Gson().fromJson(response, MyInfo.class).getData();
        setText(R.id.tv_info_name, info.getName());
        setText(R.id.tv_info_user_nm, info.getUserNm());
        setText(R.id.tv_info_mobile, info.getMobile());
        setText(R.id.tv_info_dealer, info.getDealer());
        setText(R.id.tv_info_id_card, info.getIdCard());
        setText(R.id.tv_info_bank_card, info.getBankCard());
        setText(R.id.tv_info_ali_account, info.getAliAccount());
        setText(R.id.tv_info_ins_dt, info.getInsDt());
    }

    /**
     * Finds the view on each call. Every id passed must belong to a TextView inside infoLayout.
     */
    private void setText(int id, String text) {
        ((TextView) infoLayout.findViewById(id)).setText(text);
    }

    @Override
    public void onNetFailed(Exception e, String tag) {
        super.onNetFailed(e, tag);
        ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
    }
}
