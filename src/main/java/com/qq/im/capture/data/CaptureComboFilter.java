/*
 * Wraps a FilterDesc as a combo piece and offers static helpers. The helpers turn a template's
 * filter names into pieces or push filters straight to VideoFilterTools. Instance apply and
 * unapply change the filter of one capture scene only.
 */
package com.qq.im.capture.data;

import android.app.Activity;
import android.content.Context;

import com.qq.im.capture.QIMManager;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;
import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/** A filter piece of a combo: applying it sets its filter on the capture scene. Always ready. */
public class CaptureComboFilter
  extends CaptureComboBase
{
  public FilterDesc filterDesc;

  public CaptureComboFilter(FilterDesc filterDesc)
  {
    super(filterDesc);
    this.filterDesc = filterDesc;
  }

  /** The filters a template names in its filter params, as far as they are known. */
  public static ArrayList fromTemplate(QIMTemplateItem item)
  {
    ArrayList result = new ArrayList();
    // No filter params gives an empty list, never null.
    JSONArray names = item.filterParams;
    if (names == null) {
      return result;
    }
    for (int i = 0; i < names.length(); i++)
    {
      // A name that cannot be resolved is skipped, so the list can be shorter than the name array;
      // the order is kept.
      FilterDesc desc = VideoFilterTools.getInstance().getFilterDesc(names.optString(i));
      if (desc != null) {
        result.add(new CaptureComboFilter(desc));
      }
    }
    return result;
  }

  /**
   * Applies filters (FilterDesc) together on the scene: after the scene's own filters when keep is
   * set, else in their place.
   */
  public static void applyFilters(List filters, int captureScene, boolean keep)
  {
    // Unchecked cast: every element must be a FilterDesc, not a CaptureComboFilter.
    VideoFilterTools.getInstance().addFilters(captureScene, (List<FilterDesc>)filters, keep);
  }

  /**
   * Applies the known filter of id filterId on the capture scene in use (the combo manager's),
   * after the scene's own filters when keep is set; an unknown id applies nothing.
   */
  public static void applyFilter(Context context, int filterId, boolean keep)
  {
    FilterDesc desc = VideoFilterTools.getInstance().getFilterDesc(filterId);
    if (desc != null) {
      // Reads the combo manager's current captureScene, so this call can create the combo manager
      // through QIMManager on first use.
      applyFilters(Collections.singletonList(desc), ((CaptureComboManager)QIMManager.getInstance().getManager(5)).captureScene, keep);
    }
  }

  @Override
  public int onPrepare()
  {
    // There is nothing to fetch, so both prepare and state report 3 (ready).
    return 3;
  }

  @Override
  public int queryState()
  {
    return 3;
  }

  @Override
  public float getProgress()
  {
    return 1.0F;
  }

  @Override
  public int apply(Activity activity, int captureScene)
  {
    VideoFilterTools.getInstance().setFilter(captureScene, this.filterDesc);
    return 0;
  }

  @Override
  public void unapply(Activity activity, int captureScene)
  {
    // Clears the filter only if this exact FilterDesc object is still set, so a filter applied
    // later by another piece stays in place.
    if (VideoFilterTools.getInstance().getFilter(captureScene) == this.filterDesc) {
      VideoFilterTools.getInstance().setFilter(captureScene, null);
    }
  }

  @Override
  public int getOrder()
  {
    return 1;
  }

  @Override
  public String toString()
  {
    return "Filter@" + this.filterDesc;
  }
}
