/*
 * Ordered filter list, filled directly through the public field; getFilter reads by position, and
 * ArrayList.get throws for an index outside the list.
 */
package com.tencent.mobileqq.activity.richmedia;

import com.tencent.mobileqq.richmedia.capture.data.FilterDesc;

import java.util.ArrayList;

/** The filters a capture combo applies together, in order. */
public class VideoFilterTools$ComboFilterData
{
  public final ArrayList<FilterDesc> filters = new ArrayList<FilterDesc>();

  public FilterDesc getFilter(int index)
  {
    return this.filters.get(index);
  }
}
