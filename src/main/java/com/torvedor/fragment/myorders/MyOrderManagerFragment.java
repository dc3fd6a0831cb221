/*
 * Hosts three order lists (completed, not completed and timed out) behind three tab TextViews,
 * swapping the child fragment inside R.id.fl_my_orders. TABS and tabViews are parallel arrays:
 * index i in one must match index i in the other, so reordering one means reordering both.
 * initViewOrData picks the starting tab from the "from" argument, and onClick only switches tabs
 * when the tapped tab is not already selected.
 */
package com.torvedor.fragment.myorders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.telvadex.android.base.HP_Fragment;
import com.torvedor.R;

/**
 * 服务单: 已完成 / 未完成 / 超时单 三个列表. 参数 from: 1 打开超时单, 2 打开未完成, 其他打开已完成
 */
public class MyOrderManagerFragment extends HP_Fragment implements View.OnClickListener {

    /**
     * The order here must match the order of tabViews built in getContentView, because showTab
     * uses one index for both arrays.
     */
    private static final Class<?>[] TABS = {CompleteOrderListFragment.class, NoCompleteOrderListFragment.class,
            TimeOutOrderListFragment.class};
    private TextView[] tabViews;

    @Override
    protected View getContentView() {
        setTitle("服务单");
        View view = View.inflate(mActivity, R.layout.fragment_my_order_manager, null);
        tabViews = new TextView[]{(TextView) view.findViewById(R.id.tv_tab_complete),
                (TextView) view.findViewById(R.id.tv_tab_no_complete), (TextView) view.findViewById(R.id.tv_tab_time_out)};
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        return view;
    }

    @Override
    protected void initViewOrData() {
        super.initViewOrData();
        // Missing arguments, or a missing "from" key, give 0, so the screen opens on the completed
        // tab.
        int from = getArguments() == null ? 0 : getArguments().getInt("from");
        // Mapping: from 1 gives index 2 (timed out), from 2 gives index 1 (not completed), and any
        // other value gives index 0 (completed).
        showTab(from == 1 ? 2 : from == 2 ? 1 : 0);
    }

    private void showTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == index);
        }
        Bundle args = new Bundle();
        args.putBoolean("has_title", false);
        // Every switch creates a fresh child with has_title false and replaces the previous one,
        // so the selected list starts over from its first request.
        Fragment fragment = Fragment.instantiate(mActivity, TABS[index].getName(), args);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_orders, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabViews.length; i++) {
            // Skipping an already selected tab avoids rebuilding and reloading the list that is
            // already visible.
            if (v == tabViews[i] && !v.isSelected()) {
                showTab(i);
            }
        }
    }
}
