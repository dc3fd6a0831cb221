/*
 * Custom view that draws a rounded track with a centered hint and a square thumb whose side equals
 * the view height, and drags the thumb with the finger. thumbX and downOffset are shared between
 * onTouchEvent, which updates them and invalidates, and onDraw, which reads them. The listener is
 * called only when a drag that began on the thumb ends with an up event at the right end.
 */
package com.torvedor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动解锁: 按住左边的滑块拖到最右边才算解锁(回调 onOpenLockSuccess), 中途松手滑块退回左边
 */
public class SlideLockView extends View {
    private static final String HINT = "向右滑动 到达现场";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private OnLockListener mLockListener;
    /** 滑块左边的位置 **/
    private float thumbX;
    /** 按下点到滑块左边的距离, 不在拖动时为 -1 **/
    private float downOffset = -1;

    public interface OnLockListener {
        void onOpenLockSuccess();
    }

    public SlideLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmLockListener(OnLockListener mLockListener) {
        this.mLockListener = mLockListener;
    }

    /** 滑块是正方形, 边长为控件高度 **/
    private float maxX() {
        // The rightmost thumb position. For example, width 600 and height 100 give 500, and a view
        // narrower than it is tall gives 0.
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the thumb's span [thumbX, thumbX + height] is refused, so the
                // rest of the gesture goes elsewhere. A press on the thumb stops the parent from
                // intercepting the drag.
                if (event.getX() < thumbX || event.getX() > thumbX + getHeight()) {
                    return false;
                }
                downOffset = event.getX() - thumbX;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downOffset >= 0) {
                    // Keeps the grab point under the finger, clamped to 0..maxX(). For example,
                    // grabbing 30 px into the thumb and moving to x = 250 puts its left edge at
                    // 220.
                    thumbX = Math.max(0, Math.min(maxX(), event.getX() - downOffset));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // open is computed before the reset clears downOffset and thumbX. A cancel never
                // opens, and the thumb returns to 0 in every case.
                boolean open = downOffset >= 0 && event.getAction() == MotionEvent.ACTION_UP && thumbX >= maxX();
                downOffset = -1;
                thumbX = 0;
                invalidate();
                if (open && mLockListener != null) {
                    mLockListener.onOpenLockSuccess();
                }
                return true;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        paint.setColor(Color.parseColor("#DDDDDD"));
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(h * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is the center minus half of (descent + ascent); ascent is negative, so this
        // centers the text vertically.
        canvas.drawText(HINT, getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(Color.parseColor("#2F7CF6"));
        // The thumb is drawn after the hint, so it covers the text it passes over. A corner radius
        // of half its side makes it a circle.
        rect.set(thumbX, 0, thumbX + h, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(">>", thumbX + r, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
