/*
 * Signature pad: touch events extend one shared Path, onDraw paints it over the background colour,
 * and save renders the same background and path into a bitmap, writes it as PNG and hands the
 * file's path to the callback.
 */
package com.torvedor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ghnor.flora.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板: 手指划过的轨迹画成黑线, save 存为png
 */
public class LinePathView extends View {

    /**
     * One paint draws every stroke, so a width change also applies to earlier strokes at the next
     * redraw.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();
    private int backColor = Color.WHITE;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down starts a new subpath; strokes accumulate until clear resets the path.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                break;
        }
        invalidate();
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }

    /**
     * 把签名存为 dir/sig_时间.png, 存好后把文件路径交给 callback
     */
    public void save(String dir, Callback<String> callback) {
        // Bitmap.createBitmap rejects a zero size, so a view not yet laid out still yields a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
        File file = new File(dir, "sig_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the callback is not called; the finally block still recycles the
            // bitmap.
            return;
        } finally {
            bitmap.recycle();
        }
        callback.callback(file.getPath());
    }
}
