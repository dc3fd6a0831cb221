package com.torvedor.fragment.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvedor.R;
import com.torvedor.entity.ImgInfo;

import java.util.List;

/**
 * Shows photo tiles in BaseQuickAdapter rows, each with an image, a selection background and an
 * optional description.
 */
public class TakePhotosAdapter extends BaseQuickAdapter<ImgInfo> {

    public TakePhotosAdapter(List<ImgInfo> data) {
        super(R.layout.item_take_photos, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImgInfo imageInfo) {
        ImageView photo = (ImageView) baseViewHolder.getView(R.id.iv_photo);
        // With no file path, bitmapId is boxed to an Integer so Glide loads it as a resource id;
        // otherwise the image loads from filePath.
        if (TextUtils.isEmpty(imageInfo.filePath)) {
            Glide.with(mContext).load(Integer.valueOf(imageInfo.bitmapId)).into(photo);
        } else Glide.with(mContext).load(imageInfo.filePath).into(photo);
        // Resource 0 clears the background, so a recycled tile does not keep the selection mark.
        if (imageInfo.isCheck)
            photo.setBackgroundResource(R.mipmap.item_take_select);
        else photo.setBackgroundResource(0);
        TextView tvDes = (TextView) baseViewHolder.getView(R.id.tv_photo_des);
        // INVISIBLE keeps the description's space, so tiles with and without text stay the same
        // height.
        if (TextUtils.isEmpty(imageInfo.photoDesc)) tvDes.setVisibility(View.INVISIBLE);
        else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(imageInfo.photoDesc);
        }
    }
}
