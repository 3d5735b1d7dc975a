/*
 * Provides a single shared instance for device-specific intent changes. Here the check always
 * reports that no change is needed, and both adapt methods leave the intent untouched.
 */
package com.tencent.mobileqq.utils.kapalaiadapter;

import android.content.Intent;
import android.graphics.Bitmap;

/** Device adaptations of intents; none is needed on the devices this build knows. */
public class KapalaiAdapterUtil
{
  private static final KapalaiAdapterUtil INSTANCE = new KapalaiAdapterUtil();

  public static KapalaiAdapterUtil getInstance()
  {
    return INSTANCE;
  }

  public boolean isCallAdaptNeeded()
  {
    // Always false, so callers that check it first never call the adapt methods.
    return false;
  }

  public void adaptCallIntent(Intent intent) {}

  public void adaptShortcutIntent(Intent intent) {}

  /** The launcher icon at size x size. */
  public Bitmap scaleShortcutIcon(Bitmap icon, int size)
  {
    // Always returns a square size×size bitmap with filtering, so a non-square icon is stretched
    // to fit.
    return Bitmap.createScaledBitmap(icon, size, size, true);
  }
}
