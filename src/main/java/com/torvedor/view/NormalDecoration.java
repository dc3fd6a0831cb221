/*
 * Draws group headers in a RecyclerView: getItemOffsets reserves header space above each item
 * whose name differs from the previous item's, and onDraw paints a grey bar with that name into
 * the gap. Subclasses supply the names through getHeaderName.
 */
package com.torvedor.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组标题: 一组的第一项上方画出 getHeaderName 给的组名, 相邻两项组名相同即为同一组
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int headerHeight;

    public NormalDecoration() {
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#666666"));
    }

    public abstract String getHeaderName(int pos);

    private boolean isFirstInGroup(int pos) {
        // Only adjacent items are compared, so equal names that are not next to each other start
        // separate groups; getHeaderName must not return null.
        return pos == 0 || !getHeaderName(pos).equals(getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Sizes are set once from screen density: density 3 gives a 90 px header and 42 px text.
        if (headerHeight == 0) {
            float density = parent.getResources().getDisplayMetrics().density;
            headerHeight = (int) (30 * density);
            textPaint.setTextSize(14 * density);
        }
        if (pos != RecyclerView.NO_POSITION && isFirstInGroup(pos)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION || !isFirstInGroup(pos)) {
                continue;
            }
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - headerHeight, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // With a 90 px header the text starts 45 px in from the left padding, and its baseline
            // sits 30 px above the child's top.
            c.drawText(getHeaderName(pos), parent.getPaddingLeft() + headerHeight / 2, bottom - headerHeight / 3, textPaint);
        }
    }
}
