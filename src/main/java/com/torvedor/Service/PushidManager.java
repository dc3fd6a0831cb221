/*
 * Keeps one shared instance that writes a push-message type into a separate private preferences
 * file for each index, named Pushmsg plus the index, and can wipe that file again.
 */
package com.torvedor.Service;

import android.content.Context;
import android.content.SharedPreferences;

public class PushidManager {
    private static PushidManager sPushidManager;
    private static Context mContext;
    SharedPreferences mSharedPreferences;
    private String Date;
    private int type;
    private String Pushid;
    private String pushMsg1;
    private String pushMsg2;
    private String pushMsg3;
    public PushidManager(Context context) {
        this.mContext = context;
    }
    /**
     * The first context passed in is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static PushidManager getInstance(Context mContext) {
        if (sPushidManager == null) {
            sPushidManager = new PushidManager(mContext);
        }
        return sPushidManager;
    }
    public void setPushObj(int index,int type) {
        // Index 2, for example, uses the file Pushmsg2; commit writes synchronously before the
        // method returns.
        mSharedPreferences = mContext.getSharedPreferences("Pushmsg"+index, mContext.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.putInt("type", type);
        mSharedPreferencesEditor.commit();
    }

    public void clearmsg(int index) {
        mSharedPreferences = mContext.getSharedPreferences("Pushmsg"+index, mContext.MODE_PRIVATE);
        SharedPreferences.Editor mSharedPreferencesEditor = mSharedPreferences.edit();
        mSharedPreferencesEditor.clear();
        mSharedPreferencesEditor.commit();
    }
}
