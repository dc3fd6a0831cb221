/*
 * Lists chat users by name, each row paired with the same service icon loaded through Glide. Rows
 * are inflated from item_read_user once, and their views are cached in a ViweHode tag.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvedor.R;
import com.torvedor.entity.ChatUser;

import java.util.List;

public class MsgNoReadAdapter extends BaseAdapter {

    private Context context ;
    private List<ChatUser> beanList ;

    public MsgNoReadAdapter(Context context,List<ChatUser> beanList){
        this.context = context ;
        this.beanList = beanList ;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int i) {
        return beanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViweHode vh;
        if (view == null) {
            vh = new ViweHode();
            view = View.inflate(context, R.layout.item_read_user, null);
            vh.tv_name = (TextView) view.findViewById(R.id.tv_item_name);
            vh.ivHead = (ImageView) view.findViewById(R.id.iv_item_head);
            view.setTag(vh);
        } else {
            vh = (ViweHode) view.getTag();
        }
        vh.tv_name.setText(beanList.get(i).getName());
        // The image comes from a fixed mipmap resource rather than from the user, so every row
        // shows the same icon. Glide loads it using the adapter's context.
        Glide.with(context).load(R.mipmap.msg_service).into(vh.ivHead);
        return view;
    }
    class ViweHode {
        TextView tv_name;
        ImageView ivHead ;
    }
}
