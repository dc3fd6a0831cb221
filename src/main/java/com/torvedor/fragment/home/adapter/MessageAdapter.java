/*
 * Binds message beans to list rows that show a title, a body, and a line with the creation time
 * and creator separated by a tab. Child views are cached in a ViweHode tag on each inflated row.
 */
package com.torvedor.fragment.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvedor.R;
import com.torvedor.entity.Message;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private Context context ;
    private List<Message.MessageBean> beanList ;

    public MessageAdapter(Context context,List<Message.MessageBean> beanList){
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViweHode vh;
        if (view == null) {
            vh = new ViweHode();
            view = View.inflate(context, R.layout.itme_message_layout, null);
            vh.tv_itme_msg_title = (TextView) view.findViewById(R.id.tv_itme_msg_title);
            vh.tv_item_body = (TextView) view.findViewById(R.id.tv_item_body);
            vh.tv_item_msg_time = (TextView) view.findViewById(R.id.tv_item_msg_time);
            view.setTag(vh);
        } else {
            vh = (ViweHode) view.getTag();
        }
        vh.tv_itme_msg_title.setText(beanList.get(i).getTitle());
        // The two-character prefix "简介" is painted transparent over span 0 to 2, so it takes up
        // space but stays invisible. This indents the body text by two characters.
        SpannableStringBuilder style = new SpannableStringBuilder("简介"+beanList.get(i).getContent());
        style.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        vh.tv_item_body.setText(style);
        // Time and creator are joined with a tab; because this is string concatenation, a null
        // field appears as the text "null".
        vh.tv_item_msg_time.setText(beanList.get(i).getCreateTime()+"\t"+beanList.get(i).getCreator());
        return view;
    }
    class ViweHode {
        TextView tv_itme_msg_title;
        TextView tv_item_body;
        TextView tv_item_msg_time;
    }
}
