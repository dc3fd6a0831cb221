/*
 * Lists shared orders and opens a detail screen for the tapped one. getRequestParams names the
 * share-list path and sends only the login token. onNetSuccess parses the "data" array and
 * replaces the rows shown through the adapter. A ShareOrderRefresh event on EventBus triggers a
 * reload; the subscription runs from onCreate to onDestroy.
 */
package com.torvedor.fragment.shareorder;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvadex.android.base.CommonActivity;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.R;
import com.torvedor.bus.ShareOrderRefresh;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.ShareOrderInfo;
import com.torvedor.fragment.home.adapter.ShareOrderAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 共享单列表, 点击打开详情(可接单); 接单后收到 ShareOrderRefresh 重新加载
 */
public class ShareOrderManagerFragment extends HP_Fragment {

    /**
     * The list is final because the adapter keeps this instance; updates clear and refill it in
     * place.
     */
    private final List<ShareOrderInfo> list = new ArrayList<>();
    private ShareOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getContentView() {
        setTitle("共享单");
        setLeftImage(R.mipmap.icon_toleft, AutoUtils.getPercentWidthSize(132), AutoUtils.getPercentHeightSize(132), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        View view = View.inflate(mActivity, R.layout.dealer_list_fragment, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_dealer_list);
        // The empty hint is handled by ListView itself, so no manual toggling is needed when the
        // list becomes empty.
        listView.setEmptyView(view.findViewById(R.id.tv_dealer_list_empty));
        adapter = new ShareOrderAdapter(mActivity, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The numeric id is turned into a string and passed to the detail screen under the
                // key accidentNo.
                bundle.putString("accidentNo", list.get(position).getId() + "");
                CommonActivity.start(mActivity, ShareOrderInfoFragment.class, bundle);
            }
        });
        return view;
    }

    @Override
    public Method getRequestParams() {
        // Unlike the other lists, this request carries no "v" version parameter, only the token
        // when a stored login exists.
        HashMap<String, String> param = new HashMap<>();
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        if (info != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method m = new Method();
        m.method = "/driver/share/list.htm";
        m.paramet = param;
        return m;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        try {
            // The "data" value is read as text and then handed to Gson as a typed list.
            List<ShareOrderInfo> data = new Gson().fromJson(new JSONObject(response).optString("data"),
                    new TypeToken<List<ShareOrderInfo>>() {
                    }.getType());
            list.clear();
            // When Gson yields null, the rows are still cleared, so the screen shows the empty
            // hint instead of stale rows.
            if (data != null) {
                list.addAll(data);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus calls this on the main thread when a ShareOrderRefresh is posted, and the list is
     * fetched again.
     */
    public void onEventMainThread(ShareOrderRefresh event) {
        performRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery, so no reload can run after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
