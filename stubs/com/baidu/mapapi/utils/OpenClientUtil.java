// Stand-in for the Baidu map SDK: OpenClientUtil sends the user to the Baidu map app's store page.
package com.baidu.mapapi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.baidu.BaiduMap")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
