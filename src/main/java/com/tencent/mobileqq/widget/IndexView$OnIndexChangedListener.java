/*
 * Receives the string from IndexView's array at the slot being touched.
 */
package com.tencent.mobileqq.widget;

/** Hears the letter under the finger on an index bar. */
public interface IndexView$OnIndexChangedListener
{
  void onIndexChanged(String title);
}
