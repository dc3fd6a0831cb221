package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvedor.R;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.HP_Fragment;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Shows one image under a "预览" title. onCreate reads its path from the "imgPath" argument,
 * getContentView builds the title bar and finds the ImageView, and initViewOrData has Glide load
 * the path into it. The back button finishes the host activity.
 */
public class PicturePreviewFragment extends HP_Fragment {


    private ImageView imgPicturePreivew;
    private String imgPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not checked for null, so the fragment must be started with a bundle.
        imgPath = getArguments().getString("imgPath");
        PgyCrashManager.register();
    }

    @Override
    protected View getContentView() {
        setTitle("预览");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new onTopClickListener());
        View view = View.inflate(mActivity, R.layout.picture_preivew_layout, null);
        imgPicturePreivew = (ImageView) view.findViewById(R.id.img_picture_preview);
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Depends on getContentView having already assigned imgPicturePreivew.
        Glide.with(mActivity).load(imgPath).into(imgPicturePreivew);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PgyCrashManager.unregister();
    }

    private class onTopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            mActivity.finish();
        }
    }


}
