/*
 * Two constructors, one for code and one for inflation from a layout with attributes, both passing
 * straight to StoryNickTextView, which supplies all the display behavior.
 */
package com.tencent.biz.qqstory.playvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.biz.qqstory.view.widget.StoryNickTextView;

/** The owner's name in the player's top bar. */
public class NewStoryPlayNickTextView
  extends StoryNickTextView
{
  public NewStoryPlayNickTextView(Context context)
  {
    super(context);
  }

  public NewStoryPlayNickTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
}
