// Stand-in for Fotoapparat 2.x: no camera device here; a picture is a blank bitmap of the stand-in sensor's size.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Bitmap;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.view.CameraView;

public class Fotoapparat {

    /** 替身相机只有后置镜头，分辨率4:3 */
    private static final int PHOTO_WIDTH = 1280;
    private static final int PHOTO_HEIGHT = 960;

    public static Builder with(Context context) {
        return new Builder();
    }

    public void start() {
    }

    public void stop() {
    }

    public void autoFocus() {
    }

    public boolean isAvailable(String lensPosition) {
        return "back".equals(lensPosition);
    }

    /**
     * Both arguments are ignored here; Fotoapparat reopens the camera on the chosen lens with the
     * given configuration.
     */
    public void switchTo(String lensPosition, CameraConfiguration configuration) {
    }

    public void updateConfiguration(UpdateConfiguration configuration) {
    }

    public PhotoResult takePicture() {
        return new PhotoResult(Bitmap.createBitmap(PHOTO_WIDTH, PHOTO_HEIGHT, Bitmap.Config.ARGB_8888));
    }

    public static class Builder {

        public Builder into(CameraView cameraView) {
            return this;
        }

        public Builder focusMode(String focusMode) {
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat();
        }
    }
}
