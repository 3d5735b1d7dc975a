/*
 * Holds the capture screen's panel and control views and a limit-time flag. Each view is switched
 * between VISIBLE and GONE, and a null view is skipped.
 */
package com.qq.im.capture;

import android.view.View;

/**
 * The capture screen's layout as the parts see it: the provider panel, the capture controls, and
 * whether the capture is time-limited (a template of category 4).
 */
public class QIMCaptureController$CaptureLayout
{
  private final View panel;
  private final View controls;
  private boolean limitTimeEnabled;

  public QIMCaptureController$CaptureLayout(View panel, View controls)
  {
    this.panel = panel;
    this.controls = controls;
  }

  public void setPanelVisible(boolean visible)
  {
    if (this.panel != null) {
      // GONE rather than INVISIBLE, so a hidden view also gives up its room in the layout.
      this.panel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void setControlsVisible(boolean visible)
  {
    if (this.controls != null) {
      this.controls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  public void setLimitTimeEnable(boolean enabled)
  {
    this.limitTimeEnabled = enabled;
  }

  public boolean isLimitTimeEnabled()
  {
    return this.limitTimeEnabled;
  }
}
