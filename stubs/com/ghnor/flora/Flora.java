// Stand-in for ghnor Flora: applies the decorations to a bitmap and writes it as a JPEG file.
package com.ghnor.flora;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.ghnor.flora.callback.Callback;
import com.ghnor.flora.spec.decoration.Decoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Flora {

    private File diskDirectory;
    private List<Decoration> decorations = new ArrayList<>();
    private Bitmap bitmap;

    public static Flora with(Fragment fragment) {
        return new Flora();
    }

    public Flora diskDirectory(File directory) {
        diskDirectory = directory;
        return this;
    }

    public Flora addDecoration(Decoration decoration) {
        decorations.add(decoration);
        return this;
    }

    public Flora load(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * 压缩后把文件路径交给callback
     */
    public void compress(Callback<String> callback) {
        // The decorations and the JPEG write at quality 80 run on the calling thread, so the
        // callback fires before compress returns. The library compresses off the main thread.
        Bitmap result = bitmap;
        for (Decoration decoration : decorations) {
            result = decoration.onDraw(result);
        }
        try {
            diskDirectory.mkdirs();
            File file = File.createTempFile("flora_", ".jpg", diskDirectory);
            FileOutputStream out = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            callback.callback(file.getAbsolutePath());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
