/*
 * Wraps an Android PopupWindow with a shared content view, background, context and window manager.
 * Subclasses set content, call show to configure the window, then place it themselves.
 */
package com.tencent.biz.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import unnamed.PopupOutsideTouchListener;

public class PopupWindows
{
  public PopupWindow popupWindow;
  protected Context context;
  protected WindowManager windowManager;
  protected View contentView;
  protected Drawable background;

  public PopupWindows(Context paramContext)
  {
    this.context = paramContext;
    this.popupWindow = new PopupWindow(paramContext);

    this.popupWindow.setTouchInterceptor(new PopupOutsideTouchListener(this));

    // "window" is the window manager service; PopupMenu uses it for the screen width.
    this.windowManager = ((WindowManager)paramContext.getSystemService("window"));
  }

  protected void show()
  {
    // Content must be set first through setContentView, or this throws.
    if (this.contentView == null)
      throw new IllegalStateException("setContentView was not called with a view to display.");
    // Without a chosen background, an empty BitmapDrawable is used.
    if (this.background == null)
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    else {
      this.popupWindow.setBackgroundDrawable(this.background);
    }
    // -2 is WRAP_CONTENT, so the window sizes to its content.
    this.popupWindow.setWidth(-2);
    this.popupWindow.setHeight(-2);
    this.popupWindow.setTouchable(true);
    this.popupWindow.setFocusable(false);
    // Touchable and outside-touchable but not focusable, so the window behind keeps input focus.
    this.popupWindow.setOutsideTouchable(true);
    this.popupWindow.setContentView(this.contentView);
  }
  public void setContentView(View paramView) {
    this.contentView = paramView;
    this.popupWindow.setContentView(paramView);
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener paramOnDismissListener) {
    this.popupWindow.setOnDismissListener(paramOnDismissListener);
  }
  public void dismiss() {
    this.popupWindow.dismiss();
  }
}
