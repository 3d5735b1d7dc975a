/*
 * Image view that drops to half opacity while pressed and returns to full opacity on release; the
 * three constructors only pass their arguments to ImageView.
 */
package com.tencent.mobileqq.activity.aio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AIOToolPanelImageView
  extends ImageView
{
  public AIOToolPanelImageView(Context paramContext)
  {
    super(paramContext);
  }
  
  public AIOToolPanelImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public AIOToolPanelImageView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  protected void dispatchSetPressed(boolean paramBoolean)
  {
    super.dispatchSetPressed(paramBoolean);
    // This runs after the superclass on each pressed change: pressed true gives alpha 0.5, and
    // false gives 1.0.
    setAlpha(!paramBoolean ? 1.0F : 0.5F);
  }
}
