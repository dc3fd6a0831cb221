/*
 * Binds UsersAdapter.Holder's two view fields to the row's tv_item_name and iv_item_head views,
 * failing with the quoted field name when a required view is missing, and clears both fields again
 * in unbind.
 */
package com.torvedor.fragment.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvedor.R;

public class UsersAdapter$Holder$$ViewBinder<T extends UsersAdapter.Holder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_item_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_item_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.iv_item_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_item_head, "field 'ivHead'");
    }

    @Override public void unbind(T target) {
        // Nulling the fields drops the holder's view references.
        target.tv_name = null;
        target.ivHead = null;
    }
}
