/*
 * Connects the statistics details fragment's view fields and back button to the views of an
 * inflated layout. bind looks up each required view in the source by resource id, casts it to the
 * field's type and stores it on the target. It then attaches a debounced click listener to the
 * back button that calls the target's onViewClicked. unbind clears the same view fields so the
 * target stops holding those views. bind has to run before any bound field is read, and unbind
 * after the fields are no longer needed.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PerformanceStatisticsDetailsFragment$$ViewBinder<T extends com.torvedor.fragment.PerformanceStatisticsDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception carrying the quoted description when the id is not found
   * under source. Every id here must therefore exist in the layout being bound, and the
   * description strings only appear in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found View to the declared type of the field being assigned, so a
    // layout widget of a different class fails here rather than at first use.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.ll_tongji_details_good, "field 'llTongjiDetailsGood'");
    target.llTongjiDetailsGood = finder.castView(view, R.id.ll_tongji_details_good, "field 'llTongjiDetailsGood'");
    view = finder.findRequiredView(source, R.id.lv_details_orders, "field 'lvDetailsOrders'");
    target.lvDetailsOrders = finder.castView(view, R.id.lv_details_orders, "field 'lvDetailsOrders'");
    view = finder.findRequiredView(source, R.id.ll_details_orders, "field 'llDetailsOrders'");
    target.llDetailsOrders = finder.castView(view, R.id.ll_details_orders, "field 'llDetailsOrders'");
    view = finder.findRequiredView(source, R.id.tv_details_order_no, "field 'tvDetailsOrderNo'");
    target.tvDetailsOrderNo = finder.castView(view, R.id.tv_details_order_no, "field 'tvDetailsOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_details_order_help_addr, "field 'tvDetailsOrderHelpAddr'");
    target.tvDetailsOrderHelpAddr = finder.castView(view, R.id.tv_details_order_help_addr, "field 'tvDetailsOrderHelpAddr'");
    view = finder.findRequiredView(source, R.id.tv_details_order_help_type, "field 'tvDetailsOrderHelpType'");
    target.tvDetailsOrderHelpType = finder.castView(view, R.id.tv_details_order_help_type, "field 'tvDetailsOrderHelpType'");
    view = finder.findRequiredView(source, R.id.tv_details_order_time, "field 'tvDetailsOrderTime'");
    target.tvDetailsOrderTime = finder.castView(view, R.id.tv_details_order_time, "field 'tvDetailsOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_details_order_phone_time, "field 'tvDetailsOrderPhoneTime'");
    target.tvDetailsOrderPhoneTime = finder.castView(view, R.id.tv_details_order_phone_time, "field 'tvDetailsOrderPhoneTime'");
    view = finder.findRequiredView(source, R.id.tv_details_order_remarks, "field 'tvDetailsOrderRemarks'");
    target.tvDetailsOrderRemarks = finder.castView(view, R.id.tv_details_order_remarks, "field 'tvDetailsOrderRemarks'");
    view = finder.findRequiredView(source, R.id.ll_details_order, "field 'llDetailsOrder'");
    target.llDetailsOrder = finder.castView(view, R.id.ll_details_order, "field 'llDetailsOrder'");
    // The back button is looked up only to receive clicks, so it gets no field on the target and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_title_back, "method 'onViewClicked'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Nulls all twelve fields assigned in bind. The click listener stays on the back-button view
   * itself.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.calendar = null;
    target.llTongjiDetailsGood = null;
    target.lvDetailsOrders = null;
    target.llDetailsOrders = null;
    target.tvDetailsOrderNo = null;
    target.tvDetailsOrderHelpAddr = null;
    target.tvDetailsOrderHelpType = null;
    target.tvDetailsOrderTime = null;
    target.tvDetailsOrderPhoneTime = null;
    target.tvDetailsOrderRemarks = null;
    target.llDetailsOrder = null;
  }
}
