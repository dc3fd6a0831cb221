/*
 * Static bitmap helpers for photos: rotation with a Matrix, JPEG saving, thumbnails decoded at a
 * reduced size, and compression to a byte target. Each method stands alone and keeps no state.
 */
package com.torvedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片处理: 旋转、保存、缩略图、压缩
 */
public class PhotoUtil {

    /**
     * 旋转图片, angle 为顺时针角度
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // filter=true smooths the rotated pixels; at 90 or 270 degrees the result has width and
        // height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片以jpg存到 dir/name, isCompress 为 true 时压缩质量为75, 否则100
     */
    public static File saveBitmap(String dir, String name, Bitmap bitmap, boolean isCompress) {
        File file = new File(dir, name);
        try {
            // Missing parent directories are created. An IOException is only printed, and the File
            // is returned in either case.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, isCompress ? 75 : 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 取图片的缩略图(居中裁成 width x height), 读不出图片时为 null
     */
    public static Bitmap getImageThumbnail(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the image size into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        // The smaller of the two ratios is used, so the decoded image stays at least as large as
        // the target on one side. For example, 4000x3000 to 200x200 gives min(20, 15) = 15. An
        // unreadable file leaves outWidth at -1, and max clamps the result to 1.
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail scales and centre-crops to exactly width x height, and it recycles the
        // decoded bitmap.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 压缩到100K以内, 返回新的图片(原图不动)
     */
    public static Bitmap compressBitmapUtils(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops in steps of 10 while the JPEG is over 102400 bytes, trying 100, 90, down
        // to 10, and stops at 10 even if the output is still larger.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // The decoded bitmap is new and carries the quality loss; the input bitmap is not changed.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
