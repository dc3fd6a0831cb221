/*
 * Adapter for chat messages built on RecyclerArrayAdapter. Each MessageInfo's type picks the
 * right-side or left-side layout. ChatViewHolder shows at most one content kind and, on the right
 * layout, the send state and unread count. Clicks reach a single onItemClickListener by adapter
 * position, except the fail icon, which resends the stored JSON in the background and then
 * refreshes through the Handler. update() posts through the same handler, so replacing the list
 * runs on the handler's thread.
 */
package com.torvedor.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torvedor.R;
import com.torvedor.entity.MessageInfo;
import com.torvedor.util.Constants;
import com.torvedor.util.Utils;

import java.util.List;

/**
 * 聊天消息列表: 左侧为别人的消息, 右侧为自己的 (带发送状态和未读人数, 失败的点一下重发)
 */
public class ChatAdapter extends RecyclerArrayAdapter<MessageInfo> {

    /**在主线程刷新列表; 列表滚动时清掉未执行的刷新**/
    public Handler handler;
    private onItemClickListener onItemClickListener;

    public ChatAdapter(Context context) {
        super(context);
        // A Handler made without arguments uses the looper of the creating thread. Building the
        // adapter on the main thread therefore makes every post run there.
        handler = new Handler();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than CHAT_ITEM_TYPE_RIGHT uses the left layout.
        return new ChatViewHolder(parent, viewType == Constants.CHAT_ITEM_TYPE_RIGHT
                ? R.layout.item_chat_right : R.layout.item_chat_left);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).getType();
    }

    public void addItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 用新的列表替换全部消息 (可在后台线程调用)
     */
    public void update(final List<MessageInfo> list) {
        // clear and addAll run in one Runnable, so the list is never drawn empty between them.
        handler.post(new Runnable() {
            @Override
            public void run() {
                clear();
                addAll(list);
            }
        });
    }

    public interface onItemClickListener {
        void onImageClick(View view, int position);

        void onVoiceClick(ImageView imageView, int position);

        void onNoReadClick(int position);

        void onHeaderClick(int position);

        void onLocationClick(int position);
    }

    class ChatViewHolder extends BaseViewHolder<MessageInfo> implements View.OnClickListener {
        private ImageView header;
        private TextView name;
        private TextView time;
        private TextView contentText;
        private ImageView contentImage;
        private View voiceLayout;
        private ImageView voice;
        private TextView voiceTime;
        private TextView location;
        private View progress;
        private View fail;
        private TextView noRead;
        private MessageInfo data;

        ChatViewHolder(ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            header = (ImageView) itemView.findViewById(R.id.chat_item_header);
            name = (TextView) itemView.findViewById(R.id.chat_item_name);
            time = (TextView) itemView.findViewById(R.id.chat_item_time);
            contentText = (TextView) itemView.findViewById(R.id.chat_item_content_text);
            contentImage = (ImageView) itemView.findViewById(R.id.chat_item_content_image);
            voiceLayout = itemView.findViewById(R.id.chat_item_voice_layout);
            voice = (ImageView) itemView.findViewById(R.id.chat_item_voice);
            voiceTime = (TextView) itemView.findViewById(R.id.chat_item_voice_time);
            location = (TextView) itemView.findViewById(R.id.chat_item_location);
            // 只有右侧(自己的)消息有发送状态和未读人数
            progress = itemView.findViewById(R.id.chat_item_progress);
            fail = itemView.findViewById(R.id.chat_item_fail);
            noRead = (TextView) itemView.findViewById(R.id.chat_item_no_read);
            header.setOnClickListener(this);
            contentImage.setOnClickListener(this);
            voiceLayout.setOnClickListener(this);
            location.setOnClickListener(this);
            // A non-null fail view marks the right layout. Its progress and noRead views are used
            // only inside the same kind of check.
            if (fail != null) {
                fail.setOnClickListener(this);
                noRead.setOnClickListener(this);
            }
        }

        @Override
        public void setData(MessageInfo data) {
            this.data = data;
            if (!TextUtils.isEmpty(data.getHeader())) {
                // The header string is a drawable resource id written in decimal. A non-numeric
                // value makes parseInt throw. An empty header leaves the recycled ImageView
                // unchanged.
                header.setImageResource(Integer.parseInt(data.getHeader()));
            }
            name.setText(data.getName());
            time.setText(Utils.parseSendTime(data.getTimeStamp()));
            // Holders are reused, so all four content views are hidden before the single matching
            // one is shown.
            contentText.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
            // Content is chosen in the order text, image, voice, location. The first non-empty
            // field wins, and the rest are ignored.
            if (!TextUtils.isEmpty(data.getContent())) {
                contentText.setVisibility(View.VISIBLE);
                contentText.setText(data.getContent());
            } else if (!TextUtils.isEmpty(data.getImageUrl())) {
                contentImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.getImageUrl()).into(contentImage);
            } else if (!TextUtils.isEmpty(data.getFilepath())) {
                voiceLayout.setVisibility(View.VISIBLE);
                // The voice length is stored in milliseconds and shown as whole seconds. For
                // example, 4500 shows 4".
                voiceTime.setText(data.getVoiceTime() / 1000 + "\"");
            } else if (data.getAddressBean() != null) {
                location.setVisibility(View.VISIBLE);
                location.setText(data.getAddressBean().getTitle());
            }
            if (fail != null) {
                progress.setVisibility(data.getSendState() == Constants.CHAT_ITEM_SENDING ? View.VISIBLE : View.GONE);
                fail.setVisibility(data.getSendState() == Constants.CHAT_ITEM_SEND_ERROR ? View.VISIBLE : View.GONE);
                // On the right layout, getNoReadUsers must not be null. A count of 0 shows the
                // all-read label.
                int count = data.getNoReadUsers().size();
                noRead.setText(count > 0 ? count + "人未读" : "全部已读");
                // A failed message shows the fail icon instead of the read status.
                noRead.setVisibility(data.getSendState() == Constants.CHAT_ITEM_SEND_ERROR ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // The fail icon is handled before the position and listener checks, so a resend works
            // even when no listener is set.
            if (v == fail) {
                resend(data);
                return;
            }
            int position = getAdapterPosition();
            // A negative position means the item was removed or the layout is still pending, so
            // the click is dropped.
            if (onItemClickListener == null || position < 0) {
                return;
            }
            if (v == header) {
                onItemClickListener.onHeaderClick(position);
            } else if (v == contentImage) {
                onItemClickListener.onImageClick(v, position);
            } else if (v == voiceLayout) {
                onItemClickListener.onVoiceClick(voice, position);
            } else if (v == location) {
                onItemClickListener.onLocationClick(position);
            } else if (v == noRead) {
                onItemClickListener.onNoReadClick(position);
            }
        }
    }

    /**
     * 重发失败的消息 (发送失败时留下的JSON)
     */
    private void resend(final MessageInfo messageInfo) {
        // Only messages that kept their JSON can be resent; the rest are ignored.
        if (TextUtils.isEmpty(messageInfo.getJsonMessage())) {
            return;
        }
        // Setting the sending state and refreshing first shows the spinner in place of the fail
        // icon before the network call starts.
        messageInfo.setSendState(Constants.CHAT_ITEM_SENDING);
        notifyDataSetChanged();
        // The send runs on the executor from Utils.getSingleThread(), off the thread that handled
        // the click.
        Utils.getSingleThread().execute(new Runnable() {
            @Override
            public void run() {
                boolean res = Utils.sendMessage(getContext(), messageInfo.getJsonMessage());
                // The state is written on the background thread. The refresh is posted to the
                // handler, so the views are redrawn on the handler's thread.
                messageInfo.setSendState(res ? Constants.CHAT_ITEM_SEND_SUCCESS : Constants.CHAT_ITEM_SEND_ERROR);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }
}
