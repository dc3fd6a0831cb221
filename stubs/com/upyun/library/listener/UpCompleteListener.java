// Stand-in for the UpYun Android SDK 1.x: the upload-finished listener (uploads go to the backend stand-in).
package com.upyun.library.listener;

public interface UpCompleteListener {

    void onComplete(boolean isSuccess, String result);
}
