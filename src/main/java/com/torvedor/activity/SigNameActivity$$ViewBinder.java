/*
 * Connects SigNameActivity's path view and car image fields to their views. It sends clicks on the
 * clear and save buttons through debouncing listeners to the one method onViewClicked. Unbinding
 * sets both fields back to null.
 */
package com.torvedor.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;
import com.torvedor.view.LinePathView;

public class SigNameActivity$$ViewBinder<T extends SigNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.linePath, "field 'mPathView'");
        target.mPathView = finder.castView(view, R.id.linePath, "field 'mPathView'");
        view = finder.findRequiredView(source, R.id.iv_img_car, "field 'ivImgCar'");
        target.ivImgCar = finder.castView(view, R.id.iv_img_car, "field 'ivImgCar'");
        // Both buttons share onViewClicked, and that method tells them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_sig_clear, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_sig_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mPathView = null;
        target.ivImgCar = null;
    }
}
