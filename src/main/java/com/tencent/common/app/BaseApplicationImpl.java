/*
 * Serves as the process-wide Application. Each constructed or created instance stores itself in
 * sApplication, so the static getters reach it. A static LRU cache holds decoded images up to an
 * eighth of the maximum heap. A lifecycle callback counts started activities for
 * isAppOnForeground. createRuntime builds the per-account runtime, and getRuntime obtains it
 * through waitAppRuntime.
 */
package com.tencent.common.app;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.LruCache;

import com.tencent.mobileqq.app.QQAppInterface;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;

/** The Application of the manifest: the runtime of the signed-in account and the shared image cache. */
public class BaseApplicationImpl
  extends MobileQQ
{
  /**
   * Set both in the constructor and in onCreate; as a static field it is null until the first
   * instance is built.
   */
  public static BaseApplicationImpl sApplication;
  /** Decoded images by key (URL or path); values are Bitmaps or other decoded objects, sized in bytes. */
  public static LruCache<String, Object> sImageCache = new LruCache<String, Object>((int)Math.min(Runtime.getRuntime().maxMemory() / 8L, Integer.MAX_VALUE))
  {
    // Measures Bitmaps in bytes, so the cap of maxMemory/8 is a byte budget; any other value
    // counts as 1. For example, a 256 MB heap gives a 32 MB cap, and a 100x100 ARGB_8888 bitmap
    // counts 40000.
    protected int sizeOf(String key, Object value)
    {
      if ((value instanceof Bitmap)) {
        // The max with 1 keeps every entry at one unit or more, even an empty bitmap.
        return Math.max(1, ((Bitmap)value).getByteCount());
      }
      return 1;
    }
  };

  public BaseApplicationImpl()
  {
    sApplication = this;
  }

  public static BaseApplicationImpl getApplication()
  {
    return sApplication;
  }

  public static BaseApplicationImpl getContext()
  {
    return sApplication;
  }

  /**
   * Incremented by onActivityStarted and decremented by onActivityStopped; nothing else changes
   * it.
   */
  private int startedActivities;

  @Override
  public void onCreate()
  {
    // Set again before super.onCreate(), so code that calls getApplication() while the superclass
    // starts sees this instance.
    sApplication = this;
    super.onCreate();
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
    {
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

      public void onActivityStarted(Activity activity)
      {
        BaseApplicationImpl.this.startedActivities += 1;
      }

      public void onActivityResumed(Activity activity) {}

      public void onActivityPaused(Activity activity) {}

      public void onActivityStopped(Activity activity)
      {
        BaseApplicationImpl.this.startedActivities -= 1;
      }

      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

      public void onActivityDestroyed(Activity activity) {}
    });
  }

  /** True while one of the app's activities is started. */
  public boolean isAppOnForeground()
  {
    return this.startedActivities > 0;
  }

  @Override
  protected AppRuntime createRuntime(String account)
  {
    // Every account's runtime is built here from this application and the account string.
    return new QQAppInterface(this, account);
  }

  /** The runtime of the signed-in account, made on first use. */
  public AppRuntime getRuntime()
  {
    return waitAppRuntime(null);
  }
}
