/*
 * Callbacks a title receives as the pager moves: selection changes with its index and the tab
 * count, and enter or leave progress as a fraction with the scroll direction.
 */
package com.qq.im.profile.tabIndicator;

/** A tab title: told when it is selected, left or entered. */
public interface TabInterface$IPagerTitleView
{
  void onSelected(int index, int totalCount);

  void onDeselected(int index, int totalCount);

  void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

  void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
