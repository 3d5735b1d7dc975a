/*
 * Returns a tab's PositionData by index. For an index past either end it returns a new one,
 * shifted horizontally from the nearest edge tab by whole multiples of that tab's width, with the
 * same top and bottom.
 */
package com.qq.im.profile.tabIndicator;

import java.util.List;

/** The position of a tab by index; an index past either end is placed one tab width further out. */
public class SimulateScroll
{
  public static PositionData getPositionData(List list, int index)
  {
    if ((index >= 0) && (index < list.size())) {
      return (PositionData)list.get(index);
    }
    PositionData edge;
    int offset;
    if (index < 0) {
      edge = (PositionData)list.get(0);
      offset = index;
    } else {
      edge = (PositionData)list.get(list.size() - 1);
      // Example: with 3 tabs whose last has left 200 and right 300, index 4 gives offset 2 and
      // shift 200, so left 400 and right 500. The list must not be empty.
      offset = index - list.size() + 1;
    }
    PositionData data = new PositionData();
    int shift = offset * edge.width();
    data.left = edge.left + shift;
    data.top = edge.top;
    data.right = edge.right + shift;
    data.bottom = edge.bottom;
    data.contentLeft = edge.contentLeft + shift;
    data.contentTop = edge.contentTop;
    data.contentRight = edge.contentRight + shift;
    data.contentBottom = edge.contentBottom;
    return data;
  }
}
