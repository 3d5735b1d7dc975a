/*
 * A plain FrameLayout with no behaviour of its own, passed to the bubble builders.
 */
package com.tencent.mobileqq.activity.aio.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The layer above the chat list in which bubble animations play. */
public class AIOAnimationConatiner
  extends FrameLayout
{
  public AIOAnimationConatiner(Context context)
  {
    super(context);
  }

  /**
   * Layout inflation uses this constructor when the container is declared in XML.
   */
  public AIOAnimationConatiner(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
