// Stand-in for the MuPDF library module: shows the adapter's page at the displayed index.
package com.artifex.mupdflib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ReaderView extends FrameLayout {

    private Adapter adapter;

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDisplayedViewIndex(int index) {
        removeAllViews();
        addView(adapter.getView(index, null, this));
    }

    public View getDisplayedView() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    /**
     * Only the displayed page is a child here, while the library's view also keeps neighbouring
     * pages.
     */
    public void applyToChildren(ViewMapper mapper) {
        for (int i = 0; i < getChildCount(); i++) {
            mapper.applyToView(getChildAt(i));
        }
    }

    public interface ViewMapper {
        void applyToView(View view);
    }
}
