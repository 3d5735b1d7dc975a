/*
 * Adds only a static flag to the base tab; because the flag is static, it holds one value for the
 * whole process, not one per instance.
 */
package com.qq.im.capture.view;

import android.content.Context;

/** The music tab of the capture panel; isActive tells whether it is the tab in use (the capture part clears it when the screen pauses). */
public class MusicProviderView
  extends ProviderView
{
  public static boolean isActive;

  public MusicProviderView(Context context)
  {
    super(context);
  }
}
