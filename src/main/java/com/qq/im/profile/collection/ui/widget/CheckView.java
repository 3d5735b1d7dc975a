/*
 * Draws a round selection mark for a grid cell from three inputs: checked, countable and
 * checkedNum. Each setter, and setEnabled, stores its value and calls invalidate, so onDraw
 * repaints from the current fields. isChecked picks which input counts, so a countable view
 * ignores setChecked and an uncountable one ignores checkedNum.
 */
package com.qq.im.profile.collection.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round check mark of a grid cell: a ring when unchecked, a filled circle when checked; when
 * countable it shows the selection number instead (Integer.MIN_VALUE for none). Disabled, it is
 * drawn faded.
 */
public class CheckView extends View
{
  /**
   * Marks a countable view as unselected; any other number, zero or negative included, counts as
   * checked and is drawn as text.
   */
  public static final int UNCHECKED = Integer.MIN_VALUE;

  private boolean countable;
  private boolean checked;
  private int checkedNum = UNCHECKED;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public CheckView(Context context)
  {
    super(context);
  }

  public CheckView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setCountable(boolean countable)
  {
    this.countable = countable;
    invalidate();
  }

  public void setChecked(boolean checked)
  {
    this.checked = checked;
    invalidate();
  }

  public boolean isChecked()
  {
    // Example: countable with checkedNum 3 is checked and shows "3"; countable with UNCHECKED
    // draws the ring even after setChecked(true).
    return this.countable ? this.checkedNum != UNCHECKED : this.checked;
  }

  public void setCheckedNum(int checkedNum)
  {
    this.checkedNum = checkedNum;
    invalidate();
  }

  public int getCheckedNum()
  {
    return this.checkedNum;
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The 2px inset keeps the 3px ring stroke inside the view: for a 48x40 view the radius is 40/2
    // - 2 = 18, centred at (24, 20).
    float radius = Math.min(getWidth(), getHeight()) / 2f - 2f;
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    this.paint.setAlpha(255);
    if (isChecked())
    {
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(0xff12b7f5);
      canvas.drawCircle(cx, cy, radius, this.paint);
      if (this.countable)
      {
        this.paint.setColor(0xffffffff);
        this.paint.setTextSize(radius);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // The text size equals the radius and the baseline sits a third of the radius below
        // centre, which roughly centres the digits vertically; for radius 18 that is 6px below cy.
        canvas.drawText(String.valueOf(this.checkedNum), cx, cy + radius / 3f, this.paint);
      }
    }
    else
    {
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(3f);
      // Being disabled only changes the ring, which keeps the same white with alpha 0x80 instead
      // of 0xff; a checked view draws the same whether enabled or not.
      this.paint.setColor(isEnabled() ? 0xffffffff : 0x80ffffff);
      canvas.drawCircle(cx, cy, radius, this.paint);
    }
  }
}
