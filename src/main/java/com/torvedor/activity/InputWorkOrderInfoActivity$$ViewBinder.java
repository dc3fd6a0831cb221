/*
 * Binds the work-order form's five text inputs and title into an InputWorkOrderInfoActivity. Taps
 * on the save button and the left title text both go to the activity's onClick(View). unbind
 * clears the six stored fields.
 */
package com.torvedor.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class InputWorkOrderInfoActivity$$ViewBinder<T extends com.torvedor.activity.InputWorkOrderInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing from source, so a layout lacking any field fails
    // immediately at bind time.
    view = finder.findRequiredView(source, R.id.et_input_start, "field 'etInputStart'");
    target.etInputStart = finder.castView(view, R.id.et_input_start, "field 'etInputStart'");
    view = finder.findRequiredView(source, R.id.et_input_car_plate, "field 'etInputCarPlate'");
    target.etInputCarPlate = finder.castView(view, R.id.et_input_car_plate, "field 'etInputCarPlate'");
    view = finder.findRequiredView(source, R.id.et_input_arrive, "field 'etInputArrive'");
    target.etInputArrive = finder.castView(view, R.id.et_input_arrive, "field 'etInputArrive'");
    view = finder.findRequiredView(source, R.id.et_input_comp, "field 'etInputComp'");
    target.etInputComp = finder.castView(view, R.id.et_input_comp, "field 'etInputComp'");
    view = finder.findRequiredView(source, R.id.et_input_broke, "field 'etInputBroke'");
    target.etInputBroke = finder.castView(view, R.id.et_input_broke, "field 'etInputBroke'");
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.top_title_tv, "field 'topTitleTv'");
    // btn_save only receives a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed on so onClick can choose between saving and closing by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_left_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners on btn_save and top_left_tv are left attached; only the fields are cleared.
    target.etInputStart = null;
    target.etInputCarPlate = null;
    target.etInputArrive = null;
    target.etInputComp = null;
    target.etInputBroke = null;
    target.topTitleTv = null;
  }
}
