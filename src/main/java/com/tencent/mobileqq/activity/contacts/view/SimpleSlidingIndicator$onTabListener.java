/*
 * Called after the tapped tab is highlighted; the indicator ignores the return value.
 */
package com.tencent.mobileqq.activity.contacts.view;

public interface SimpleSlidingIndicator$onTabListener
{
  /** A tab was chosen: isFirst when it was not the current one before. */
  int onTabSelected(int position, boolean isFirst);
}
