/*
 * Wraps View.setImportantForAccessibility with a yes/no switch.
 */
package com.tencent.mobileqq.util;

import android.view.View;

/** Accessibility switches of single views. */
public class AccessibilityUtil
{
  /** Whether the screen reader speaks the view by itself. */
  public static void setImportantForAccessibility(View view, boolean important)
  {
    // NO affects only this view; its children keep their own setting.
    view.setImportantForAccessibility(important ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
  }
}
