/*
 * Indicator contract: the three page callbacks have the same signatures as
 * ViewPager.OnPageChangeListener, and setPositionDataList hands over the titles' positions, a list
 * SimulateScroll reads as PositionData.
 */
package com.qq.im.profile.tabIndicator;

import java.util.List;

/** The line under the tab titles: follows the pager and is told where the titles are. */
public interface TabInterface$IPagerIndicator
{
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);

  void setPositionDataList(List list);
}
