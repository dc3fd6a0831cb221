/*
 * Binds the views of TakenOrderFragment's layout to that fragment's fields, hooks its clickable
 * views to one shared handler, and later releases those fields. bind looks up each id in source
 * through the ButterKnife Finder, casts the view to the field's declared type and stores it on the
 * target. For clickable views it also installs a debouncing listener that forwards to
 * target.onClick. unbind only clears fields, so it belongs after a bind on the same target.
 * Because every listener calls the same method, the target's onClick has to tell the views apart
 * itself.
 */
package com.torvedor.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;
import com.torvedor.view.widget.SlideLockView;

/**
 * Typed on T so the binder also serves subclasses of TakenOrderFragment; every field it writes has
 * to be reachable from this package, so none of them can be private.
 */
public class TakenOrderFragment$$ViewBinder<T extends TakenOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout in a fixed order and reuses the single local view for every lookup.
   * findRequiredView throws an exception carrying the quoted description when an id is absent from
   * source. One missing view therefore stops the bind there, with earlier fields set and later
   * ones left null. The description names the field and, where present, the click method, so the
   * error points at the member to check.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serviceType, "field 'tvServiceType'");
    // castView returns a generic type inferred from the field being assigned, so tvServiceType
    // receives whatever view class that field declares; a layout view of an incompatible class
    // makes castView throw instead of storing it.
    target.tvServiceType = finder.castView(view, R.id.tv_serviceType, "field 'tvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_aidName, "field 'tvAidName'");
    target.tvAidName = finder.castView(view, R.id.tv_aidName, "field 'tvAidName'");
    view = finder.findRequiredView(source, R.id.tv_aidPersonNum, "field 'tvAidPersonNum'");
    target.tvAidPersonNum = finder.castView(view, R.id.tv_aidPersonNum, "field 'tvAidPersonNum'");
    // The field and the listener both come from this one lookup, so the listener block must stay
    // directly after it; a lookup inserted in between would make setOnClickListener act on a
    // different view.
    view = finder.findRequiredView(source, R.id.btn_aid_person_num, "field 'btnAidPersonNum' and method 'onClick'");
    target.btnAidPersonNum = finder.castView(view, R.id.btn_aid_person_num, "field 'btnAidPersonNum'");
    // DebouncingOnClickListener drops further clicks posted in the same frame as one it has
    // accepted, so a fast double tap reaches onClick once; target is declared final so that this
    // anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped view, the only thing onClick receives to tell this button from the
        // others.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aidAddress, "field 'tvAidAddress'");
    target.tvAidAddress = finder.castView(view, R.id.tv_aidAddress, "field 'tvAidAddress'");
    view = finder.findRequiredView(source, R.id.btn_directorToSence, "field 'btnDirectorToSence' and method 'onClick'");
    target.btnDirectorToSence = finder.castView(view, R.id.btn_directorToSence, "field 'btnDirectorToSence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_position is a text field, yet it still gets a click listener, so tapping the position
    // text reaches the same onClick as the buttons.
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_directorToPersion, "field 'btnDirectorToPersion' and method 'onClick'");
    target.btnDirectorToPersion = finder.castView(view, R.id.btn_directorToPersion, "field 'btnDirectorToPersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivererName, "field 'tvDelivererName'");
    target.tvDelivererName = finder.castView(view, R.id.tv_delivererName, "field 'tvDelivererName'");
    view = finder.findRequiredView(source, R.id.tv_delivererNum, "field 'tvDelivererNum'");
    target.tvDelivererNum = finder.castView(view, R.id.tv_delivererNum, "field 'tvDelivererNum'");
    view = finder.findRequiredView(source, R.id.btn_deliverer_num, "field 'btnDelivererNum' and method 'onClick'");
    target.btnDelivererNum = finder.castView(view, R.id.btn_deliverer_num, "field 'btnDelivererNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_destnation, "field 'tvDestnation'");
    target.tvDestnation = finder.castView(view, R.id.tv_destnation, "field 'tvDestnation'");
    view = finder.findRequiredView(source, R.id.btn_directorToDeliver, "field 'btnDirectorToDeliver' and method 'onClick'");
    target.btnDirectorToDeliver = finder.castView(view, R.id.btn_directorToDeliver, "field 'btnDirectorToDeliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llTakeOrder is only stored; this binder attaches no listener to it.
    view = finder.findRequiredView(source, R.id.ll_takeOrder, "field 'llTakeOrder'");
    target.llTakeOrder = finder.castView(view, R.id.ll_takeOrder, "field 'llTakeOrder'");
    view = finder.findRequiredView(source, R.id.btn_add_license, "field 'btnAddLicense' and method 'onClick'");
    target.btnAddLicense = finder.castView(view, R.id.btn_add_license, "field 'btnAddLicense'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_wheels, "field 'btnAddWheels' and method 'onClick'");
    target.btnAddWheels = finder.castView(view, R.id.btn_add_wheels, "field 'btnAddWheels'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_pay, "field 'tvOrderPay'");
    target.tvOrderPay = finder.castView(view, R.id.tv_order_pay, "field 'tvOrderPay'");
    view = finder.findRequiredView(source, R.id.btn_add_pay, "field 'btnAddPay' and method 'onClick'");
    target.btnAddPay = finder.castView(view, R.id.btn_add_pay, "field 'btnAddPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_orderType, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_orderType, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_carNum, "field 'tvCarNum'");
    target.tvCarNum = finder.castView(view, R.id.tv_carNum, "field 'tvCarNum'");
    view = finder.findRequiredView(source, R.id.tv_order_caseCode, "field 'tvOrderCaseCode'");
    target.tvOrderCaseCode = finder.castView(view, R.id.tv_order_caseCode, "field 'tvOrderCaseCode'");
    view = finder.findRequiredView(source, R.id.tv_orderRes, "field 'tvOrderRes'");
    target.tvOrderRes = finder.castView(view, R.id.tv_orderRes, "field 'tvOrderRes'");
    view = finder.findRequiredView(source, R.id.tv_orderTime, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_orderTime, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.tv_factory_recomm, "field 'tvFactoryRecomm'");
    target.tvFactoryRecomm = finder.castView(view, R.id.tv_factory_recomm, "field 'tvFactoryRecomm'");
    view = finder.findRequiredView(source, R.id.tv_factory_note, "field 'tvFactoryNote'");
    target.tvFactoryNote = finder.castView(view, R.id.tv_factory_note, "field 'tvFactoryNote'");
    view = finder.findRequiredView(source, R.id.tv_order_acceptTime, "field 'tvOrderAcceptTime'");
    target.tvOrderAcceptTime = finder.castView(view, R.id.tv_order_acceptTime, "field 'tvOrderAcceptTime'");
    view = finder.findRequiredView(source, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    target.tvOrderstatus = finder.castView(view, R.id.tv_orderstatus, "field 'tvOrderstatus'");
    view = finder.findRequiredView(source, R.id.tv_brokenCar, "field 'tvBrokenCar'");
    target.tvBrokenCar = finder.castView(view, R.id.tv_brokenCar, "field 'tvBrokenCar'");
    view = finder.findRequiredView(source, R.id.tv_orderMark, "field 'tvOrderMark'");
    target.tvOrderMark = finder.castView(view, R.id.tv_orderMark, "field 'tvOrderMark'");
    view = finder.findRequiredView(source, R.id.tv_license_ok, "field 'tvLicenseOk'");
    target.tvLicenseOk = finder.castView(view, R.id.tv_license_ok, "field 'tvLicenseOk'");
    // The sensitive and risk labels are each bound as two fields, the ll_ container first and then
    // its tv_ text.
    view = finder.findRequiredView(source, R.id.ll_sensitive_labe, "field 'llSensitiveLabe'");
    target.llSensitiveLabe = finder.castView(view, R.id.ll_sensitive_labe, "field 'llSensitiveLabe'");
    view = finder.findRequiredView(source, R.id.tv_sensitive_labe, "field 'tvSensitiveLabe'");
    target.tvSensitiveLabe = finder.castView(view, R.id.tv_sensitive_labe, "field 'tvSensitiveLabe'");
    view = finder.findRequiredView(source, R.id.ll_risk_labe, "field 'llRiskLabe'");
    target.llRiskLabe = finder.castView(view, R.id.ll_risk_labe, "field 'llRiskLabe'");
    view = finder.findRequiredView(source, R.id.tv_risk_labe, "field 'tvRiskLabe'");
    target.tvRiskLabe = finder.castView(view, R.id.tv_risk_labe, "field 'tvRiskLabe'");
    // The id uses the ib_ prefix while the field is btnDrivingCancel; the error text quotes the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.ib_driving_cancel, "field 'btnDrivingCancel' and method 'onClick'");
    target.btnDrivingCancel = finder.castView(view, R.id.ib_driving_cancel, "field 'btnDrivingCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewNull is assigned the raw View without castView, so whatever class the layout uses for
    // view_null is accepted and no cast can fail here.
    view = finder.findRequiredView(source, R.id.view_null, "field 'viewNull'");
    target.viewNull = view;
    view = finder.findRequiredView(source, R.id.ib_arriveSence, "field 'btnArriveSence' and method 'onClick'");
    target.btnArriveSence = finder.castView(view, R.id.ib_arriveSence, "field 'btnArriveSence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_custCarVin, "field 'tvCustCarVin'");
    target.tvCustCarVin = finder.castView(view, R.id.tv_custCarVin, "field 'tvCustCarVin'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.btn_high_way, "field 'btnHighWay' and method 'onClick'");
    target.btnHighWay = finder.castView(view, R.id.btn_high_way, "field 'btnHighWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aid_contact, "field 'tvAidContact'");
    target.tvAidContact = finder.castView(view, R.id.tv_aid_contact, "field 'tvAidContact'");
    view = finder.findRequiredView(source, R.id.btn_add_high_way_money, "field 'btnAddHighWayMoney' and method 'onClick'");
    target.btnAddHighWayMoney = finder.castView(view, R.id.btn_add_high_way_money, "field 'btnAddHighWayMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // slideLockView takes the sw_arrives_sence view and, unlike the buttons around it, gets no
    // click listener from this binder.
    view = finder.findRequiredView(source, R.id.sw_arrives_sence, "field 'slideLockView'");
    target.slideLockView = finder.castView(view, R.id.sw_arrives_sence, "field 'slideLockView'");
    // btn_add_advice is bound only for its click. No field receives it, so unbind has nothing to
    // clear for it, and the fragment sees it only as the view passed to onClick.
    view = finder.findRequiredView(source, R.id.btn_add_advice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, so the fragment holds no view references
   * after its view is gone. The click listeners are not removed: they stay on the views and still
   * point at target. Calling unbind without a prior bind only writes nulls.
   */
  @Override public void unbind(T target) {
    target.tvServiceType = null;
    target.tvAidName = null;
    target.tvAidPersonNum = null;
    target.btnAidPersonNum = null;
    target.tvAidAddress = null;
    target.btnDirectorToSence = null;
    target.tvPosition = null;
    target.btnDirectorToPersion = null;
    target.tvDelivererName = null;
    target.tvDelivererNum = null;
    target.btnDelivererNum = null;
    target.tvDestnation = null;
    target.btnDirectorToDeliver = null;
    target.llTakeOrder = null;
    target.btnAddLicense = null;
    target.btnAddWheels = null;
    target.tvOrderPay = null;
    target.btnAddPay = null;
    target.tvOrderNum = null;
    target.tvOrderType = null;
    target.tvCarNum = null;
    target.tvOrderCaseCode = null;
    target.tvOrderRes = null;
    target.tvOrderTime = null;
    target.tvAppointment = null;
    target.tvFactoryRecomm = null;
    target.tvFactoryNote = null;
    target.tvOrderAcceptTime = null;
    target.tvOrderstatus = null;
    target.tvBrokenCar = null;
    target.tvOrderMark = null;
    target.tvLicenseOk = null;
    target.llSensitiveLabe = null;
    target.tvSensitiveLabe = null;
    target.llRiskLabe = null;
    target.tvRiskLabe = null;
    target.btnDrivingCancel = null;
    target.viewNull = null;
    target.btnArriveSence = null;
    target.tvCustCarVin = null;
    target.tvOrderPrice = null;
    target.btnHighWay = null;
    target.tvAidContact = null;
    target.btnAddHighWayMoney = null;
    target.slideLockView = null;
  }
}
