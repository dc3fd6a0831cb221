/*
 * Plays a voice clip from a file path or URL through one shared MediaPlayer that is reset before
 * each call, so a new clip stops the current one. Preparation is asynchronous and playback begins
 * in onPrepared. If setup throws, the completion listener is called at once, so the caller learns
 * that playback has ended.
 */
package com.torvedor.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放语音消息 (本地文件或网址), 同一时间只放一条
 */
public class MediaManager {
    private static MediaPlayer mPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        // reset returns the shared player to the idle state, so setDataSource is allowed even
        // while an earlier clip is playing.
        mPlayer.reset();
        try {
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mPlayer.setOnCompletionListener(onCompletionListener);
            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mPlayer.setDataSource(filePath);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            onCompletionListener.onCompletion(mPlayer);
        }
    }
}
