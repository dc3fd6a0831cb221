/*
 * Connects the nine TextViews of ThreeMinutesNoContactFragment's detail layout to its fields and
 * nulls them again; none of them gets a click listener. bind has to run before the fragment fills
 * these views, and unbind after it stops using them.
 */
package com.torvedor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvedor.R;

public class ThreeMinutesNoContactFragment$$ViewBinder<T extends ThreeMinutesNoContactFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws with the quoted field description if the id is missing from source, and
   * castView throws if the found view does not fit the field's type. A layout lacking one of these
   * ids stops the bind at that point, with the earlier fields already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_data, "field 'tvOrderData'");
    target.tvOrderData = finder.castView(view, R.id.tv_order_data, "field 'tvOrderData'");
    view = finder.findRequiredView(source, R.id.tv_error_type, "field 'tvErrorType'");
    target.tvErrorType = finder.castView(view, R.id.tv_error_type, "field 'tvErrorType'");
    view = finder.findRequiredView(source, R.id.tv_appeal_order_no, "field 'tvAppealOrderNo'");
    target.tvAppealOrderNo = finder.castView(view, R.id.tv_appeal_order_no, "field 'tvAppealOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_appeal_car_plate, "field 'tvAppealCarPlate'");
    target.tvAppealCarPlate = finder.castView(view, R.id.tv_appeal_car_plate, "field 'tvAppealCarPlate'");
    view = finder.findRequiredView(source, R.id.tv_appeal_help_addr, "field 'tvAppealHelpAddr'");
    target.tvAppealHelpAddr = finder.castView(view, R.id.tv_appeal_help_addr, "field 'tvAppealHelpAddr'");
    view = finder.findRequiredView(source, R.id.tv_appeal_help_type, "field 'tvAppealHelpType'");
    target.tvAppealHelpType = finder.castView(view, R.id.tv_appeal_help_type, "field 'tvAppealHelpType'");
    view = finder.findRequiredView(source, R.id.tv_appeal_order_time, "field 'tvAppealOrderTime'");
    target.tvAppealOrderTime = finder.castView(view, R.id.tv_appeal_order_time, "field 'tvAppealOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_appeal_car_time, "field 'tvAppealCarTime'");
    target.tvAppealCarTime = finder.castView(view, R.id.tv_appeal_car_time, "field 'tvAppealCarTime'");
    view = finder.findRequiredView(source, R.id.tv_appeal_remarks, "field 'tvAppealRemarks'");
    target.tvAppealRemarks = finder.castView(view, R.id.tv_appeal_remarks, "field 'tvAppealRemarks'");
  }

  /**
   * Nulls the same nine fields that bind set, in the same order, so the fragment keeps no view
   * references once its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.tvOrderData = null;
    target.tvErrorType = null;
    target.tvAppealOrderNo = null;
    target.tvAppealCarPlate = null;
    target.tvAppealHelpAddr = null;
    target.tvAppealHelpType = null;
    target.tvAppealOrderTime = null;
    target.tvAppealCarTime = null;
    target.tvAppealRemarks = null;
  }
}
