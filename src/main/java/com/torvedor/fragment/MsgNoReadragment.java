/*
 * Shows which users have and have not read one chat message. Both ChatUser lists come from the
 * "noRead" and "read" Parcelable arguments, and the radio buttons show their sizes. Checking a
 * button sets a new MsgNoReadAdapter on the list with the matching users. Any checked id other
 * than rb_read shows the unread users.
 */
package com.torvedor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telvadex.android.base.HP_Fragment;
import com.torvedor.R;
import com.torvedor.entity.ChatUser;
import com.torvedor.fragment.home.adapter.MsgNoReadAdapter;

import java.util.ArrayList;

/**
 * 一条聊天消息的未读/已读人员 (参数 "noRead", "read")
 */
public class MsgNoReadragment extends HP_Fragment {
    private ListView lvUsers;
    private ArrayList<ChatUser> noRead;
    private ArrayList<ChatUser> read;

    @Override
    protected View getContentView() {
        setTitle("消息接收人");
        noRead = getArguments().getParcelableArrayList("noRead");
        read = getArguments().getParcelableArrayList("read");
        View view = View.inflate(mActivity, R.layout.fragment_msg_no_read, null);
        lvUsers = (ListView) view.findViewById(R.id.lv_read_users);
        ((RadioButton) view.findViewById(R.id.rb_no_read)).setText("未读(" + noRead.size() + ")");
        ((RadioButton) view.findViewById(R.id.rb_read)).setText("已读(" + read.size() + ")");
        RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_read);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                lvUsers.setAdapter(new MsgNoReadAdapter(mActivity, checkedId == R.id.rb_read ? read : noRead));
            }
        });
        // Called after the listener is set, so the check fires onCheckedChanged and fills the list
        // with unread users first.
        group.check(R.id.rb_no_read);
        return view;
    }
}
