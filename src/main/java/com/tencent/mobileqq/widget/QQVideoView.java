/*
 * Changes measurement only. When setDimension has given a positive width and height, those pixel
 * sizes are used as they are, ignoring the parent's constraints and the video's own size;
 * otherwise VideoView measures as usual.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The platform video view, measured at a fixed size when one is given (setDimension). */
public class QQVideoView
  extends VideoView
{
  private int fixedWidth;
  private int fixedHeight;

  public QQVideoView(Context context)
  {
    super(context);
  }

  public QQVideoView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setDimension(int width, int height)
  {
    this.fixedWidth = width;
    this.fixedHeight = height;
    // requestLayout makes the new size apply at the next measure; passing 0 for either side
    // returns to normal measuring.
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if ((this.fixedWidth > 0) && (this.fixedHeight > 0))
    {
      setMeasuredDimension(this.fixedWidth, this.fixedHeight);
      return;
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
