/*
 * Draws a row of equal segments separated by 2dp gaps, one per video, each a dim back bar with a
 * bright bar over it. The front bar is full for segments before currentIndex, filled to progress
 * percent for the current one and empty after it. Both setters clamp their input and invalidate,
 * so onDraw always works with a count of at least 1 and progress in 0 to 100.
 */
package com.tencent.biz.qqstory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress bar split into one segment per video: the segments before the current one are
 * full, the current one shows its progress (0-100), the later ones are empty.
 */
public class SplitedProgressBar
  extends View
{
  private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public int totalCount = 1;
  public int currentIndex;
  public int progress;

  public SplitedProgressBar(Context context)
  {
    this(context, null);
  }

  public SplitedProgressBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.backPaint.setColor(0x66FFFFFF);
    this.frontPaint.setColor(0xFFFFFFFF);
  }

  public void setTotalCount(int count)
  {
    // A count of 0 or below becomes 1, which keeps onDraw from dividing by zero.
    this.totalCount = Math.max(count, 1);
    invalidate();
  }

  public void setProgress(int index, int progress)
  {
    this.currentIndex = index;
    // Progress is clamped, so 150 draws as 100 and -5 as 0; the index is not checked, and an index
    // past the last segment leaves every segment full.
    this.progress = Math.max(0, Math.min(progress, 100));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The gap is 2dp: on a density-2 screen it is 4px.
    float gap = getResources().getDisplayMetrics().density * 2;
    // On a 300px view with 3 segments and a 4px gap, each segment is (300 - 8) / 3 = 97.33px wide
    // and segment 1 starts at 101.33px.
    float width = (getWidth() - gap * (this.totalCount - 1)) / this.totalCount;
    for (int i = 0; i < this.totalCount; i++)
    {
      float left = i * (width + gap);
      canvas.drawRect(left, 0, left + width, getHeight(), this.backPaint);
      // With currentIndex 1 and progress 40, segment 0 fills 100%, segment 1 fills 40% of its
      // width and segment 2 stays empty.
      int filled = i < this.currentIndex ? 100 : (i == this.currentIndex ? this.progress : 0);
      canvas.drawRect(left, 0, left + width * filled / 100, getHeight(), this.frontPaint);
    }
  }
}
