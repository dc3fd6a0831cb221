/*
 * Shows the users linked to an order, grouped under role headers, and lets the user tick any
 * number of them to remind. onCreate binds the views, and initView sets up the list, header
 * decoration and tap handler before calling initDate. initDate requests the user list for the
 * orderNo taken from the launching intent. HttpCallBack parses the response, sorts it by user
 * group and hands it to the adapter. Tapping the right-hand title text returns the ticked users as
 * a Parcelable list with RESULT_OK; the left one just closes.
 */
package com.torvedor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvedor.R;
import com.torvedor.entity.ChatUser;
import com.torvedor.entity.ChatUserList;
import com.torvedor.fragment.home.adapter.UsersAdapter;
import com.torvedor.manager.DataHandler;
import com.torvedor.manager.HttpsDialogBack;
import com.torvedor.util.ToastUtils;
import com.torvedor.view.NormalDecoration;
import com.torvedor.view.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.pgyersdk.crash.PgyCrashManager;
import com.telvadex.android.base.ShoveBaseActivity;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChatUsersActivity extends ShoveBaseActivity {

    @Bind(R.id.top_right_tv)
    TextView topRightTv;
    @Bind(R.id.top_title_tv)
    TextView topTitleTv;
    @Bind(R.id.lv_users)
    RecyclerView lvUsers;
    /**
     * This one list is shared: the header decoration reads it by position, and the same list is
     * handed to the adapter. Both must therefore keep the same order.
     */
    private List<ChatUser> chatUsers;
    private UsersAdapter adapter;
    private String orderNo;
    /**
     * Holds the users the user has ticked, in tap order; this list is returned to the caller.
     */
    private ArrayList<ChatUser> selectUser = new ArrayList<ChatUser>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PgyCrashManager.register();
        setContentView(R.layout.activity_chat_users);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        orderNo = getIntent().getStringExtra("orderNo");
        // 建立参数
        HashMap<String, String> param = new HashMap<>();
        // orderNo may be null if the launching intent did not supply it, and it is sent as is.
        param.put("orderNo", orderNo);
        // 网络请求
        DataHandler.setRequest("/chat/users.htm", param, this, new HttpCallBack(this));

    }

    /**
     * 初始化控件
     */
    private void initView() {
        topTitleTv.setText("选择提醒的人");
        chatUsers = new ArrayList<>();
        adapter = new UsersAdapter(this);
        // The header text for a row comes from that row's userGroup in chatUsers. Group "1", "2",
        // "3" or "33" maps to its role label, and any other code falls back to the first label.
        NormalDecoration decoration = new NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                String type = "客服";
                switch (chatUsers.get(pos).getUserGroup()) {
                    case "1":
                        type = "客服";
                        break;
                    case "2":
                        type = "司机";
                        break;
                    case "3":
                        type = "调度";
                        break;
                    case "33":
                        type = "服务商";
                        break;
                }
                return type;
            }
        };
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lvUsers.addItemDecoration(decoration);
        lvUsers.setLayoutManager(manager);
        lvUsers.setAdapter(adapter);
        // Each tap toggles the user: it hides or shows the row's tick icon and removes or adds the
        // user in selectUser. Membership is tested with contains, so it depends on how ChatUser
        // defines equals.
        adapter.setOnItemClickListener(new UsersAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(ChatUser chatUser, View view) {
                ImageView iv = (ImageView) view.findViewById(R.id.iv_item_user_select);
                if(selectUser.contains(chatUser)){
                    iv.setVisibility(View.INVISIBLE);
                    selectUser.remove(chatUser);
                }else{
                    iv.setVisibility(View.VISIBLE);
                    selectUser.add(chatUser);
                }
            }
        });
        // Requested last so the adapter and decoration already exist when the response arrives.
        initDate();
    }

    @OnClick({R.id.top_left_tv, R.id.top_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_left_tv:
                finish();
                break;
            case R.id.top_right_tv:
                Intent inten = new Intent();
                // putParcelableArrayListExtra needs ChatUser to be Parcelable. The caller reads
                // the selection back under the key "chatUsers".
                inten.putParcelableArrayListExtra("chatUsers",selectUser);
                setResult(Activity.RESULT_OK, inten);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The selection is emptied and dropped when the screen is destroyed.
        selectUser.clear();
        selectUser = null;
        ButterKnife.unbind(this);
        PgyCrashManager.unregister();
    }

    /**
     * Receives the /chat/users.htm response. It is bound to this activity's lists and adapter, so
     * it must only report back while the activity is alive.
     */
    public class HttpCallBack extends HttpsDialogBack {
        public HttpCallBack(Activity context) {
            super(context);
        }

        @Override
        public void onNetSuccess(String response) {
            Log.e("消息", "用户:" + response);
            Gson gson = new Gson();
            ChatUserList data = gson.fromJson(response, ChatUserList.class);
            // A status of 1 means success. A successful reply with a null or empty data list
            // leaves the screen unchanged.
            if (data.getStatus() == 1) {
                if (data.getData() != null && data.getData().size() > 0) {
                    chatUsers.addAll(data.getData());
                    // 按用户组排序，便于分组显示
                    Collections.sort(chatUsers, new Comparator<ChatUser>() {
                        // Groups are compared as text with the default locale's collator, not as
                        // numbers. For example, "1", "33", "2" and "3" sort to "1", "2", "3",
                        // "33", so rows of the same group end up next to each other for the
                        // headers.
                        Collator collator = Collator.getInstance();
                        @Override
                        public int compare(ChatUser element1, ChatUser element2) {
                            CollationKey key1 = collator.getCollationKey(element1.getUserGroup());
                            CollationKey key2 = collator.getCollationKey(element2.getUserGroup());
                            return key1.compareTo(key2);
                        }
                    });
                    // The sorted list is passed to the adapter, keeping the adapter's rows and the
                    // decoration's positions in step.
                    adapter.addDatas(chatUsers);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Any other status shows the server's message in a toast and leaves the list
                // empty.
                ToastUtils.showToast(ChatUsersActivity.this,
                        "获取数据失败:" + data.getMessage());
                return;
            }
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // After the parent's handling, the failure is only logged; the list stays as it was.
            super.onError(call, e, id);
            Log.e("消息", "用户" + e.toString());
        }
    }
}
