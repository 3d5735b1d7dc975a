/*
 * Draws a vertical strip of the keys of the letters map, one per row in insertion order, each
 * centered horizontally, and turns touches into letter selections. onMeasure and onDraw derive the
 * same row height, and the view is sized to one row per letter. dispatchTouchEvent maps the touch
 * Y onto a letter slot and calls onLetterSelected when the slot changes.
 */
package com.tencent.mobileqq.activity.contacts.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.activity.aio.AIOUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class LetterScollView
  extends View
{
  /**
   * Only the keys are used, in insertion order; their count sets the view height and the number of
   * touch slots.
   */
  public LinkedHashMap letters = new LinkedHashMap();
  private Paint paint = new Paint();
  private LetterScollView$OnTouchSelectChangeListener touchSelectListener;
  private int lastSelectedIndex = -1;
  private int textColor = getResources().getColor(2131427601);
  private Typeface textTypeface = Typeface.DEFAULT;
  private int textSize = AIOUtils.dp2px(12.0F, getResources());
  
  public LetterScollView(Context context)
  {
    super(context);
  }
  
  public LetterScollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public LetterScollView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public void setOnTouchSelectChangeListener(LetterScollView$OnTouchSelectChangeListener listener)
  {
    this.touchSelectListener = listener;
  }
  
  public LetterScollView$OnTouchSelectChangeListener getTouchSelectListener()
  {
    return this.touchSelectListener;
  }
  
  public void setTextColor(int color)
  {
    this.textColor = color;
  }
  
  public void setTextTypeface(Typeface typeface)
  {
    this.textTypeface = typeface;
  }
  
  public void setTextSize(int size)
  {
    this.textSize = size;
  }
  
  /**
   * Draws nothing for an empty map. Each letter's baseline sits at the bottom of its row, so with
   * rowHeight 20 the baselines fall at 20, 40 and 60.
   */
  protected void onDraw(Canvas canvas)
  {
    if (this.letters.size() > 0)
    {
      super.onDraw(canvas);
      Resources resources = getResources();
      int width = getWidth();
      getHeight();
      // Row height is the width of "A" on this paint plus 6, passed through dp2px; the paint is in
      // its default state here, so row height does not follow setTextSize.
      int rowHeight = AIOUtils.dp2px(this.paint.measureText("A") + 6.0F, resources);
      int index = 0;
      Iterator iterator = this.letters.keySet().iterator();
      while (iterator.hasNext())
      {
        String letter = (String)iterator.next();
        this.paint.setColor(this.textColor);
        this.paint.setTypeface(this.textTypeface);
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(this.textSize);
        float left = width / 2 - this.paint.measureText(letter) / 2.0F;
        int nextIndex = index + 1;
        canvas.drawText(letter, left, nextIndex * rowHeight, this.paint);
        // Resetting after each letter leaves the paint in its default state for the next
        // row-height measurement.
        this.paint.reset();
        index = nextIndex;
      }
    }
  }
  
  /**
   * Height is one row per letter, matching the rows onDraw uses; the width is taken from the spec
   * as given.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int rowHeight = AIOUtils.dp2px(this.paint.measureText("A") + 6.0F, getResources());
    setMeasuredDimension(width, rowHeight * this.letters.size());
  }
  
  /**
   * Always returns true, so this view consumes every gesture that reaches it.
   */
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    int action = event.getAction();
    // The touch position is mapped onto one slot per letter.
    int index = (int)(event.getY() / getHeight() * this.letters.size());
    switch (action)
    {
    case MotionEvent.ACTION_UP:
      // Clearing the slot on release lets the next press fire the same letter again.
      this.lastSelectedIndex = -1;
      break;
    default:
      // The listener fires only when the slot changes and falls within the letter range. UP fires
      // nothing and resets lastSelectedIndex.
      if ((index != this.lastSelectedIndex) && (index >= 0) && (index < this.letters.size()))
      {
        if (this.touchSelectListener != null)
        {
          // 取出第index个字母
          String selected = null;
          Iterator iterator = this.letters.keySet().iterator();
          int position = 0;
          while (iterator.hasNext())
          {
            String key = (String)iterator.next();
            if (position != index) {
              key = selected;
            }
            position += 1;
            selected = key;
          }
          if (!TextUtils.isEmpty(selected)) {
            this.touchSelectListener.onLetterSelected(selected);
          }
        }
        else
        {
          Log.e("LetterScollView", "wtf?! listener is null");
        }
        this.lastSelectedIndex = index;
      }
      break;
    }
    return true;
  }
}
