/*
 * Connects a WorkOrderActivity to its layout: bind looks up each view by resource id, stores three
 * of them in the activity's fields, and gives six of them a click listener that forwards to the
 * activity's single onViewClicked handler, which tells the views apart by id. unbind clears those
 * three fields again, so it belongs after bind, once the activity is done with its views.
 */
package com.torvedor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.artifex.mupdflib.MuPDFReaderView;
import com.torvedor.R;

public class WorkOrderActivity$$ViewBinder<T extends com.torvedor.activity.WorkOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.top_title_tv, "field 'topTitleTv'");
    // top_right_tv is both stored in a field and made clickable; the debouncing listener ignores
    // repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'topRightTv' and method 'onViewClicked'");
    target.topRightTv = finder.castView(view, R.id.top_right_tv, "field 'topRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pdfView, "field 'muPDFReaderView'");
    target.muPDFReaderView = finder.castView(view, R.id.pdfView, "field 'muPDFReaderView'");
    view = finder.findRequiredView(source, R.id.btn_service_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_receiver_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_customer_sig, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service_car, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay on the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.topTitleTv = null;
    target.topRightTv = null;
    target.muPDFReaderView = null;
  }
}
