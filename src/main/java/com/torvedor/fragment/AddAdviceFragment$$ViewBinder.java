/*
 * Connects the fragment's fields to its inflated layout. It looks up the advice-type list and the
 * advice text field by id and casts them onto the target. It also routes clicks on the save button
 * to the target's onClick through a debouncing listener. unbind clears only the two fields and
 * leaves the click listener attached.
 */
package com.torvedor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class AddAdviceFragment$$ViewBinder<T extends com.torvedor.fragment.AddAdviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_advice_type, "field 'rvAdviceType'");
    target.rvAdviceType = finder.castView(view, R.id.rv_advice_type, "field 'rvAdviceType'");
    view = finder.findRequiredView(source, R.id.et_send_advice, "field 'etSendAdvice'");
    target.etSendAdvice = finder.castView(view, R.id.et_send_advice, "field 'etSendAdvice'");
    view = finder.findRequiredView(source, R.id.btn_save_advice, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one fast double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvAdviceType = null;
    target.etSendAdvice = null;
  }
}
