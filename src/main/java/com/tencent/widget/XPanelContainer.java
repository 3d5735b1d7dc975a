/*
 * A LinearLayout whose panel heights live in static fields, shared by every container and kept
 * across instances.
 */
package com.tencent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The chat's bottom area: the input bar and, under it, the open panel. The panel's height is
 * shared by every container: externalPanelHeight for a panel that asks for its own height (the
 * camera), else defaultPanelHeight; panelHeight follows an animated change.
 */
public class XPanelContainer
  extends LinearLayout
{
  /**
   * All three start equal. The other two copy this value only when the class loads, so changing it
   * later leaves them as they were.
   */
  public static int defaultPanelHeight = 600;
  public static int externalPanelHeight = defaultPanelHeight;
  public static int panelHeight = defaultPanelHeight;

  public XPanelContainer(Context context)
  {
    super(context);
  }

  public XPanelContainer(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
