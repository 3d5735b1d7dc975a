/*
 * Is a frame that centres an indeterminate spinner inside itself; it fills whatever its own layout
 * params give it.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The stories' loading cover: a spinner in the middle of whatever it covers.
 */
public class DovStoryLoadingView
  extends FrameLayout
{
  public DovStoryLoadingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    ProgressBar spinner = new ProgressBar(context);
    spinner.setIndeterminate(true);
    // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size in the middle of the
    // frame.
    addView(spinner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
  }
}
