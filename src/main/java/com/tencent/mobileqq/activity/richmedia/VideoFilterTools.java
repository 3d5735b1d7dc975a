package com.tencent.mobileqq.activity.richmedia;

import android.content.Context;
import android.preference.PreferenceManager;

import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import java.util.HashMap;

/**
 * The capture filters known by name, the filter applied on each capture scene, and the
 * clean-cache mark of the capture resources.
 */
public class VideoFilterTools
{
  private static final VideoFilterTools INSTANCE = new VideoFilterTools();
  private final HashMap<String, FilterDesc> filters = new HashMap<String, FilterDesc>();
  private final HashMap<Integer, FilterDesc> applied = new HashMap<Integer, FilterDesc>();

  public static VideoFilterTools getInstance()
  {
    return INSTANCE;
  }

  /** Whether the capture resources are to be wiped once (the mark is set when the app updates). */
  public static boolean needCleanCache(Context context)
  {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("capture_need_clean_cache", false);
  }

  public static void markCacheCleaned(Context context)
  {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("capture_need_clean_cache", false).commit();
  }

  public void addFilterDesc(FilterDesc desc)
  {
    synchronized (this.filters)
    {
      this.filters.put(desc.name, desc);
    }
  }

  public FilterDesc getFilterDesc(String name)
  {
    synchronized (this.filters)
    {
      return this.filters.get(name);
    }
  }

  public void setFilter(int captureScene, FilterDesc desc)
  {
    synchronized (this.applied)
    {
      if (desc == null) {
        this.applied.remove(captureScene);
      } else {
        this.applied.put(captureScene, desc);
      }
    }
  }

  public FilterDesc getFilter(int captureScene)
  {
    synchronized (this.applied)
    {
      return this.applied.get(captureScene);
    }
  }
}
