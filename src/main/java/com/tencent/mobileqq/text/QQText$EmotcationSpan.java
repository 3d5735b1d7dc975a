/*
 * A plain ImageSpan subclass; the drawable's bounds, set by the caller, decide the size drawn.
 */
package com.tencent.mobileqq.text;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An emoticon shown as an image within a QQText. */
public class QQText$EmotcationSpan extends ImageSpan
{
  public QQText$EmotcationSpan(Drawable drawable)
  {
    super(drawable);
  }
}
