// Stand-in for the Baidu map SDK: the map view is a renderer; this fragment shows a plain
// placeholder and holds the map state from the start, so getBaiduMap() works before it is shown.
package com.baidu.mapapi.map;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private BaiduMap map = new BaiduMap(null);

    public static SupportMapFragment newInstance(BaiduMapOptions options) {
        SupportMapFragment f = new SupportMapFragment();
        f.map = new BaiduMap(options.mapStatus);
        return f;
    }

    public BaiduMap getBaiduMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText("地图");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE0));
        return view;
    }
}
