// Stand-in for Umeng push (com.umeng.message): message tracking (outside service, no-op) and the alias callback type.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final UTrack INSTANCE = new UTrack();

    public interface ICallBack {
        void onMessage(boolean success, String result);
    }

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * No click is reported here, unlike Umeng, which sends it on.
     */
    public void trackMsgClick(UMessage msg) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }
}
