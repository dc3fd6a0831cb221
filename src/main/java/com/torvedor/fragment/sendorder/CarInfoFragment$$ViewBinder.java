/*
 * Binds CarInfoFragment's plate and description fields and its save button to views looked up in
 * the given source, and clears both field references on unbind.
 */
package com.torvedor.fragment.sendorder;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class CarInfoFragment$$ViewBinder<T extends CarInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_car_plate, "field 'etCarPlate'");
    target.etCarPlate = finder.castView(view, R.id.et_car_plate, "field 'etCarPlate'");
    view = finder.findRequiredView(source, R.id.et_car_desc, "field 'etCarDesc'");
    target.etCarDesc = finder.castView(view, R.id.et_car_desc, "field 'etCarDesc'");
    // The save button gets no field, only a click listener, and the debouncing listener drops
    // rapid repeat taps before calling the fragment's no-argument onClick.
    view = finder.findRequiredView(source, R.id.btn_save_car_inof, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etCarPlate = null;
    target.etCarDesc = null;
  }
}
