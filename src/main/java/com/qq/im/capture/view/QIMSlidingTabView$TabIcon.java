/*
 * A plain data holder that setTabIcons reads when it builds each tab.
 */
package com.qq.im.capture.view;

/** One tab of a QIMSlidingTabView: its text and whether it shows a red dot. */
public class QIMSlidingTabView$TabIcon
{
  public String text;
  public boolean showRedDot;
}
