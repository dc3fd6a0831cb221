/*
 * Connects PushActivity's two annotated fields to their views in the given source. It routes
 * clicks on the centre image through a debouncing listener to the activity's onClick, and unbind
 * clears both references.
 */
package com.torvedor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;
import com.skyfishjy.library.RippleBackground;

public class PushActivity$$ViewBinder<T extends PushActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout, instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.btn_centerImage, "field 'btnCenterImage' and method 'onClick'");
        target.btnCenterImage = finder.castView(view, R.id.btn_centerImage, "field 'btnCenterImage'");
        // The debouncing listener drops rapid repeat taps, so onClick is not run twice by one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rippleBackground_content, "field 'rippleBackgroundContent'");
        target.rippleBackgroundContent = finder.castView(view, R.id.rippleBackground_content, "field 'rippleBackgroundContent'");
    }

    @Override
    public void unbind(T target) {
        target.btnCenterImage = null;
        target.rippleBackgroundContent = null;
    }
}
