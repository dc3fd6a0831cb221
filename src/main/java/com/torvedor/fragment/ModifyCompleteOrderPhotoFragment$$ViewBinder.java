/*
 * Binds ModifyCompleteOrderPhotoFragment's view fields to their layout ids and routes its two
 * buttons to the fragment's onClick. bind looks up each id with findRequiredView, casts the view
 * to the field's type and stores it on the target. The append and confirm buttons also get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears the same fourteen
 * fields so the fragment stops holding the views.
 */
package com.torvedor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torvedor.R;

/**
 * Fields are assigned directly on target, so every bound field in the fragment must be visible to
 * this class in the same package.
 */
public class ModifyCompleteOrderPhotoFragment$$ViewBinder<T extends ModifyCompleteOrderPhotoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error raised when the id is missing, so every
    // listed id must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.gv_modify_showKSZPics, "field 'gv_modify_showKSZPics'");
    target.gv_modify_showKSZPics = finder.castView(view, R.id.gv_modify_showKSZPics, "field 'gv_modify_showKSZPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_ksz, "field 'tv_imgs_ksz'");
    target.tv_imgs_ksz = finder.castView(view, R.id.tv_imgs_ksz, "field 'tv_imgs_ksz'");
    view = finder.findRequiredView(source, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
    target.gv_modify_showXCZPics = finder.castView(view, R.id.gv_modify_showXCZPics, "field 'gv_modify_showXCZPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_xcz, "field 'tv_imgs_xcz'");
    target.tv_imgs_xcz = finder.castView(view, R.id.tv_imgs_xcz, "field 'tv_imgs_xcz'");
    view = finder.findRequiredView(source, R.id.gv_modify_showZYZPics, "field 'gv_modify_showZYZPics'");
    target.gv_modify_showZYZPics = finder.castView(view, R.id.gv_modify_showZYZPics, "field 'gv_modify_showZYZPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_zyz, "field 'tv_imgs_zyz'");
    target.tv_imgs_zyz = finder.castView(view, R.id.tv_imgs_zyz, "field 'tv_imgs_zyz'");
    view = finder.findRequiredView(source, R.id.gv_modify_showWCZPics, "field 'gv_modify_showWCZPics'");
    target.gv_modify_showWCZPics = finder.castView(view, R.id.gv_modify_showWCZPics, "field 'gv_modify_showWCZPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_wcz, "field 'tv_imgs_wcz'");
    target.tv_imgs_wcz = finder.castView(view, R.id.tv_imgs_wcz, "field 'tv_imgs_wcz'");
    view = finder.findRequiredView(source, R.id.gv_modify_showGDZPics, "field 'gv_modify_showGDZPics'");
    target.gv_modify_showGDZPics = finder.castView(view, R.id.gv_modify_showGDZPics, "field 'gv_modify_showGDZPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_gdz, "field 'tv_imgs_gdz'");
    target.tv_imgs_gdz = finder.castView(view, R.id.tv_imgs_gdz, "field 'tv_imgs_gdz'");
    // From here, ids and field names differ in style: id gv_modify_showBCZPics fills
    // gvModifyShowBczPics. The quoted text names the field, not the id.
    view = finder.findRequiredView(source, R.id.gv_modify_showBCZPics, "field 'gvModifyShowBczPics'");
    target.gvModifyShowBczPics = finder.castView(view, R.id.gv_modify_showBCZPics, "field 'gvModifyShowBczPics'");
    view = finder.findRequiredView(source, R.id.tv_imgs_bcz, "field 'tvImgsBcz'");
    target.tvImgsBcz = finder.castView(view, R.id.tv_imgs_bcz, "field 'tvImgsBcz'");
    // This button is both stored in a field and wired to onClick, which is why its description
    // names a field and a method.
    view = finder.findRequiredView(source, R.id.btn_modify_append_pic, "field 'btnModifyAppendPic' and method 'onClick'");
    target.btnModifyAppendPic = finder.castView(view, R.id.btn_modify_append_pic, "field 'btnModifyAppendPic'");
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify_confirm, "field 'btnModifyConfirm' and method 'onClick'");
    target.btnModifyConfirm = finder.castView(view, R.id.btn_modify_confirm, "field 'btnModifyConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set. The click listeners stay attached to the views and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.gv_modify_showKSZPics = null;
    target.tv_imgs_ksz = null;
    target.gv_modify_showXCZPics = null;
    target.tv_imgs_xcz = null;
    target.gv_modify_showZYZPics = null;
    target.tv_imgs_zyz = null;
    target.gv_modify_showWCZPics = null;
    target.tv_imgs_wcz = null;
    target.gv_modify_showGDZPics = null;
    target.tv_imgs_gdz = null;
    target.gvModifyShowBczPics = null;
    target.tvImgsBcz = null;
    target.btnModifyAppendPic = null;
    target.btnModifyConfirm = null;
  }
}
