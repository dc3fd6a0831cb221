/*
 * Connects a PerformanceStatisticsNewFragment to its inflated layout. bind looks up each required
 * view by id and casts it into the matching field of the fragment. Seven of the views also get a
 * debouncing click listener, and all of those listeners forward to the fragment's single
 * onViewClicked handler, which branches on the view id. unbind undoes only the field assignments.
 * bind must run before any of these fields are read, and after unbind the fields are null until
 * bind runs again.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class PerformanceStatisticsNewFragment$$ViewBinder<T extends PerformanceStatisticsNewFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails when the id is missing
        // from source, and the quoted description names the missing field or method, so a layout
        // lacking any of these ids cannot be bound at all.
        View view;
        view = finder.findRequiredView(source, R.id.item_time, "field 'itemTime'");
        target.itemTime = finder.castView(view, R.id.item_time, "field 'itemTime'");

        view = finder.findRequiredView(source, R.id.item_click, "field 'itemClick'");
        target.itemClick = finder.castView(view, R.id.item_click, "field 'itemClick'");

        view = finder.findRequiredView(source, R.id.item_send_car, "field 'itemSendCar'");
        target.itemSendCar = finder.castView(view, R.id.item_send_car, "field 'itemSendCar'");

        // This view is both stored and clickable, so one lookup serves the field and the listener.
        // The description names both uses for the error message.
        view = finder.findRequiredView(source, R.id.rl_send_car_day, "field 'rlSendCarDay' and method 'onViewClicked'");
        target.rlSendCarDay = finder.castView(view, R.id.rl_send_car_day, "field 'rlSendCarDay'");
        // The anonymous listener captures target, which is why target is final. Taps are debounced
        // before they reach onViewClicked, so the handler sees one call per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.item_send_car_month, "field 'itemSendCarMonth'");
        target.itemSendCarMonth = finder.castView(view, R.id.item_send_car_month, "field 'itemSendCarMonth'");

        view = finder.findRequiredView(source, R.id.btn_tongji_month, "field 'btnTongjiMonth' and method 'onViewClicked'");
        target.btnTongjiMonth = finder.castView(view, R.id.btn_tongji_month, "field 'btnTongjiMonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Plain display fields like this one get no listener; only ids named with a method in the
        // description are wired to onViewClicked.
        view = finder.findRequiredView(source, R.id.item_second, "field 'itemSecond'");
        target.itemSecond = finder.castView(view, R.id.item_second, "field 'itemSecond'");

        view = finder.findRequiredView(source, R.id.tv_moth, "field 'tvMoth'");
        target.tvMoth = finder.castView(view, R.id.tv_moth, "field 'tvMoth'");

        view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tv_day, "field 'tvDay'");

        // Views bound only for a click are never stored in a field, so unbind has nothing to clear
        // for them and their listeners remain on the views.
        view = finder.findRequiredView(source, R.id.btn_title_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_month_qurey, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_day_qurey, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_tongji_query, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_tongji_contact, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the nine stored fields are nulled; every click listener set in bind stays on its
        // view.
        target.itemTime = null;
        target.itemClick = null;
        target.itemSendCar = null;
        target.rlSendCarDay = null;
        target.itemSendCarMonth = null;
        target.btnTongjiMonth = null;
        target.itemSecond = null;
        target.tvMoth = null;
        target.tvDay = null;
    }
}
