// Stand-in for the Baidu location SDK: there is no positioning device here; each start() hands
// the registered listeners one fix, on the main thread, from the setting torvedor.location
// ("lat,lng[,address]", default a point in Guangzhou).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = current();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Ignored here: scan span and other options do not change the single fix.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stop() {
        handler.removeCallbacks(deliver);
    }

    static BDLocation current() {
        String[] p = System.getProperty("torvedor.location", "23.1291,113.2644,广东省广州市越秀区").split(",", 3);
        String addr = p.length > 2 ? p[2] : p[0] + "," + p[1];
        return new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), addr);
    }
}
