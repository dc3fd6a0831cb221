/*
 * Shows received order chat messages in a RecyclerView, each row with the order number, a summary
 * of the message by type and a formatted send time. A per-row button replies "收到" to that order
 * through Utils.sendMessage and toasts the outcome. Tapping a row hands its message to a
 * registered click listener. The current user is read once from the stored "login" JSON in the
 * constructor and reused for every reply. insert, remove and clear all work on the same list the
 * caller passed in.
 */
package com.torvedor.fragment.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.torvedor.R;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OrderReciveChat;
import com.torvedor.entity.OrderSenChat;
import com.torvedor.entity.UserInfo;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MessageCenterAdapter extends BaseRecyclerAdapter<MessageCenterAdapter.OrderHolder> {
    private List<OrderReciveChat> list;
    private Activity mActivity;
    private Gson gson;
    /**
     * Taken from the stored login at construction time, so a later login change is not seen by
     * this adapter.
     */
    private UserInfo userInfo ;
    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    public MessageCenterAdapter(Activity activity,List<OrderReciveChat> list) {
        this.list = list;
        this.mActivity = activity;
        gson = new Gson() ;
        // Requires stored login data; the user is read directly from the parsed result.
        LoginInfo mInfo = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"),LoginInfo.class);
         userInfo = mInfo.getUser();
    }

    @Override
    public OrderHolder getViewHolder(View view) {
        return new OrderHolder(view);
    }

    @Override
    public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);
        return new OrderHolder(v);
    }

    @Override
    public void onBindViewHolder(final OrderHolder holder, int position, boolean isItem) {
        final OrderReciveChat orderChat = list.get(position);
       String msg = "" ;
        // Only type 1 shows its own text. Types 0, 2, 3 and 4 show fixed labels, and any other
        // type leaves the message blank.
        switch (orderChat.getMsgType()){
            case 0:
                msg = "系统消息";
                break;
            case 1:
                msg = orderChat.getMsg();
                break;
            case 2:
                msg = "图片消息";
                break;
            case 3:
                msg = "音频消息";
                break;
            case 4:
                msg = "视频消息";
                break;
        }
        holder.tvItemChatMsg.setText(msg);
        // Concatenating with "" turns the order number into a string for setText.
        holder.tvItemOrderNo.setText(orderChat.getOrderNo()+"");
        holder.tvItemTime.setText(Utils.parseSendTime(orderChat.getInsDt()));
        holder.btn_item_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reply is a type-1 text message "收到" for this row's order, sent from the
                // current user and serialized with the shared Gson.
                OrderSenChat chat = new OrderSenChat();
                chat.setOrderNo(orderChat.getOrderNo());
                chat.setUserId(userInfo.getUserId());
                chat.setMsgType(1);
                chat.setMsg("收到");
                String msg = gson.toJson(chat);
                // sendMessage reports success as a boolean, and that result alone picks the toast.
                boolean isSucess = Utils.sendMessage(mActivity,msg);
                if(isSucess){
                    ToastUtils.showToast(mActivity,"消息发送成功");
                }else{
                    ToastUtils.showToast(mActivity,"消息发送失败，请稍后重试");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener must be set through setOnRecyclerViewItemClickListener before any
                // row is tapped.
                onRecyclerViewItemClickListener.onItemClick(orderChat);
            }
        });
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    public void insert(OrderReciveChat orderInfo, int position) {
        // insert, remove and clear delegate to the base adapter's list helpers, passing the list
        // held here. The caller's list and the adapter's data therefore stay the same object.
        insert(list, orderInfo, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void clear() {
        clear(list);
    }


    public class OrderHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public TextView tvItemOrderNo;
        public TextView tvItemChatMsg;
        public TextView tvItemTime;
        public TextView btn_item_send;

        public OrderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // AutoUtils scales the row's views before the child lookups.
            AutoUtils.auto(itemView);
            tvItemOrderNo = (TextView) itemView.findViewById(R.id.tv_item_order_no);
            tvItemChatMsg = (TextView) itemView.findViewById(R.id.tv_item_chat_msg);
            tvItemTime = (TextView) itemView.findViewById(R.id.tv_item_time);
            btn_item_send = (TextView) itemView.findViewById(R.id.btn_item_send);
        }
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(OrderReciveChat orderReciveChat);
    }
}
