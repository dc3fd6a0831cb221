/*
 * Checks whether the app can record audio by building an AudioRecord from the static audio
 * settings and trying to start it. If the recorder never reaches the recording state, it releases
 * the recorder, shows a dialog that offers to open the system settings, and returns false.
 * Otherwise it stops and releases the recorder and returns true. Each call overwrites
 * bufferSizeInBytes.
 */
package com.torvedor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class CheckPermissionUtils {
    /**
     * These settings are public, mutable and static, so a change made anywhere applies to every
     * later check.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频采样率，44100是目前的标准，但是某些设备仍然支持22050，16000，11025
    public static int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道，CHANNEL_IN_MONO为单声道
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //缓冲区字节大小
    public static int bufferSizeInBytes = 0;
    public static boolean isHasPermission(final Context context){
        //获取最小缓冲区,引擎调用写输入数据的最小总大小（以字节为单位）。
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
        //开始录制音频
        try {
            // An IllegalStateException, thrown when the recorder did not initialize, is only
            // logged. The state check below still decides the result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        /**
         * 根据开始录音判断是否有录音权限，没有则提示用户去设置
         */
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            // The recorder is released before the dialog appears, so the audio input is not held
            // while the user decides.
            audioRecord.release();
            // The context must be able to show a dialog, such as an Activity.
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage("经检测语音权限未开启，设置方法：三方手机管理(应用宝、360)->安全->权限管理程序->应用程序->勾选语音权限。或去设置中心找到应用设置权限")
                    .setNegativeButton("取消",new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // This opens the system list of installed applications, not this app's own
                    // page, so the user still has to find the app there.
                    context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                }
            }).show();
            return false;
        }else{
            // On the success path recording is stopped before release, so the microphone is free
            // again when true is returned.
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }
}
