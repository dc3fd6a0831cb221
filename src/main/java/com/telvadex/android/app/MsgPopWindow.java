/*
 * Shows a message in a popup as wide as its parent and as tall as its content, over a transparent
 * background. Each constructor gets a layout: a given view, an inflated resource id, or the
 * default message layout. Each passes it to init, which finds the TextView that setText writes to.
 */
package com.telvadex.android.app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvadex.android.R;

/**
 * msg 提示信息的popwindow
 *
 */
public class MsgPopWindow extends PopupWindow {
   public static final int DEFAULT_HEIGHT = 50;
   private TextView content;

   /**
    * 提供自定义的布局
    *
    * @param context
    * @param layout  {@link TextView} 会有提供内置的content {@link TextView} 进行内容设置 {@link MsgPopWindow#setText(CharSequence)}
    */
   public MsgPopWindow(Context context, View layout) {
      super(context);
      init(layout);
   }

   /**
    * 提供自定义布局(布局ID)
    *
    * @param context
    * @param layoutId {@link TextView} 会有提供内置的content 进行内容设置 {@link MsgPopWindow#setText(CharSequence)}
    */
   public MsgPopWindow(Context context, int layoutId) {
      super(context);
      View inflate = View.inflate(context, layoutId, null);
      init(inflate);
   }

   /**
    * 默认显示信息
    *
    * @param context
    */
   public MsgPopWindow(Context context) {
      super(context);
      View inflate = View.inflate(context, R.layout.shove_pop_msg, null);
      init(inflate);
   }

   private void init(View layout) {
      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      setContentView(layout);
      // The layout may itself be the TextView. Otherwise it must hold a TextView with
      // android.R.id.content, or the constructor throws IllegalArgumentException after the content
      // view is already set.
      if (layout instanceof TextView) {
         content = (TextView) layout;
      } else {
         content = (TextView) layout.findViewById(android.R.id.content);
         if (content == null) throw new IllegalArgumentException("layout布局中必须包含id为android.R.id.content的TextView");
      }
      // A transparent background means only the layout's own drawing is visible.
      setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
   }

   public void setText(CharSequence msg) {
      content.setText(msg);
   }
}
