/*
 * A filter-category set that adds no behaviour to ComboSet.
 */
package com.qq.im.capture.data;

/** The combo pieces of a filter category item: its filters. */
public class FilterSet
  extends ComboSet
{
  public FilterSet(Object filterItem)
  {
    super(filterItem);
  }
}
