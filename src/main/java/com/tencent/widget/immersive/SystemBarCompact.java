/*
 * Holds a dialog window's status-bar settings, taken at construction. init applies the colour
 * once, and only when a window exists and translucent is set.
 */
package com.tencent.widget.immersive;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Window;

/**
 * The status bar of a window whose content is drawn under a translucent bar: its colour, applied
 * by init (a drawable set in its place is kept for the bar).
 */
public class SystemBarCompact
{
  private final Window window;
  private final boolean translucent;
  private final int statusBarColor;
  private Drawable statusBarDrawable;

  public SystemBarCompact(Dialog dialog, boolean translucent, int statusBarColor)
  {
    // Read once here; a dialog without a window leaves this null, and init then does nothing.
    this.window = dialog.getWindow();
    this.translucent = translucent;
    this.statusBarColor = statusBarColor;
  }

  public void setStatusBarDrawable(Drawable drawable)
  {
    this.statusBarDrawable = drawable;
  }

  public void init()
  {
    if (this.window == null || !this.translucent) {
      return;
    }
    this.window.setStatusBarColor(this.statusBarColor);
  }
}
