/*
 * Builds one filled path behind a block of text lines, with a right edge that slopes at 10
 * degrees. The path starts at the last line's bottom-right and runs along its bottom, up the left
 * side to the first line's top, and across that top. It then walks down the right edge line by
 * line, stepping in where a line is much shorter than the one before. Every point is moved by the
 * two offset arguments, widened sideways by padding and vertically by lineOffset.
 */
package com.qq.im.capture.text;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.tencent.mobileqq.shortvideo.util.ScreenUtil;

import java.util.ArrayList;

public class PathDrawBackground
  extends BaseBackgroundDrawer
{
  /**
   * tan(10°) is about 0.176, so a 60px-high line slopes in by about 10.6px from its top to its
   * bottom.
   */
  private static final double SKEW_TAN = Math.abs(Math.tan(Math.toRadians(10.0D)));
  private float lineOffset;
  private float padding;
  private Path path = new Path();
  
  public PathDrawBackground(int paramInt1, int paramInt2, int paramInt3)
  {
    this.paint.setColor(paramInt1);
    // The padding is 4dp plus the extra padding given.
    this.padding = (ScreenUtil.dp2px(4.0F) + paramInt2);
    this.lineOffset = paramInt3;
  }
  
  private float clampNonNegative(float paramFloat)
  {
    if (paramFloat < 0.0F) {
      return 0.0F;
    }
    return paramFloat;
  }
  
  private boolean isWidthDropLarge(float paramFloat1, float paramFloat2, float paramFloat3)
  {
    // True when the next line is shorter by at least 0.15 of a character width. A character width
    // of 40 gives a 6px threshold.
    return paramFloat1 - paramFloat2 >= 0.15F * paramFloat3;
  }
  
  @Override
  public void drawLinesBackground(Canvas paramCanvas, ArrayList paramArrayList, int paramInt1, int paramInt2)
  {
    // The list needs at least one line, and the first line's text must be non-empty, because both
    // are read below.
    if ((paramCanvas == null) || (paramArrayList == null)) {
      return;
    }
    this.path.reset();
    RectF localFirstRect = ((PerLineModel)paramArrayList.get(0)).bounds;
    RectF localLastRect = ((PerLineModel)paramArrayList.get(paramArrayList.size() - 1)).bounds;
    // The first line's average character width: 400px over 10 characters gives 40. It scales the
    // step-in and the width-drop test.
    float charWidth = localFirstRect.width() / ((PerLineModel)paramArrayList.get(0)).text.length();
    // These four points frame the block: the last line's bottom edge, then the left side up to the
    // first line's top, then that top edge out to its right.
    this.path.moveTo(localLastRect.right + paramInt1 + this.padding, localLastRect.bottom + paramInt2 + this.lineOffset);
    this.path.lineTo(localLastRect.left + paramInt1 - this.padding, localLastRect.bottom + paramInt2 + this.lineOffset);
    this.path.lineTo(localFirstRect.left + paramInt1 - this.padding, localFirstRect.top + paramInt2 - this.lineOffset);
    this.path.lineTo(localFirstRect.right + paramInt1 + this.padding, localFirstRect.top + paramInt2 - this.lineOffset);
    if (paramArrayList.size() == 1)
    {
      // A single line closes with one sloped edge from its top-right down to its bottom, moved in
      // by height * SKEW_TAN. A 60px-high line moves in about 10.6px.
      double d = ((PerLineModel)paramArrayList.get(0)).bounds.height() * SKEW_TAN;
      this.path.lineTo((float)(localLastRect.right - d + paramInt1) + this.padding, localLastRect.bottom + paramInt2 + this.lineOffset);
    }
    else
    {
      // x and y of the last point on the slanted right edge, -1 before the first line
      float slantX = -1.0F;
      float slantY = -1.0F;
      // Each line adds the right-edge points from where the previous step stopped down to the next
      // line, or, for the last line, down to the block's bottom.
      for (int i = 0; i < paramArrayList.size(); i++)
      {
        RectF localRectF = ((PerLineModel)paramArrayList.get(i)).bounds;
        // clampNonNegative keeps slantX at 0 or above, so -1 only ever means no line has been handled
        // yet.
        if ((slantX != -1.0F) && (slantY != -1.0F))
        {
          if (paramArrayList.size() == i + 1)
          {
            // A slantY equal to this line's top means the previous step ended level with it, so
            // the edge runs straight out to the padded right corner.
            if (slantY == localRectF.top)
            {
              this.path.lineTo(localRectF.right + paramInt1 + this.padding, localRectF.top + paramInt2);
              slantX = clampNonNegative((float)(localRectF.right - SKEW_TAN * localRectF.height()));
              slantY = localRectF.bottom + this.lineOffset;
            }
            else
            {
              // With slantX = 200, charWidth 40 and padding 12, the step-in lands at 200 - 30 + 12 =
              // 182.
              float stepX = clampNonNegative(slantX - 0.75F * charWidth + this.padding);
              // The step-in point sits 10% of the line's height below where the previous step
              // stopped.
              float stepY = slantY + localRectF.height() * 0.1F;
              this.path.lineTo(paramInt1 + stepX, stepY + paramInt2);
              slantX = clampNonNegative((float)(stepX - localRectF.height() * 0.9F * SKEW_TAN));
              slantY = localRectF.bottom + this.lineOffset;
            }
            // The last point is on the last line's bottom plus lineOffset. Filling joins it back
            // to the start at the last line's bottom-right.
            this.path.lineTo(paramInt1 + slantX, paramInt2 + slantY);
          }
          else
          {
            RectF localNextRect = ((PerLineModel)paramArrayList.get(i + 1)).bounds;
            float top;
            if (slantY == localRectF.top)
            {
              float right = localRectF.right;
              float edgeX = this.padding + right;
              top = localRectF.top;
              this.path.lineTo(edgeX + paramInt1, paramInt2 + top);
            }
            else
            {
              float stepX = clampNonNegative(slantX - 0.75F * charWidth + this.padding);
              top = localRectF.height() * 0.1F + slantY;
              this.path.lineTo(stepX + paramInt1, paramInt2 + top);
            }
            // When the next line is clearly shorter, the edge stops 10% of the next line's height
            // below this line's bottom, so the next step can move in. Otherwise it slopes straight
            // to the next line's top.
            if (isWidthDropLarge(localRectF.width(), localNextRect.width(), charWidth))
            {
              float restHeight = localRectF.bottom - top;
              float drop = 0.1F * localNextRect.height() + restHeight;
              slantY = localRectF.top + drop;
              slantX = clampNonNegative((float)(localRectF.right - drop * SKEW_TAN) + this.padding);
            }
            else
            {
              slantX = clampNonNegative((float)(localRectF.right - SKEW_TAN * localRectF.height()) + this.padding);
              slantY = localNextRect.top;
            }
            this.path.lineTo(paramInt1 + slantX, paramInt2 + slantY);
          }
        }
        else
        {
          RectF localNextRect = ((PerLineModel)paramArrayList.get(i + 1)).bounds;
          if (isWidthDropLarge(localRectF.width(), localNextRect.width(), charWidth))
          {
            // For a 60px line followed by another 60px line, drop is 66, so the edge stops 66px
            // below the top, about 11.6px in from the right plus padding.
            float drop = localRectF.height() + localNextRect.height() * 0.1F;
            slantY = localRectF.top + drop;
            slantX = clampNonNegative((float)(localRectF.right - drop * SKEW_TAN + this.padding));
          }
          else
          {
            slantX = clampNonNegative((float)(localRectF.right - SKEW_TAN * localRectF.height() + this.padding));
            slantY = localNextRect.top;
          }
          this.path.lineTo(paramInt1 + slantX, paramInt2 + slantY);
        }
      }
    }
    paramCanvas.drawPath(this.path, this.paint);
  }
  
  @Override
  public void drawRectBackground(Canvas paramCanvas, RectF paramRectF, int paramInt1, int paramInt2) {}
}
