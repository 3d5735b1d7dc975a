/*
 * An ImageView that, while pressed, drops its alpha and that of a sibling Button to 0.5, then
 * restores both to 1.0 when released.
 */
package com.qq.im.activityfeeds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

public class PressAlphaImageView
  extends ImageView
{
  public PressAlphaImageView(Context paramContext)
  {
    super(paramContext);
  }
  
  public PressAlphaImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    // The parent must be a ViewGroup that holds a Button with this id, or the cast or the setAlpha
    // calls below throw.
    Button localButton = (Button)((ViewGroup)getParent()).findViewById(2131298385);
    if (isPressed())
    {
      setAlpha(0.5F);
      localButton.setAlpha(0.5F);
      return;
    }
    setAlpha(1.0F);
    localButton.setAlpha(1.0F);
  }
}
