package com.tencent.mobileqq.utils.kapalaiadapter;

import android.content.Intent;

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
    return false;
  }

  public void adaptCallIntent(Intent intent) {}
}
