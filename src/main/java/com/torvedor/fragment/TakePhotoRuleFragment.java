/*
 * Shows one rule picture, chosen by the "step" argument, in a large-image view under a "规范" title.
 * onCreate reads step, getContentView builds the title bar and layout, onCreateView binds ivInfo,
 * and initViewOrData picks the mipmap for the step and sets it. Pressing back returns RESULT_OK to
 * the host activity before finishing it.
 */
package com.torvedor.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvedor.R;
import com.pgyersdk.crash.PgyCrashManager;
import com.shizhefei.view.largeimage.LargeImageView;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 拍照规范
 */

public class TakePhotoRuleFragment extends HP_Fragment {
    /**
     * Stays 0 when there are no arguments or no "step" key, and that case falls through to the
     * default picture.
     */
    private int step;
    private View takeorderLayout;
    @Bind(R.id.iv_info)
    LargeImageView ivInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register();
        Bundle bundle = getArguments();
        if(bundle != null){
            step = bundle.getInt("step");
        }
    }

    //重写自己布局
    @Override
    protected View getContentView() {
        setTitle("规范");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        takeorderLayout = View.inflate(mActivity, R.layout.take_photo_rule_fragment, null);
        return takeorderLayout;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // The default is the step 1 picture, so 0, or any step outside 1 to 8, shows it. For
        // example, step 9 displays rule_dadian.
        int imgRestsid  = R.mipmap.rule_dadian;
        switch (step) {
            //打点规范
            case 1:
                imgRestsid =R.mipmap.rule_dadian;
                break;

            //打点完成
            case 2:
                imgRestsid =R.mipmap.rule_dadian_wancheng;
                break;

            //换胎规范
            case 3:
                imgRestsid =R.mipmap.rule_huantai;
                break;

            //换胎完成
            case 4:
                imgRestsid =R.mipmap.rule_huantai_wancheng;
                break;

            //拖车规范
            case 5:
                imgRestsid =R.mipmap.rule_tuoche;
                break;

            //拖车上板
            case 6:
                imgRestsid =R.mipmap.rule_tuoche_shangban;
                break;

            //拖车完成
            case 7:
                imgRestsid =R.mipmap.rule_tuoche_wancheng;
                break;

            //空驶
            case 8:
                imgRestsid = R.mipmap.rule_kongshi;
                break;
        }
        // ivInfo must already have been bound in onCreateView when this runs.
        ivInfo.setImage(imgRestsid);
    }

    //绑定生成视图
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view, and binding must follow it because ivInfo is found
        // inside that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();
    }

    private class onTopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Every back press reports RESULT_OK to the caller before finishing, whichever step
            // was shown.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }



}
