/*
 * Draws an optional badge drawable in the top-right corner of a PressDarkImageButton, over what
 * the superclass paints. setRedDotVisible toggles the badge and requests a redraw; onDraw then
 * calls drawRedDot, which uses whatever size and drawable were set beforehand.
 */
package com.tencent.biz.qqstory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class RedDotPressDarkImageButton extends PressDarkImageButton
{
    private Drawable redDotDrawable;
    private boolean redDotVisible;
    private float density;
    private int dotSize;

    public RedDotPressDarkImageButton(Context paramContext) {
        super(paramContext);
        init();
    }

    public RedDotPressDarkImageButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public RedDotPressDarkImageButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    /**
     * The default badge size is 15 dp rounded to whole pixels: at density 2.75, 41.25 + 0.5
     * truncates to 41 px.
     */
    private void init() {
        this.density = getResources().getDisplayMetrics().density;
        this.dotSize = ((int)(15.0F * this.density + 0.5D));
    }

    public void setRedDotDrawable(int paramInt) {
        // -1 clears the custom drawable, so drawRedDot loads its default resource on the next
        // draw.
        if (paramInt == -1) {
            this.redDotDrawable = null;
        } else {
            this.redDotDrawable = getResources().getDrawable(paramInt);
        }
    }

  /**
   * Takes dp, converted as in init; no redraw is requested here.
   */
  public void setRedDotSize(int paramInt)
  {
    this.dotSize = ((int)(paramInt * this.density + 0.5D));
  }

  public void drawRedDot(Canvas paramCanvas)
  {
    if (this.redDotVisible)
    {
      if (this.redDotDrawable == null) {
        this.redDotDrawable = getResources().getDrawable(2130844364);
      }
      this.redDotDrawable.setState(getDrawableState());
      // Top-right corner of the button
      this.redDotDrawable.setBounds(getWidth() - this.dotSize, 0, getWidth(), this.dotSize);
      this.redDotDrawable.draw(paramCanvas);
    }
  }

  public void setRedDotVisible(boolean paramBoolean)
  {
    this.redDotVisible = paramBoolean;
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    paramCanvas.save();
    // Offsetting by the scroll keeps the badge at the visible corner when the content is scrolled;
    // restore undoes the offset for later drawing.
    paramCanvas.translate(getScrollX(), getScrollY());
    drawRedDot(paramCanvas);
    paramCanvas.restore();
  }
}
