/*
 * Binds the fragment's layout views to its fields and routes the add button's clicks to its
 * onClick method. ButterKnife calls bind once the view exists, passing a Finder and the source to
 * search, and calls unbind when the view goes away. Both methods cover the same sixteen fields, so
 * a field added to one must be added to the other.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

public class AddHighWayFragment$$ViewBinder<T extends AddHighWayFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by ID in source and then cast to the declared type of its field. The
     * quoted text names that field in the error raised when a view is absent or of the wrong type.
     * A layout lacking any of these IDs therefore makes binding fail at once rather than leaving a
     * field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_add_high_way_go, "field 'rbAddHighWayGo'");
        target.rbAddHighWayGo = finder.castView(view, R.id.rb_add_high_way_go, "field 'rbAddHighWayGo'");
        view = finder.findRequiredView(source, R.id.rb_add_high_way_do, "field 'rbAddHighWayDo'");
        target.rbAddHighWayDo = finder.castView(view, R.id.rb_add_high_way_do, "field 'rbAddHighWayDo'");
        view = finder.findRequiredView(source, R.id.rb_add_high_way_back, "field 'rbAddHighWayBack'");
        target.rbAddHighWayBack = finder.castView(view, R.id.rb_add_high_way_back, "field 'rbAddHighWayBack'");
        view = finder.findRequiredView(source, R.id.rg_add_high_way_type, "field 'rgAddHighWayType'");
        target.rgAddHighWayType = finder.castView(view, R.id.rg_add_high_way_type, "field 'rgAddHighWayType'");
        view = finder.findRequiredView(source, R.id.et_high_way_far, "field 'etHighWayFar'");
        target.etHighWayFar = finder.castView(view, R.id.et_high_way_far, "field 'etHighWayFar'");
        view = finder.findRequiredView(source, R.id.et_high_way_start, "field 'etHighWayStart'");
        target.etHighWayStart = finder.castView(view, R.id.et_high_way_start, "field 'etHighWayStart'");
        view = finder.findRequiredView(source, R.id.et_high_way_end, "field 'etHighWayEnd'");
        target.etHighWayEnd = finder.castView(view, R.id.et_high_way_end, "field 'etHighWayEnd'");
        view = finder.findRequiredView(source, R.id.tv_high_way_money, "field 'tvHighWayMoney'");
        target.tvHighWayMoney = finder.castView(view, R.id.tv_high_way_money, "field 'tvHighWayMoney'");
        view = finder.findRequiredView(source, R.id.ll_high_way_free, "field 'llHighWayFree'");
        target.llHighWayFree = finder.castView(view, R.id.ll_high_way_free, "field 'llHighWayFree'");
        view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
        target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
        view = finder.findRequiredView(source, R.id.ll_high_way_sig_price, "field 'llHighWaySigPrice'");
        target.llHighWaySigPrice = finder.castView(view, R.id.ll_high_way_sig_price, "field 'llHighWaySigPrice'");
        view = finder.findRequiredView(source, R.id.et_high_way_sig_price, "field 'etHighWaySigPrice'");
        target.etHighWaySigPrice = finder.castView(view, R.id.et_high_way_sig_price, "field 'etHighWaySigPrice'");
        view = finder.findRequiredView(source, R.id.ll_add_high_way_end, "field 'llAddHighWayEnd'");
        target.llAddHighWayEnd = finder.castView(view, R.id.ll_add_high_way_end, "field 'llAddHighWayEnd'");
        view = finder.findRequiredView(source, R.id.ll_add_high_way_start, "field 'llAddHighWayStart'");
        target.llAddHighWayStart = finder.castView(view, R.id.ll_add_high_way_start, "field 'llAddHighWayStart'");
        view = finder.findRequiredView(source, R.id.ll_high_way_far, "field 'llHighWayFar'");
        target.llHighWayFar = finder.castView(view, R.id.ll_high_way_far, "field 'llHighWayFar'");
        view = finder.findRequiredView(source, R.id.et_high_way_money, "field 'etHighWayMoney'");
        target.etHighWayMoney = finder.castView(view, R.id.et_high_way_money, "field 'etHighWayMoney'");
        // The button has no field of its own. It is looked up only to attach the click handler, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_add_high_way, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. A fast
        // double tap therefore reaches onClick once rather than starting two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears only the view fields so the views can be collected after the fragment's view is
     * destroyed. The button's listener stays on the button and goes with it. Reading any of these
     * fields after this runs gives null.
     */
    @Override
    public void unbind(T target) {
        target.rbAddHighWayGo = null;
        target.rbAddHighWayDo = null;
        target.rbAddHighWayBack = null;
        target.rgAddHighWayType = null;
        target.etHighWayFar = null;
        target.etHighWayStart = null;
        target.etHighWayEnd = null;
        target.tvHighWayMoney = null;
        target.llHighWayFree = null;
        target.ivPay = null;
        target.llHighWaySigPrice = null;
        target.etHighWaySigPrice = null;
        target.llAddHighWayEnd = null;
        target.llAddHighWayStart = null;
        target.llHighWayFar = null;
        target.etHighWayMoney = null;
    }
}
