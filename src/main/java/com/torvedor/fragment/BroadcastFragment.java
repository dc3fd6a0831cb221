/*
 * Shows stored push messages read from the app's local database, highest id first. The list is
 * filled once when the view is ready, and the ListView's empty view covers the case where nothing
 * was loaded.
 */
package com.torvedor.fragment;

import android.view.View;
import android.widget.ListView;

import com.telvadex.android.base.HP_Fragment;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.entity.Message;
import com.torvedor.fragment.home.adapter.MessageAdapter;

import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播: 收到过的推送消息, 最新的在前
 */
public class BroadcastFragment extends HP_Fragment {

    private List<Message.MessageBean> list = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    protected View getContentView() {
        setTitle("广播");
        View view = View.inflate(mActivity, R.layout.fragment_broadcast, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_lists);
        listView.setEmptyView(view.findViewById(R.id.tv_lists_empty));
        adapter = new MessageAdapter(mActivity, list);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        try {
            List<Message.MessageBean> saved = FeiMaApplication.db.selector(Message.MessageBean.class)
                    .orderBy("id", true).findAll();
            // A null result leaves the list empty, and the empty view then shows.
            if (saved != null) {
                list.addAll(saved);
                adapter.notifyDataSetChanged();
            }
        } catch (DbException e) {
            // A database error is only logged, and the page then shows as empty.
            e.printStackTrace();
        }
    }
}
