/*
 * A plain View with only the two standard constructors; it draws nothing of its own and takes its
 * size from its layout parameters.
 */
package com.tencent.widget.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The spacer under an immersive status bar: as tall as the status bar when the screen draws under it. */
public class ImmersiveTitleBar2 extends View
{
  public ImmersiveTitleBar2(Context context)
  {
    super(context);
  }

  public ImmersiveTitleBar2(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
