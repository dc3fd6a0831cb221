/*
 * Binds FinancialAuditInfoFragment's photo grid field and routes the confirm button's clicks to
 * its onClick through a DebouncingOnClickListener. unbind clears only the grid field, since the
 * button is not stored on the target.
 */
package com.torvedor.fragment.financial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class FinancialAuditInfoFragment$$ViewBinder<T extends FinancialAuditInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
    target.gv_modify_showXCZPics = finder.castView(view, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
    // The confirm button must exist in the layout but is not kept. Only its click listener refers
    // to the target.
    view = finder.findRequiredView(source, R.id.btn_modify_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.gv_modify_showXCZPics = null;
  }
}
