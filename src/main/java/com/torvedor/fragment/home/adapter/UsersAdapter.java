/*
 * Shows chat users in a RecyclerView, each row with a name and an avatar picked from the user's
 * group code. addDatas replaces the whole list and redraws it. The adapter itself is the click
 * listener for every row: onBindViewHolder stores the row position as the row's tag, and onClick
 * reads it back to pass the matching ChatUser to the listener set through setOnItemClickListener.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torvedor.R;
import com.torvedor.entity.ChatUser;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.Holder> implements
        View.OnClickListener {

    /*设置监听*/
    public interface OnItemClickListener {
        void onClickListener(ChatUser chatUser, View view);
    }

    private OnItemClickListener onItemClickListener;
    private Context context;
    private List<ChatUser> chatUsers;

    public UsersAdapter(Context context) {
        this.context = context;
        // Starts empty; callers' data is copied in by addDatas rather than kept by reference.
        chatUsers = new ArrayList<ChatUser>();
    }

    /**
     * 添加数据
     *
     * @param data 数据源
     */
    public void addDatas(List<ChatUser> data) {
        // Clearing before addAll replaces the contents instead of appending; data must be
        // non-null, or addAll throws.
        chatUsers.clear();
        chatUsers.addAll(data);
        UsersAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_user, parent, false);
        v.setOnClickListener(this);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ChatUser chatUser = chatUsers.get(position); //设置数据
        holder.tv_name.setText(chatUser.getName());
        int headImgId;
        // A string switch throws on a null group. "1", "3" and "33" pick msg_service, msg_dispatch
        // and msg_boss; "2" and any other code fall back to msg_driver.
        switch (chatUser.getUserGroup()) {
            case "1":
                headImgId = R.mipmap.msg_service;
                break;
            case "3":
                headImgId = R.mipmap.msg_dispatch;
                break;
            case "33":
                headImgId = R.mipmap.msg_boss;
                break;
            case "2":
            default:
                headImgId = R.mipmap.msg_driver;
                break;
        }
        Glide.with(context).load(headImgId).into(holder.ivHead);
        // Refreshed on every bind, so a recycled view carries its current position, not the one it
        // was first bound to.
        holder.itemView.setTag(position); //设置Tag为位置
    }

    @Override
    public int getItemCount() {
        return chatUsers.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // Unboxes the Integer tag set in onBindViewHolder, giving the position from the row's
            // last bind.
            int position = (int) v.getTag();
            onItemClickListener.onClickListener(chatUsers.get(position), v);
        }
    }

    /*内部类*/
    static class Holder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_item_name) TextView tv_name;
        @Bind(R.id.iv_item_head) ImageView ivHead;

        Holder(View itemView) {
            super(itemView);
            // Sizes the row with AutoUtils before ButterKnife binds the views.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
