/*
 * Only declares a listener interface that receives one string result.
 */
package com.torvedor.Service;

public class RecognizeService {
    public interface ServiceListener{
        /**
         * 识别结果回调
         * @param message
         */
        void onResult(String message);
    }
}
