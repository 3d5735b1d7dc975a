/*
 * A title view that also reports its content rectangle, so an indicator can span the text rather
 * than the whole title.
 */
package com.qq.im.profile.tabIndicator;

/** A tab title that tells the bounds of its content, which the indicator line spans. */
public interface TabInterface$IMeasurablePagerTitleView
  extends TabInterface$IPagerTitleView
{
  int getContentLeft();

  int getContentTop();

  int getContentRight();

  int getContentBottom();
}
