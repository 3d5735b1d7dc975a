/*
 * Keeps one shared registry of capture filters. Filters are registered by name, and scenes
 * (integer keys) get ordered filter lists through setFilter, addFilters or applyFilter, which
 * looks a template item's filter names up in the registry. The name registry and the scene map
 * each lock on their own map, so calls from several threads do not block each other across the
 * two. The flow camera's currentFilter and page index are plain fields that prepare and release
 * reset.
 */
package com.tencent.mobileqq.activity.richmedia;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.qq.im.capture.data.QIMTemplateItem;
import com.tencent.av.opengl.effects.EffectFilterTools$FilterDesc;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * The capture filters known by name, the filters applied on each capture scene (in order; the
 * first is the scene's filter), the editor they apply to, and the clean-cache mark of the capture
 * resources.
 */
public class VideoFilterTools
{
  private static final VideoFilterTools INSTANCE = new VideoFilterTools();
  /**
   * Keyed by each filter's name, so registering a second filter with the same name replaces the
   * first.
   */
  private final HashMap<String, FilterDesc> filters = new HashMap<String, FilterDesc>();
  /**
   * Ordered filter list per scene; a scene with no filters has no key rather than an empty list.
   */
  private final HashMap<Integer, ArrayList<FilterDesc>> applied = new HashMap<Integer, ArrayList<FilterDesc>>();
  /** The editor whose edit the filters apply to, while one is open. */
  private EditVideoPartManager partManager;
  /** The flow camera's filter: the one its pager shows (null none), and the pager's page. */
  public EffectFilterTools$FilterDesc currentFilter;
  private int currentIndex;

  public static VideoFilterTools getInstance()
  {
    return INSTANCE;
  }

  /** Whether the capture resources are to be wiped once (the mark is set when the app updates). */
  public static boolean needCleanCache(Context context)
  {
    // Reads false when the flag was never written.
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("capture_need_clean_cache", false);
  }

  public static void markCacheCleaned(Context context)
  {
    // commit writes the flag synchronously; its boolean result is not checked.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("capture_need_clean_cache", false).commit();
  }

  public void addFilterDesc(FilterDesc desc)
  {
    synchronized (this.filters)
    {
      this.filters.put(desc.name, desc);
    }
  }

  /** The known filter whose id is id, or null. */
  public FilterDesc getFilterDesc(int id)
  {
    synchronized (this.filters)
    {
      // Linear scan over the values; if two filters share an id, which one comes back depends on
      // HashMap iteration order.
      for (FilterDesc desc : this.filters.values()) {
        if (desc.id == id) {
          return desc;
        }
      }
      return null;
    }
  }

  public void setPartManager(EditVideoPartManager partManager)
  {
    this.partManager = partManager;
  }

  /** The context of the editor the filters apply to, else the application's. */
  public Context getContext()
  {
    // Reading the field once keeps the null check and the call on the same manager even if another
    // thread changes it.
    EditVideoPartManager manager = this.partManager;
    return (manager != null) && (manager.ui != null) ? manager.ui.getActivityContext() : BaseApplicationImpl.getContext();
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
      // A null filter clears the scene; otherwise the scene's list is replaced by one that holds
      // only desc.
      if (desc == null) {
        this.applied.remove(captureScene);
      } else {
        ArrayList<FilterDesc> list = new ArrayList<FilterDesc>();
        list.add(desc);
        this.applied.put(captureScene, list);
      }
    }
  }

  public FilterDesc getFilter(int captureScene)
  {
    synchronized (this.applied)
    {
      ArrayList<FilterDesc> list = this.applied.get(captureScene);
      return (list == null) || list.isEmpty() ? null : list.get(0);
    }
  }

  /** The filters applied on the scene, in order. */
  public List<FilterDesc> getFilters(int captureScene)
  {
    synchronized (this.applied)
    {
      ArrayList<FilterDesc> list = this.applied.get(captureScene);
      // Returns a copy, so a caller that changes the list cannot change the stored one.
      return list == null ? new ArrayList<FilterDesc>() : new ArrayList<FilterDesc>(list);
    }
  }

  /** Puts filters after those the scene has, or in their place when keep is false. */
  public void addFilters(int captureScene, List<FilterDesc> filters, boolean keep)
  {
    synchronized (this.applied)
    {
      // With keep, the stored list itself is appended to; without it, a fresh list replaces it.
      // Example: the scene holds [A], and adding [B, A, null] gives [A, B] with keep and [B, A]
      // without.
      ArrayList<FilterDesc> list = keep ? this.applied.get(captureScene) : null;
      if (list == null) {
        list = new ArrayList<FilterDesc>();
      }
      for (FilterDesc desc : filters) {
        // Nulls and filters already present (by equals) are skipped, so each filter appears once.
        if ((desc != null) && !list.contains(desc)) {
          list.add(desc);
        }
      }
      // An empty result removes the scene, which keeps the rule that no scene has an empty list.
      if (list.isEmpty()) {
        this.applied.remove(captureScene);
      } else {
        this.applied.put(captureScene, list);
      }
    }
  }

  /** The scene takes the known filters of a filter category item (none for no item). */
  public void applyFilter(QIMTemplateItem item, Activity activity, int captureScene)
  {
    ArrayList<FilterDesc> filters = new ArrayList<FilterDesc>();
    JSONArray names = item == null ? null : item.filterParams;
    for (int i = 0; (names != null) && (i < names.length()); i++) {
      // Names that are not registered map to null, which addFilters drops. The lookup takes the
      // filters lock on its own before addFilters takes the applied lock, so the two locks never
      // nest.
      filters.add(getFilterDesc(names.optString(i)));
    }
    // keep is false, so the item's filters replace whatever the scene had, and a null item clears
    // the scene.
    addFilters(captureScene, filters, false);
  }

  public void setCurrentIndex(int index)
  {
    this.currentIndex = index;
  }

  public void setFilter(EffectFilterTools$FilterDesc desc)
  {
    this.currentFilter = desc;
  }

  public void clearFilter()
  {
    this.currentFilter = null;
  }

  /** The flow camera opens: its filter starts from none on the first page. */
  public void prepare()
  {
    this.currentFilter = null;
    this.currentIndex = 0;
  }

  /** Drops the filters applied on the capture scenes. */
  public void clear()
  {
    synchronized (this.applied)
    {
      this.applied.clear();
    }
  }

  /** The flow camera closes: its filter goes, and the filters known by name are forgotten. */
  public void release()
  {
    // The scene lists stay as they are; clear drops those.
    this.currentFilter = null;
    synchronized (this.filters)
    {
      this.filters.clear();
    }
  }
}
