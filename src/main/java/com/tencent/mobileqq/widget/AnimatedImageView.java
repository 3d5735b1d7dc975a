/*
 * Thin ImageView subclass with the two usual constructors and no behaviour of its own beyond
 * ImageView.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view whose drawable (an animation such as a progress spinner) runs while it is shown. */
public class AnimatedImageView
  extends ImageView
{
  public AnimatedImageView(Context context)
  {
    super(context);
  }

  public AnimatedImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
