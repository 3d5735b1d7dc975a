/*
 * ColorDrawable drawn shifted horizontally by offset pixels; the live bounds rectangle is moved in
 * place for the draw and then restored.
 */
package com.qq.im.activityfeeds;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class ActivityFeedsDividerDrawable
  extends ColorDrawable
{
  int offset;
  
  @Override
  public void draw(Canvas canvas)
  {
    Rect bounds = getBounds();
    bounds.offset(this.offset, 0);
    super.draw(canvas);
    bounds.offset(-this.offset, 0);
  }
}
