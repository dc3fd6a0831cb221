/*
 * Collects feedback for one order: the user picks an advice type and enters text, and it is sent
 * to the server. onCreate takes the order number from the arguments, and getRequestParams
 * describes the request that loads the advice types. onNetSuccess stores the returned types and
 * calls initView, which fills a horizontal list, preselects the first type and restores text saved
 * earlier for the order. The save button runs sendData, which checks the input and posts it with a
 * MyCallBack. On success, MyCallBack stores the text under the order number and closes the
 * activity.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.AdivceBean;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ResponeMessage;
import com.torvedor.fragment.home.adapter.AdviceTypeAdapter;
import com.torvedor.manager.DataHandler;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.callback.StringDialogCallback;
import com.telvadex.android.entity.Method;
import com.telvadex.android.utils.SharedPreferenceAccesser;
import com.telvadex.android.view.CustomProgressDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 添加订单意见
 */

public class AddAdviceFragment extends HP_Fragment {

    @Bind(R.id.rv_advice_type)
    RecyclerView rvAdviceType;
    @Bind(R.id.et_send_advice)
    EditText etSendAdvice;
    /**
     * Holds the server's advice types. It stays null until a reply with status 1 arrives.
     */
    private List<AdivceBean.AdivceType> adivceTypes;
    private HashMap<String, String> param;
    private View takeorderLayout;
    private AdviceTypeAdapter adviceTypeAdapter;
    private CustomProgressDialog dialog;

    /**
     * Holds the selected type. It stays null when no types were loaded, and sendData then refuses
     * to submit.
     */
    private AdivceBean.AdivceType orderAdviceType;
    private String orderNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments must be present, or this throws. orderNo is sent with the advice and is also
        // the shared-preference key for the saved text.
        orderNo = arguments.getString("orderNo");
        PgyCrashManager.register();

    }

    @Override
    protected View getContentView() {

        setTitle("意见反馈");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());

        takeorderLayout = View.inflate(mActivity, R.layout.fragment_add_advice, null);


        return takeorderLayout;
    }

    /**
     * 设置界面显示
     */
    protected void initView() {

        // With no types, the list is hidden and orderAdviceType stays null. Every submit then
        // shows the "choose a type first" toast.
        if (adivceTypes != null && adivceTypes.size() > 0) {

            orderAdviceType = adivceTypes.get(0);
            adviceTypeAdapter = new AdviceTypeAdapter(adivceTypes, orderAdviceType);

            rvAdviceType.setLayoutManager(new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            rvAdviceType.setAdapter(adviceTypeAdapter);
            adviceTypeAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // Position i indexes the same list the adapter was built from, so a click on
                    // the third row selects adivceTypes.get(2).
                    orderAdviceType = adivceTypes.get(i);
                    adviceTypeAdapter.setSelect(orderAdviceType);
                }
            });


        } else {
            rvAdviceType.setVisibility(View.GONE);
        }

        // Only a successful submit writes this key, so this prefills the last text the server
        // accepted for this order.
        String lastAdvice = SharedPreferenceAccesser.getStringData(mActivity, orderNo);
        if (!TextUtils.isEmpty(lastAdvice)) {
            etSendAdvice.setText(lastAdvice);
        }

    }

    @Override
    public Method getRequestParams() {
        // The map is rebuilt on each call. The token is added only when the stored login JSON
        // parses to a non-null object.
        param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);

        Gson gson = new Gson();
        //获取到本地用户信息
        String string = LoginInfo.getStringData(mActivity, "login");
        LoginInfo info = gson.fromJson(string, LoginInfo.class);

        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }

        Method method = new Method();
        method.method = "/driver/order/advice-type.htm";
        method.paramet = param;

        return method;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        super.onNetSuccess(response, tag);
        Log.e("意见", response);
        Gson gson = new Gson();
        AdivceBean adivceBean = gson.fromJson(response, AdivceBean.class);

        // Status 1 means success. Any other status leaves the list unset and shows the server's
        // message.
        if (adivceBean.getStatus() == 1) {

            adivceTypes = adivceBean.getData();

            initView();

        } else {
            ToastUtils.showToast(mActivity, "获取数据失败:" + adivceBean.getMessage());
        }

    }

    @Override
    public void onNetFailed(Exception exception, String tag) {
        super.onNetFailed(exception, tag);

        Log.e("意见", exception.toString());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has created the view, because the finder looks up the
        // ids inside that view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_save_advice)
    public void onClick() {

        sendData();

    }

    /**
     * 提交数据
     */
    private void sendData() {

        final String orderAdivce = etSendAdvice.getText().toString();

        // The type is checked before the text, so when both are missing only the type toast
        // appears.
        if (orderAdviceType == null) {
            ToastUtils.showToast(mActivity, "请先选择意见类型");
        } else if (TextUtils.isEmpty(orderAdivce)) {
            ToastUtils.showToast(mActivity, "请输入您的意见");
        } else {

            Map<String, String> args = new HashMap<>();
            Gson gson = new Gson();
            //获取本地保存的用户信息
            String string = LoginInfo.getStringData(mActivity, "login");

            LoginInfo myInfo = gson.fromJson(string, LoginInfo.class);


            if (myInfo != null) {
                args.put("loginToken", myInfo.getUser().getLoginToken());
            }

            args.put("orderNo", orderNo);
            // The type id is turned into a string by concatenation, for example 3 becomes "3".
            args.put("orderAdviceType", orderAdviceType.getId() + "");
            args.put("orderAdivce", orderAdivce);

            // Building MyCallBack shows the progress dialog at once, before the request is sent.
            DataHandler.setRequest("/driver/order/add-advice.htm", args, mActivity, new MyCallBack(orderAdivce));

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This undoes the crash-manager register call made in onCreate.
        PgyCrashManager.unregister();
    }

    /**
     * Keeps the submitted text so it is saved only once the server accepts it. Both the reply and
     * the error path dismiss the shared dialog field.
     */
    class MyCallBack extends StringDialogCallback {

        private String orderAdivce;

        public MyCallBack(String orderAdivce) {
            // Each submission replaces the fragment's dialog field. Since the dialog can be
            // cancelled, the user can dismiss it while the request is still pending.
            dialog = new CustomProgressDialog(mActivity, "请稍后..");
            dialog.setCancelable(true);
            dialog.show();

            this.orderAdivce = orderAdivce;
        }

        @Override
        public void onResponse(String responseObj, int id) {
            super.onResponse(responseObj, id);

            dialog.dismiss();

            Gson gson = new Gson();
            ResponeMessage responeMessage = gson.fromJson(responseObj, ResponeMessage.class);

            if (responeMessage.getStatus() == 1) {
                ToastUtils.showToast(mActivity, "数据提交成功");

                // Saving under orderNo lets initView restore this text the next time the screen
                // opens for the same order.
                SharedPreferenceAccesser.saveStringData(mActivity, orderNo, orderAdivce);

                mActivity.finish();
            } else {
                ToastUtils.showToast(mActivity, "数据提交失败:" + responeMessage.getMessage());
            }

        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);

            dialog.dismiss();

            // A network error keeps the screen open and the text unsaved, so the user can retry.
            ToastUtils.showToast(mActivity, "访问网络失败:" + e.getMessage());
        }

    }

    //顶部点击事件
    private class onTopClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The back arrow finishes the whole host activity rather than just removing this
            // fragment.
            mActivity.finish();
        }
    }
}
