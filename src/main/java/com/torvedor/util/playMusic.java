/*
 * Plays a one-shot order alert; each call first releases the player still held, so only one sound
 * plays at a time.
 */
package com.torvedor.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.torvedor.R;

/**
 * 订单提示音
 */
public class playMusic {
    private MediaPlayer mediaPlayer;

    /**orderType 1为新订单, 其他为取消订单**/
    public void initplayMedia(Context context, int orderType) {
        Stop();
        mediaPlayer = MediaPlayer.create(context, orderType == 1 ? R.raw.new_order : R.raw.cancel_order);
        // MediaPlayer.create returns null when preparation fails; nothing plays then.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void Stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
