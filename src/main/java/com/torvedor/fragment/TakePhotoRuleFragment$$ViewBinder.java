package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torvedor.R;

/**
 * Binds the fragment's ivInfo field to the iv_info view and clears it on unbind. bind fails if the
 * layout lacks that id.
 */
public class TakePhotoRuleFragment$$ViewBinder<T extends TakePhotoRuleFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_info, "field 'ivInfo'");
        target.ivInfo = finder.castView(view, R.id.iv_info, "field 'ivInfo'");
    }

    @Override
    public void unbind(T target) {
        target.ivInfo = null;
    }
}
