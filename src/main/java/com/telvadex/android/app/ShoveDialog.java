package com.telvadex.android.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telvadex.android.R;
import com.telvadex.android.utils.PhoneUtils;

/**
 * 自定义样式的dialog
 *
 */
public class ShoveDialog extends Dialog {

   /**
    * Static and shared: each getLoadingDialog call replaces it, so setDialogText on any instance
    * updates the most recently created loading dialog. It is cleared when that dialog is dismissed.
    */
   public static TextView titleTxtv;

   /**
    * 加载中的进度dialog
    *
    * @param context  上下文
    * @param loadText 加载提示语(文本或字符串资源id)
    * @return 返回创建好的一个进度条dialog
    */
   public static Dialog getLoadingDialog(Context context, Object loadText) {
      Dialog loadingDialog = new Dialog(context, R.style.netLoadingDialog);
      loadingDialog.setCancelable(false);// 不可以用“返回键”取消
      loadingDialog.setContentView(R.layout.custom_progress_dialog);// 设置布局
      Window window = loadingDialog.getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      // The width is the screen width minus 100dp, e.g. 1080px minus 300px at 3x density gives
      // 780px. lp is the window's live attributes object.
      lp.width = PhoneUtils.getScreenWidth(context) - PhoneUtils.dpToPx(context, 100);//设置宽度;
      window.setGravity(Gravity.CENTER_VERTICAL);
      titleTxtv = (TextView) loadingDialog.findViewById(R.id.dialog_tv);
      if (loadText instanceof String)
         titleTxtv.setText((String) loadText);
      if (loadText instanceof Integer)
         titleTxtv.setText((int) loadText);
      loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialog) {
            // 关闭后不再持有它的视图(和它所在的界面)
            if (titleTxtv == ((Dialog) dialog).findViewById(R.id.dialog_tv))
               titleTxtv = null;
         }
      });

      return loadingDialog;
   }

   /**
    * An instance method that acts on the static loading-dialog text, not on this dialog.
    */
   public void setDialogText(String text) {
      if (titleTxtv != null)
         titleTxtv.setText(text);
   }

   /**
    * 置信OK 取消 都有响应
    *
    * @param msg 提示消息
    * @param ok  确认回调
    * @return dialog
    */
   public static Dialog showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener ok) {
      Dialog dialog = new Builder(context).
         setMessage(msg).setPositiveButton("确定", ok).setNegativeButton("取消", null).createDialog();
      dialog.show();
      return dialog;
   }

   /**
    * 置信OK 取消 都有响应
    *
    * @param msg    提示消息
    * @param ok     确认回调
    * @param cancel 取消回调
    * @return dialog
    */
   public static Dialog showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener ok,
                                          DialogInterface.OnClickListener cancel) {
      // A null title leaves the title panel in its layout default state.
      return showConfirmDialog(context, null, msg, ok, cancel);
   }

   /**
    * 置信OK 取消 都有响应
    *
    * @param title  标题
    * @param msg    提示消息
    * @param ok     确认回调
    * @param cancel 取消回调
    * @return dialog
    */
   public static Dialog showConfirmDialog(Context context, String title, String msg,
                                          DialogInterface.OnClickListener ok,
                                          DialogInterface.OnClickListener cancel) {
      Dialog dialog = new Builder(context).
         setTitle(title).setMessage(msg).setPositiveButton("确定", ok).setNegativeButton("取消", cancel).createDialog();
      dialog.show();
      return dialog;
   }

   public static Dialog showConfirmDialog(Context context, String msg, String okText, DialogInterface.OnClickListener ok,
                                          String cancelText, DialogInterface.OnClickListener cancel) {
      Dialog dialog = new Builder(context).
         setMessage(msg).setPositiveButton(okText, ok).setNegativeButton(cancelText, cancel).createDialog();
      dialog.show();
      return dialog;
   }

   /**
    * 提示消息 仅携带提示和确认
    *
    * @param context
    * @param msg
    * @param ok      确认回调
    */
   public static Dialog showMessageDialog(Context context, String msg, DialogInterface.OnClickListener ok) {
      Dialog dialog = new Builder(context).
         setMessage(msg).setPositiveButton("确定", ok).createDialog();
      dialog.show();
      return dialog;
   }

   public static Dialog showMessageDialog(Context context, String msg, DialogInterface.OnDismissListener dismiss) {
      Dialog dialog = new Builder(context).
         setMessage(msg).setPositiveButton("确定", null).createDialog();
      dialog.setOnDismissListener(dismiss);
      dialog.show();
      return dialog;
   }

   /**
    * 提示消息 仅携带提示和确认
    *
    * @param context
    * @param msg
    */
   public static Dialog showMessageDialog(Context context, String msg) {
      Dialog dialog = new Builder(context).setMessage(msg).setPositiveButton("确定", null).createDialog();
      dialog.show();
      return dialog;
   }

   /**
    * 定制View 带有确认按钮
    *
    * @param context
    * @param custom 自定制的View
    * @param action 操作(完成|确认)回调
    */
   public static Dialog showViewDialog(Context context, View custom, DialogInterface.OnClickListener action) {
      Dialog dialog = new Builder(context).
         setCustomView(custom).setPositiveButton("确定", action).createDialog();
      dialog.show();
      return dialog;
   }


   /**
    * 定制View 不带按钮
    *
    * @param context
    * @param custom 自定制的View
    */
   public static Dialog showViewDialog(Context context, View custom) {
      Dialog dialog = new Builder(context).setCustomView(custom).createDialog();
      dialog.show();
      return dialog;
   }

   /**
    * 定制View 带标题 不带按钮
    *
    * @param context
    * @param title   标题
    * @param custom  自定制的View
    */
   public static Dialog showViewDialog(Context context, String title, View custom) {
      Dialog dialog = new Builder(context).setTitle(title).setCustomView(custom).createDialog();
      dialog.show();
      return dialog;
   }

   /**
    * Creates a dialog window that uses the default dialog theme.
    * <p/>
    * The supplied {@code context} is used to obtain the default theme.
    *
    * @param context the context in which the dialog should run
    */
   public ShoveDialog(Context context) {
      this(context, 0);
   }

   /**
    * Creates a dialog window that uses a custom dialog style.
    * <p/>
    * The supplied {@code context} is used to obtain the window manager and
    * base theme used to present the dialog.
    *
    * @param context the context in which the dialog should run
    * @param theme   a style resource describing the theme to use for the
    *                window, or 0 to use the default dialog theme
    */
   public ShoveDialog(Context context, int theme) {
      super(context, theme);
   }

   /**
    * Every button dismisses after its callback. Text set to null removes that button, and when
    * both are null the whole button container is hidden.
    */
   public static class Builder {
      private Context context;
      private String message;
      private String title;
      private View customView;
      private String positiveText;
      private String negativeText;
      private OnClickListener positive;
      private OnClickListener negative;
      private int theme;
      /**
       * Zero means the default shove_dialog layout. Any replacement must supply the same view ids
       * used in createDialog.
       */
      private int layoutRes;

      /**
       * Initializes a new builder object that can be used to create dialogs.
       *
       * @param context The current context
       */
      public Builder(Context context) {
         this(context, R.style.base_shove_dialog);
      }

      /**
       * 指定style
       *
       * @param context
       * @param theme   style
       */
      public Builder(Context context, int theme) {
         this.context = context;
         this.theme = theme;
      }

      public Builder setLayout(int layout) {
         this.layoutRes = layout;
         return this;
      }

      /**
       * 设置文本内容
       *
       * @param message 文本数据
       * @return builder
       */
      public Builder setMessage(String message) {
         this.message = message;
         return this;
      }

      /**
       * 设置文本内容 如果是{@link Integer} 则作为资源id处理
       *
       * @param ids 文本资源id
       * @return builder
       */
      public Builder setMessage(int ids) {
         // getString gives the plain text, also of a styled resource. The same applies to the other
         // int overloads.
         this.message = context.getString(ids);
         return this;
      }

      /**
       * 设置标题
       *
       * @param title 标题数据
       * @return builder
       */
      public Builder setTitle(int title) {
         this.title = context.getString(title);
         return this;
      }

      /**
       * 设置标题
       *
       * @param title 标题数据
       * @return builder
       */
      public Builder setTitle(String title) {
         this.title = title;
         return this;
      }

      /**
       * 如果自定制的view 则无内置
       *
       * @param customView 自定制的view
       * @return builder
       */
      public Builder setCustomView(View customView) {
         // When set, the built-in message view's parent is hidden and this view goes into the
         // content panel. The view must not already have a parent.
         this.customView = customView;
         return this;
      }

      /**
       * 积极性按钮，例如确定
       *
       * @param positiveButtonText 文本内容
       * @param listener           回调
       * @return builder
       */
      public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
         positiveText = context.getString(positiveButtonText);
         this.positive = listener;
         return this;
      }

      /**
       * 积极性按钮，例如确定
       *
       * @param positiveButtonText 文本内容
       * @param listener           回调
       * @return builder
       */
      public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
         positiveText = positiveButtonText;
         this.positive = listener;
         return this;
      }

      /**
       * 消极性按钮，例如取消
       *
       * @param negativeButtonText 文本内容
       * @param listener           回调
       * @return builder
       */
      public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
         negativeText = context.getString(negativeButtonText);
         this.negative = listener;
         return this;
      }

      /**
       * 消极性按钮，例如取消
       *
       * @param negativeButtonText 文本内容
       * @param listener           回调
       * @return builder
       */
      public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
         negativeText = negativeButtonText;
         this.negative = listener;
         return this;
      }

      /**
       * 创建dialog
       *
       * @return dialog
       */
      public ShoveDialog createDialog() {
         if (layoutRes == 0) layoutRes = R.layout.shove_dialog;
         LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View view = inflater.inflate(layoutRes, null);
         final ShoveDialog dialog = new ShoveDialog(context, theme);
         dialog.setContentView(view);
         TextView tvTitle = (TextView) view.findViewById(android.R.id.title);
         TextView tvMessage = (TextView) view.findViewById(android.R.id.message);
         // The naming is swapped: button1 is the negative button and button2 is the positive one.
         Button btnNegative = (Button) view.findViewById(android.R.id.button1);
         Button btnPositive = (Button) view.findViewById(android.R.id.button2);
         ViewGroup panelContent = (ViewGroup) view.findViewById(android.R.id.content);
         if (customView != null) {
            panelContent.addView(customView);
            panelContent.setVisibility(View.VISIBLE);
            ((ViewGroup) tvMessage.getParent()).setVisibility(View.GONE);
         } else {
            tvMessage.setText(message);
         }
         if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            ((ViewGroup) tvTitle.getParent()).setVisibility(View.VISIBLE);
         }

         // Both texts null: no buttons at all, so the dialog closes only by back or an outside
         // touch, as the theme allows.
         if (positiveText == null && negativeText == null) {
            view.findViewById(R.id.dialog_btn_container).setVisibility(View.GONE);
         } else {

            // A positive-only dialog uses button3's single-button row when the layout has one;
            // otherwise it falls through and hides the negative button.
            if (positiveText != null && negativeText == null) {
               Button btnSingle = (Button) view.findViewById(android.R.id.button3);
               if (btnSingle != null) {
                  ((View) btnPositive.getParent()).setVisibility(View.GONE);
                  ((View) btnSingle.getParent()).setVisibility(View.VISIBLE);
                  btnSingle.setText(positiveText);
                  btnSingle.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                        if (positive != null) {
                           positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        // Dismiss runs after the callback, so the callback still sees the dialog
                        // as showing.
                        dialog.dismiss();
                     }
                  });
                  // 只有确认按钮时使用单按钮布局
                  return dialog;
               }
            }

            if (positiveText != null) {
               btnPositive.setText(positiveText);
               btnPositive.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     if (positive != null) {
                        positive.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                     }
                     dialog.dismiss();
                  }
               });
            } else {
               btnPositive.setVisibility(View.GONE);
            }

            if (negativeText != null) {
               btnNegative.setText(negativeText);
               btnNegative.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     if (negative != null) {
                        negative.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                     }
                     dialog.dismiss();
                  }
               });
            } else {
               btnNegative.setVisibility(View.GONE);
            }
         }
         return dialog;
      }
   }

   /**
    * 创建适合dialog的布局params(竖屏宽度90%,横屏宽度80%)
    *
    * @param dialog
    * @return
    */
   public static WindowManager.LayoutParams createLayoutParams(Dialog dialog) {
      // Needs an owner activity; a dialog built from the Builder has none unless setOwnerActivity
      // was called, and then this throws NullPointerException.
      Activity context = dialog.getOwnerActivity();
      // 获取屏幕方向
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      // A square screen counts as landscape. For example, 1080 by 1920 is portrait, so the width
      // becomes 0.9 times 1080, which is 972.
      boolean isPortrait = metrics.widthPixels < metrics.heightPixels;
      float widthPercent = isPortrait ? 0.9f : 0.8f;
      int width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthPercent);

      WindowManager.LayoutParams values = new WindowManager.LayoutParams();
      // The dialog's current attributes are copied so only width and height change, and the caller
      // must apply the result.
      values.copyFrom(dialog.getWindow().getAttributes());

      values.width = width;
      values.height = WindowManager.LayoutParams.WRAP_CONTENT;
      return values;
   }
}
