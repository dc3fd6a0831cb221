/*
 * Connects CompleteOrderInfoFragement's view fields and its click handler to the views of its
 * layout. bind looks up each view by id in source and casts it into the matching field of the
 * target. It also gives seven buttons a debounced listener that forwards to onViewClicked; three
 * of those buttons are also kept in fields and four are not. unbind sets every field that bind
 * filled back to null. bind must therefore run before the fields are used, and unbind once the
 * views are no longer needed.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

/**
 * The bound type T lets bind write the target's fields directly, so those fields must be visible
 * from this package and cannot be private.
 */
public class CompleteOrderInfoFragement$$ViewBinder<T extends CompleteOrderInfoFragement> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched, and the Finder decides how. Every lookup is required,
   * so a layout without one of these ids fails here with the quoted description, not later as a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each found view is needed only until its cast
    // and listener are set.
    View view;
    // The description string is what the error names if the id is absent, for example field
    // 'tvCompleteOrderNum'.
    view = finder.findRequiredView(source, R.id.tv_complete_orderNum, "field 'tvCompleteOrderNum'");
    // castView converts the found view to the field's declared type and fails, naming the same
    // field, when the layout's view is of another class.
    target.tvCompleteOrderNum = finder.castView(view, R.id.tv_complete_orderNum, "field 'tvCompleteOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_complete_serviceType, "field 'tvCompleteServiceType'");
    target.tvCompleteServiceType = finder.castView(view, R.id.tv_complete_serviceType, "field 'tvCompleteServiceType'");
    view = finder.findRequiredView(source, R.id.tv_complete_order_caseCode, "field 'tvCompleteOrderCaseCode'");
    target.tvCompleteOrderCaseCode = finder.castView(view, R.id.tv_complete_order_caseCode, "field 'tvCompleteOrderCaseCode'");
    view = finder.findRequiredView(source, R.id.tv_complete_invoicestatus, "field 'tvCompleteInvoicestatus'");
    target.tvCompleteInvoicestatus = finder.castView(view, R.id.tv_complete_invoicestatus, "field 'tvCompleteInvoicestatus'");
    view = finder.findRequiredView(source, R.id.tv_complete_orderTime, "field 'tvCompleteOrderTime'");
    target.tvCompleteOrderTime = finder.castView(view, R.id.tv_complete_orderTime, "field 'tvCompleteOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_complete_start_time, "field 'tvCompleteStartTime'");
    target.tvCompleteStartTime = finder.castView(view, R.id.tv_complete_start_time, "field 'tvCompleteStartTime'");
    view = finder.findRequiredView(source, R.id.tv_order_acceptTime, "field 'tvOrderAcceptTime'");
    target.tvOrderAcceptTime = finder.castView(view, R.id.tv_order_acceptTime, "field 'tvOrderAcceptTime'");
    view = finder.findRequiredView(source, R.id.tv_complete_brokenCar, "field 'tvCompleteBrokenCar'");
    target.tvCompleteBrokenCar = finder.castView(view, R.id.tv_complete_brokenCar, "field 'tvCompleteBrokenCar'");
    view = finder.findRequiredView(source, R.id.tv_modify_driverMark, "field 'tv_modify_driverMark'");
    target.tv_modify_driverMark = finder.castView(view, R.id.tv_modify_driverMark, "field 'tv_modify_driverMark'");
    view = finder.findRequiredView(source, R.id.tv_complete_carNum, "field 'tvCompleteCarNum'");
    target.tvCompleteCarNum = finder.castView(view, R.id.tv_complete_carNum, "field 'tvCompleteCarNum'");
    view = finder.findRequiredView(source, R.id.tv_aidName, "field 'tvAidName'");
    target.tvAidName = finder.castView(view, R.id.tv_aidName, "field 'tvAidName'");
    view = finder.findRequiredView(source, R.id.tv_aidPersonNum, "field 'tvAidPersonNum'");
    target.tvAidPersonNum = finder.castView(view, R.id.tv_aidPersonNum, "field 'tvAidPersonNum'");
    view = finder.findRequiredView(source, R.id.tv_aidAddress, "field 'tvAidAddress'");
    target.tvAidAddress = finder.castView(view, R.id.tv_aidAddress, "field 'tvAidAddress'");
    view = finder.findRequiredView(source, R.id.tv_delivererName, "field 'tvDelivererName'");
    target.tvDelivererName = finder.castView(view, R.id.tv_delivererName, "field 'tvDelivererName'");
    view = finder.findRequiredView(source, R.id.tv_delivererNum, "field 'tvDelivererNum'");
    target.tvDelivererNum = finder.castView(view, R.id.tv_delivererNum, "field 'tvDelivererNum'");
    view = finder.findRequiredView(source, R.id.tv_destnation, "field 'tvDestnation'");
    target.tvDestnation = finder.castView(view, R.id.tv_destnation, "field 'tvDestnation'");
    view = finder.findRequiredView(source, R.id.tv_license_ok, "field 'tvLicenseOk'");
    target.tvLicenseOk = finder.castView(view, R.id.tv_license_ok, "field 'tvLicenseOk'");
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_orderType, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_complete_pay_desc, "field 'tvCompletePayDesc'");
    target.tvCompletePayDesc = finder.castView(view, R.id.tv_complete_pay_desc, "field 'tvCompletePayDesc'");
    view = finder.findRequiredView(source, R.id.tv_complete_fail_mark, "field 'tvCompleteFailMark'");
    target.tvCompleteFailMark = finder.castView(view, R.id.tv_complete_fail_mark, "field 'tvCompleteFailMark'");
    view = finder.findRequiredView(source, R.id.tv_orderRes, "field 'tvOrderRes'");
    target.tvOrderRes = finder.castView(view, R.id.tv_orderRes, "field 'tvOrderRes'");
    view = finder.findRequiredView(source, R.id.ll_takeOrder, "field 'llTakeOrder'");
    target.llTakeOrder = finder.castView(view, R.id.ll_takeOrder, "field 'llTakeOrder'");
    view = finder.findRequiredView(source, R.id.tv_complete_complain, "field 'tvCompleteComplain'");
    target.tvCompleteComplain = finder.castView(view, R.id.tv_complete_complain, "field 'tvCompleteComplain'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // This id both fills a field and gets a click listener, which is why its description names the
    // field and onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_high_way, "field 'btnHighWay' and method 'onViewClicked'");
    target.btnHighWay = finder.castView(view, R.id.btn_high_way, "field 'btnHighWay'");
    // DebouncingOnClickListener ignores further taps on any debounced view until the current click
    // has been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; every button passes itself,
        // letting the single onViewClicked method tell the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // The same pattern as the highway button; btn_ticket_pay and btn_ali_pay are kept as fields as
    // well.
    view = finder.findRequiredView(source, R.id.btn_ticket_pay, "field 'btn_ticket_pay' and method 'onViewClicked'");
    target.btn_ticket_pay = finder.castView(view, R.id.btn_ticket_pay, "field 'btn_ticket_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ali_pay, "field 'btn_ali_pay' and method 'onViewClicked'");
    target.btn_ali_pay = finder.castView(view, R.id.btn_ali_pay, "field 'btn_ali_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the buttons only get listeners and no field holds them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_modify_photo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_advice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_license, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_modify_money is the last of the seven ids routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.btn_modify_money, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same 28 fields that bind set, in the same order, so the fragment holds no views
   * after its layout is gone; the listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvCompleteOrderNum = null;
    target.tvCompleteServiceType = null;
    target.tvCompleteOrderCaseCode = null;
    target.tvCompleteInvoicestatus = null;
    target.tvCompleteOrderTime = null;
    target.tvCompleteStartTime = null;
    target.tvOrderAcceptTime = null;
    target.tvCompleteBrokenCar = null;
    target.tv_modify_driverMark = null;
    target.tvCompleteCarNum = null;
    target.tvAidName = null;
    target.tvAidPersonNum = null;
    target.tvAidAddress = null;
    target.tvDelivererName = null;
    target.tvDelivererNum = null;
    target.tvDestnation = null;
    target.tvLicenseOk = null;
    target.tvOrderType = null;
    target.tvOrderPrice = null;
    target.tvCompletePayDesc = null;
    target.tvCompleteFailMark = null;
    target.tvOrderRes = null;
    // The two layout containers are cleared like the text views, since bind filled them the same
    // way.
    target.llTakeOrder = null;
    target.tvCompleteComplain = null;
    target.llBottom = null;
    target.btnHighWay = null;
    target.btn_ticket_pay = null;
    target.btn_ali_pay = null;
  }
}
