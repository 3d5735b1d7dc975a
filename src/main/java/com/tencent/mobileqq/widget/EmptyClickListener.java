/*
 * Setting it on a view also makes that view clickable, and that is what lets it swallow taps.
 */
package com.tencent.mobileqq.widget;

import android.view.View;

/**
 * Takes a click and does nothing with it, so a view over others keeps its taps from reaching them.
 */
public class EmptyClickListener implements View.OnClickListener
{
  @Override
  public void onClick(View v)
  {
  }
}
