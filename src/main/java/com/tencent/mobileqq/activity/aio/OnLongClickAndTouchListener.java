package com.tencent.mobileqq.activity.aio;

import android.view.View;

/** Takes the long clicks and touches of the chat's bubbles. */
public interface OnLongClickAndTouchListener
  extends View.OnLongClickListener, View.OnTouchListener
{
}
