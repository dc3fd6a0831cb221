// Stand-in for Fotoapparat 2.x: the result of takePicture.
package io.fotoapparat.result;

import android.graphics.Bitmap;

public class PhotoResult {

    private Bitmap bitmap;

    public PhotoResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public PendingResult<BitmapPhoto> toBitmap() {
        return new PendingResult<>(new BitmapPhoto(bitmap));
    }
}
