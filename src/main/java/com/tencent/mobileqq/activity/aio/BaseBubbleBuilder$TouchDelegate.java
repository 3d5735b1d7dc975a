/*
 * Lets a bubble's content take raw touches and draw or undo its own pressed look; getTouchDelegate
 * in BaseBubbleBuilder returns null by default.
 */
package com.tencent.mobileqq.activity.aio;

import android.view.MotionEvent;
import android.view.View;

/** A bubble's content that draws its own pressed state. */
public interface BaseBubbleBuilder$TouchDelegate
{
  void onTouch(View view, MotionEvent event);

  void onPressedChanged(View view, boolean restore);
}
