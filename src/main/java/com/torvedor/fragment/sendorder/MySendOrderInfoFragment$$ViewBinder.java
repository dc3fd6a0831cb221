/*
 * Binds MySendOrderInfoFragment's order detail text views, the receiver and destination rows, the
 * bottom button bar and three action buttons to views found in the given source. Each lookup is
 * required, so a missing id makes binding fail with a message naming the field. The modify,
 * forward and cancel buttons each get a debounced listener that passes the clicked view to the
 * fragment's onClick(View), which tells them apart by id. unbind nulls all seventeen fields, so
 * the fragment keeps no view references afterwards.
 */
package com.torvedor.fragment.sendorder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;
import com.torvedor.view.MarqueeTextView;

public class MySendOrderInfoFragment$$ViewBinder<T extends MySendOrderInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These text views are filled by the fragment's initView; address, destination and remarks are
    // cast to MarqueeTextView because castView returns the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.tv_send_order_customer_info, "field 'tvSendOrderCustomerInfo'");
    target.tvSendOrderCustomerInfo = finder.castView(view, R.id.tv_send_order_customer_info, "field 'tvSendOrderCustomerInfo'");
    view = finder.findRequiredView(source, R.id.tv_send_order_receive_user_info, "field 'tvSendOrderReceiveUserInfo'");
    target.tvSendOrderReceiveUserInfo = finder.castView(view, R.id.tv_send_order_receive_user_info, "field 'tvSendOrderReceiveUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
    target.tvSendOrderTime = finder.castView(view, R.id.tv_send_order_time, "field 'tvSendOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_send_help_type, "field 'tvSendHelpType'");
    target.tvSendHelpType = finder.castView(view, R.id.tv_send_help_type, "field 'tvSendHelpType'");
    view = finder.findRequiredView(source, R.id.tv_send_car_info, "field 'tvSendCarInfo'");
    target.tvSendCarInfo = finder.castView(view, R.id.tv_send_car_info, "field 'tvSendCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_send_accident_type, "field 'tvSendAccidentType'");
    target.tvSendAccidentType = finder.castView(view, R.id.tv_send_accident_type, "field 'tvSendAccidentType'");
    view = finder.findRequiredView(source, R.id.tv_send_charge_type, "field 'tvSendChargeType'");
    target.tvSendChargeType = finder.castView(view, R.id.tv_send_charge_type, "field 'tvSendChargeType'");
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = finder.castView(view, R.id.tv_send_address, "field 'tvSendAddress'");
    view = finder.findRequiredView(source, R.id.tv_send_destination, "field 'tvSendDestination'");
    target.tvSendDestination = finder.castView(view, R.id.tv_send_destination, "field 'tvSendDestination'");
    view = finder.findRequiredView(source, R.id.tv_send_price, "field 'tvSendPrice'");
    target.tvSendPrice = finder.castView(view, R.id.tv_send_price, "field 'tvSendPrice'");
    view = finder.findRequiredView(source, R.id.tv_send_remarks, "field 'tvSendRemarks'");
    target.tvSendRemarks = finder.castView(view, R.id.tv_send_remarks, "field 'tvSendRemarks'");
    // The descriptor names both the field and the method, so a failure message shows that this one
    // id serves the field and the click handler.
    view = finder.findRequiredView(source, R.id.btn_save_modify_my_order, "field 'btnSaveModifyMyOrder' and method 'onClick'");
    target.btnSaveModifyMyOrder = finder.castView(view, R.id.btn_save_modify_my_order, "field 'btnSaveModifyMyOrder'");
    // Passing the clicked view on lets a single fragment method handle all three buttons by
    // switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The receiver and destination rows get fields only and no listener; initView makes them
    // visible for certain help types.
    view = finder.findRequiredView(source, R.id.btn_receive_user_info, "field 'btnReceiveUserInfo'");
    target.btnReceiveUserInfo = finder.castView(view, R.id.btn_receive_user_info, "field 'btnReceiveUserInfo'");
    view = finder.findRequiredView(source, R.id.btn_send_order_destination, "field 'btnSendOrderDestination'");
    target.btnSendOrderDestination = finder.castView(view, R.id.btn_send_order_destination, "field 'btnSendOrderDestination'");
    // initView reveals this bottom bar only when the order's dealer id matches the logged-in
    // user's.
    view = finder.findRequiredView(source, R.id.ll_my_order_bottom_btn, "field 'llMyOrderBottomBtn'");
    target.llMyOrderBottomBtn = finder.castView(view, R.id.ll_my_order_bottom_btn, "field 'llMyOrderBottomBtn'");
    // Same pattern as the modify button: the field is assigned first, then the listener is set on
    // the same view object.
    view = finder.findRequiredView(source, R.id.btn_send_order_to_feima, "field 'btnSendOrderToFeiMa' and method 'onClick'");
    target.btnSendOrderToFeiMa = finder.castView(view, R.id.btn_send_order_to_feima, "field 'btnSendOrderToFeiMa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The cancel button's listener also goes to onClick(View), which opens the remarks screen
    // instead of sending a request directly.
    view = finder.findRequiredView(source, R.id.btn_save_cancel_my_order, "field 'btnSaveCancelMyOrder' and method 'onClick'");
    target.btnSaveCancelMyOrder = finder.castView(view, R.id.btn_save_cancel_my_order, "field 'btnSaveCancelMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, code that fires later, such as a network callback, has to null-check these
   * fields before use.
   */
  @Override public void unbind(T target) {
    target.tvSendOrderCustomerInfo = null;
    target.tvSendOrderReceiveUserInfo = null;
    target.tvSendOrderTime = null;
    target.tvSendHelpType = null;
    target.tvSendCarInfo = null;
    target.tvSendAccidentType = null;
    target.tvSendChargeType = null;
    target.tvSendAddress = null;
    target.tvSendDestination = null;
    target.tvSendPrice = null;
    target.tvSendRemarks = null;
    target.btnSaveModifyMyOrder = null;
    target.btnReceiveUserInfo = null;
    target.btnSendOrderDestination = null;
    target.llMyOrderBottomBtn = null;
    target.btnSendOrderToFeiMa = null;
    target.btnSaveCancelMyOrder = null;
  }
}
