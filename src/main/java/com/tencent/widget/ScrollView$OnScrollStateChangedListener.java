/*
 * Callback carrying the ScrollView's scroll y at the moment scrolling stops.
 */
package com.tencent.widget;

/** Told when a ScrollView's scrolling stops, with its scroll y. */
public interface ScrollView$OnScrollStateChangedListener
{
  void onScrollStopped(int scrollY);
}
