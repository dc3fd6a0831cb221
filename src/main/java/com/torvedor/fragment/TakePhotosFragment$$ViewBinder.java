/*
 * Connects a TakePhotosFragment to its layout. bind stores eight views in fields, and wires five
 * views to the fragment's onClick: btn_next, btn_photos, btn_work_order, btn_take_photo and
 * bnt_swich_camer. All click listeners debounce taps and forward to the same onClick, which must
 * tell them apart by view id. unbind nulls the eight fields and nothing else. A layout missing any
 * of these ids makes bind fail with the quoted description.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class TakePhotosFragment$$ViewBinder<T extends TakePhotosFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.camera_view, "field 'cameraView'");
        target.cameraView = finder.castView(view, R.id.camera_view, "field 'cameraView'");

        // One lookup serves both the stored field and the listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");

        view = finder.findRequiredView(source, R.id.rv_photos, "field 'rvPhotos'");
        target.rvPhotos = finder.castView(view, R.id.rv_photos, "field 'rvPhotos'");

        view = finder.findRequiredView(source, R.id.photo_mask, "field 'photoMask'");
        target.photoMask = finder.castView(view, R.id.photo_mask, "field 'photoMask'");

        // The view with id cb_open_flash goes into the field btnOpenFlash, and no listener is set
        // for it here.
        view = finder.findRequiredView(source, R.id.cb_open_flash, "field 'btnOpenFlash'");
        target.btnOpenFlash = finder.castView(view, R.id.cb_open_flash, "field 'btnOpenFlash'");

        view = finder.findRequiredView(source, R.id.btn_photos, "field 'btnPhotos' and method 'onClick'");
        target.btnPhotos = finder.castView(view, R.id.btn_photos, "field 'btnPhotos'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_work_order, "field 'btnWorkOrder' and method 'onClick'");
        target.btnWorkOrder = finder.castView(view, R.id.btn_work_order, "field 'btnWorkOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound only for clicks, so no field holds this view or the camera-switch view below.
        view = finder.findRequiredView(source, R.id.btn_take_photo, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.bnt_swich_camer, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears only the eight fields; the five click listeners stay on their views.
        target.cameraView = null;
        target.btnNext = null;
        target.tvOrderStatus = null;
        target.rvPhotos = null;
        target.photoMask = null;
        target.btnOpenFlash = null;
        target.btnPhotos = null;
        target.btnWorkOrder = null;
    }
}
