/*
 * Shows picked photos as thumbnails and starts uploading each new one the first time its row is
 * drawn. Each ImageInfo is in one of three states: already on the server, already loaded into an
 * ImageView tagged "1", or a local file that still needs uploading. savePathsList stays
 * index-aligned with upLoadArray. An upload inserts its server path at the row's position, and
 * delete removes the entry at that position from both lists before redrawing.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.torvedor.R;
import com.torvedor.entity.ImageInfo;
import com.torvedor.manager.ServerConfig;
import com.torvedor.util.UpLoadPics;
import com.torvedor.util.Utils;

import java.util.List;

public class AddPhotoAdapter extends BaseAdapter {

    private Context context;
    private List<ImageInfo> upLoadArray;
    private List<String> savePathsList;

    public AddPhotoAdapter(Context context, List<ImageInfo> upLoadArray, List<String> savePathsList) {
        this.upLoadArray = upLoadArray;
        this.context = context;
        this.savePathsList = savePathsList;
    }

    @Override
    public int getCount() {
        return upLoadArray.size();
    }

    @Override
    public Object getItem(int i) {
        return upLoadArray.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A new holder is made first, then replaced by the tagged holder when the row is recycled.
        ViewHolder holder = new ViewHolder();
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_uploadpic, null);
            holder.im_pic = (ImageView) convertView.findViewById(R.id.iv_picShow);
            holder.iv_deletePic = (ImageView) convertView.findViewById(R.id.iv_deletePic);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(holder);
        }
        // Every call binds the row to its position, a recycled row included.
        Log.e("照片", ">>>>>>>" + position);
        // ImageView applies max height and width only when adjustViewBounds is true, as set next.
        // This caps the thumbnail at 326 pixels per side, with center crop filling that area.
        holder.im_pic.setMaxHeight(326);
        holder.im_pic.setMaxWidth(326);
        holder.im_pic.setAdjustViewBounds(true);
        holder.im_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //已经上传到服务器的图片
        if (!TextUtils.isEmpty(upLoadArray.get(position).oldServerPath)) {
            // Server images need no upload or removal, so the delete button and progress bar are
            // hidden and Glide loads the stored server path.
            holder.iv_deletePic.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(context).load(upLoadArray.get(position).oldServerPath).into(holder.im_pic);
        } else {
            //之前加载的的图片
            if (upLoadArray.get(position).imageview != null && upLoadArray.get(position).imageview.getTag().equals("1")) {
                // An image shown before is reused by copying its drawable, with no new load or
                // upload.
                holder.iv_deletePic.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.im_pic.setImageDrawable(upLoadArray.get(position).imageview.getDrawable());
            } else {//开始加载图片，上传到服务器
                holder.iv_deletePic.setVisibility(View.VISIBLE);
                // The local file is displayed at once while its upload runs.
                Glide.with(context).load(upLoadArray.get(position).uploadFile.getPath()).into(holder.im_pic);
                if (upLoadArray.get(position).upLoad == null) {//如果任务没执行上传
                    // Assigning upLoad marks the item as started, so later redraws of the same row
                    // skip this block and each file is uploaded once.
                    upLoadArray.get(position).upLoad = new UpLoadPics(context, upLoadArray.get(position));
                    upLoadArray.get(position).position = position;
                    String savePath = Utils.createFileName((upLoadArray.get(position).uploadFile.getPath()), "");
                    // The full server path is inserted at the row's index rather than appended, so
                    // it sits at the same index as its ImageInfo. For example, a file at position
                    // 2 puts its path at index 2.
                    savePathsList.add(position, ServerConfig.getImgServer() + savePath);
                    Log.e("MyMainActivity", savePath);
                    upLoadArray.get(position).upLoad.upLoad(upLoadArray.get(position).uploadFile, savePath);
                }
            }
            //删除图片
            holder.iv_deletePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item and its saved path at the same index, then redraws so the
                    // remaining rows bind to their shifted positions.
                    upLoadArray.remove(position);
                    savePathsList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Views of one thumbnail cell, kept as that cell's tag.
     */
    class ViewHolder {
        ProgressBar progressBar;
        ImageView im_pic;
        ImageView iv_deletePic;
    }
}
