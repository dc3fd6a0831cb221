/*
 * Connects the user-picker screen's title, right-hand action text and user list to a
 * ChatUsersActivity. It sends taps on the two top text views to one shared onClick(View). unbind
 * nulls the three stored fields afterwards.
 */
package com.torvedor.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class ChatUsersActivity$$ViewBinder<T extends com.torvedor.activity.ChatUsersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_tv, "field 'topTitleTv'");
    target.topTitleTv = finder.castView(view, R.id.top_title_tv, "field 'topTitleTv'");
    // One lookup serves both the field and the listener, so top_right_tv is stored and also wired
    // for clicks.
    view = finder.findRequiredView(source, R.id.top_right_tv, "field 'topRightTv' and method 'onClick'");
    target.topRightTv = finder.castView(view, R.id.top_right_tv, "field 'topRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is passed on so the activity can tell the two buttons apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_users, "field 'lvUsers'");
    target.lvUsers = finder.castView(view, R.id.lv_users, "field 'lvUsers'");
    // top_left_tv only receives a listener and is not kept in a field.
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
    target.topTitleTv = null;
    target.topRightTv = null;
    target.lvUsers = null;
  }
}
