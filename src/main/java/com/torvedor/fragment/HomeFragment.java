/*
 * Home screen with a child map fragment above a list of current service orders. The list comes
 * from the order-list endpoint. It is reloaded on each return to the screen after the first. When
 * the "event_bus" argument is true, it is also reloaded on EventBus refresh, status and arrival
 * events. Tapping arrive in a row posts a CacheOrderInfo, which is cached and queued as a
 * background DriverArriveJob tagged "home". The BusDriverArriver result with that tag shows a
 * toast and refreshes the list.
 */
package com.torvedor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvadex.android.base.HP_Fragment;
import com.telvadex.android.entity.Method;
import com.torvedor.FeiMaApplication;
import com.torvedor.R;
import com.torvedor.bus.BusDriverArriver;
import com.torvedor.bus.BusOrderListRefresh;
import com.torvedor.bus.UpdateOrderStatus;
import com.torvedor.entity.CacheOrderInfo;
import com.torvedor.entity.LoginInfo;
import com.torvedor.entity.OderInfo;
import com.torvedor.fragment.home.MapFragment;
import com.torvedor.fragment.home.adapter.OrderAdapter;
import com.torvedor.job.DriverArriveJob;
import com.torvedor.util.ToastUtils;
import com.torvedor.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页: 上面是地图 (定位, 接单开关), 下面是当前服务单列表. 左上角打开侧边菜单
 */
public class HomeFragment extends HP_Fragment {

    private ListView lvOrders;
    /**
     * Refilled in place by onNetSuccess so the adapter built in initViewOrData always reads this
     * same list.
     */
    private final List<CacheOrderInfo> orders = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Records whether this instance registered with EventBus, so onDestroy unregisters only in
     * that case and the two calls stay paired.
     */
    private boolean eventBus;
    private boolean firstResume = true;

    @Override
    protected View getContentView() {
        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        lvOrders = (ListView) view.findViewById(R.id.lv_home_orders);
        lvOrders.setEmptyView(view.findViewById(R.id.tv_home_empty));
        return view;
    }

    @Override
    protected void initViewOrData() {
        setTitle(getString(R.string.app_name));
        top_left_tv.setText("菜单");
        // The host activity must implement DragOpenImpl, or the cast inside this listener throws
        // ClassCastException when the button is tapped.
        top_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DragOpenImpl) mActivity).open();
            }
        });
        adapter = new OrderAdapter(mActivity, orders);
        lvOrders.setAdapter(adapter);
        // Avoids adding a second MapFragment when the child fragment manager already holds one,
        // for example after the fragment is recreated from saved state.
        if (getChildFragmentManager().findFragmentById(R.id.home_map) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.home_map, new MapFragment()).commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is opt-in through the "event_bus" argument. Without it, none of the
        // onEventMainThread handlers below are called.
        eventBus = getArguments() != null && getArguments().getBoolean("event_bus");
        if (eventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首次的请求在 onActivityCreated 已发出, 之后每次回到首页刷新列表
        if (!firstResume) {
            performRefresh();
        }
        firstResume = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Method getRequestParams() {
        HashMap<String, String> param = new HashMap<>();
        param.put("v", FeiMaApplication.cur_version);
        LoginInfo info = new Gson().fromJson(LoginInfo.getStringData(mActivity, "login"), LoginInfo.class);
        // Both the parsed login and its user are checked, so a stored login without a user still
        // sends the request, just without a token.
        if (info != null && info.getUser() != null) {
            param.put("loginToken", info.getUser().getLoginToken());
        }
        Method method = new Method();
        method.method = "/driver/order/order-list.htm";
        method.paramet = param;
        return method;
    }

    @Override
    public void onNetSuccess(String response, String tag) {
        // The whole response maps to OderInfo. A null data field leaves the list empty rather than
        // keeping old rows.
        OderInfo oderInfo = new Gson().fromJson(response, OderInfo.class);
        orders.clear();
        if (oderInfo.getData() != null) {
            orders.addAll(oderInfo.getData());
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(BusOrderListRefresh refresh) {
        performRefresh();
    }

    public void onEventMainThread(UpdateOrderStatus status) {
        performRefresh();
    }

    /** 列表中点了 "到达现场": 上报到达 */
    public void onEventMainThread(CacheOrderInfo order) {
        // The order is saved locally and the list redrawn before the arrival report is queued. The
        // job carries the tag "home", which the BusDriverArriver handler below filters on.
        Utils.saveCacheOrderInfo(order);
        adapter.notifyDataSetChanged();
        FeiMaApplication.getInstance().getJobManager().addJobInBackground(new DriverArriveJob(order, "home"));
        FeiMaApplication.getInstance().getJobManager().start();
    }

    public void onEventMainThread(BusDriverArriver arriver) {
        // Arrival results started from other screens carry a different from value and are ignored
        // here.
        if ("home".equals(arriver.from)) {
            ToastUtils.showToast(mActivity, "到达现场" + arriver.msg);
            performRefresh();
        }
    }

    /**
     * 打开侧边菜单 (由宿主Activity实现)
     */
    public interface DragOpenImpl {
        void open();
    }
}
