/*
 * Animation that rotates a view between two angles while moving it between two offsets, both
 * driven by the same progress. The constructor stores pixel offsets and puts the pivot at half the
 * view's width and height. initialize resolves these values with Animation.resolveSize.
 * applyTransformation builds each frame's matrix from the resolved values, so initialize must run
 * first.
 */
package com.tencent.mobileqq.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RollingTranslateAnimation
  extends Animation
{
  private float fromDegrees;
  private float fromXValue = 0.0F;
  /**
   * Type 0 makes resolveSize use the value as given, in pixels.
   */
  private int fromXType = 0;
  private float fromYValue = 0.0F;
  private int fromYType = 0;
  private float pivotX;
  private float pivotXValue = 0.0F;
  private int pivotXType = 0;
  private float pivotY;
  private float pivotYValue = 0.0F;
  private int pivotYType = 0;
  private float resolvedFromX;
  private float resolvedFromY;
  private float resolvedPivotX;
  private float resolvedPivotY;
  private float resolvedToX;
  private float resolvedToY;
  private float toDegrees;
  private float toXValue = 0.0F;
  private int toXType = 0;
  private float toYValue = 0.0F;
  private int toYType = 0;
  
  public RollingTranslateAnimation(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, float paramFloat6)
  {
    this.fromXValue = paramFloat1;
    this.toXValue = paramFloat2;
    this.fromYValue = paramFloat3;
    this.toYValue = paramFloat4;
    this.fromXType = 0;
    this.toXType = 0;
    this.fromYType = 0;
    this.toYType = 0;
    this.fromDegrees = paramFloat5;
    this.toDegrees = paramFloat6;
    this.pivotXValue = 0.5F;
    // With type 1, resolveSize scales 0.5 by the view's own size, so a 200 x 80 view rotates about
    // (100, 40).
    this.pivotXType = 1;
    this.pivotYValue = 0.5F;
    this.pivotYType = 1;
  }
  
  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    // Linear in the progress value: going from 0 to 90 degrees, progress 0.25 gives 22.5.
    float f = this.fromDegrees + (this.toDegrees - this.fromDegrees) * paramFloat;
    // Here the pivot resolves to the origin only for a zero-sized view, and that case takes the
    // plain rotate.
    if ((this.resolvedPivotX == 0.0F) && (this.resolvedPivotY == 0.0F)) {
      paramTransformation.getMatrix().setRotate(f);
    } else {
      paramTransformation.getMatrix().setRotate(f, this.resolvedPivotX, this.resolvedPivotY);
    }
    float fromX = this.resolvedFromX;
    float fromY = this.resolvedFromY;
    float translateX = fromX;
    if (this.resolvedFromX != this.resolvedToX) {
      translateX = this.resolvedFromX + (this.resolvedToX - this.resolvedFromX) * paramFloat;
    }
    float translateY = fromY;
    if (this.resolvedFromY != this.resolvedToY) {
      translateY = this.resolvedFromY + (this.resolvedToY - this.resolvedFromY) * paramFloat;
    }
    // postTranslate applies the offset after the rotation, so the move follows screen axes and is
    // not turned by the angle.
    paramTransformation.getMatrix().postTranslate(translateX, translateY);
  }
  
  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    // X values resolve against width and parent width, Y values against height and parent height.
    this.resolvedFromX = resolveSize(this.fromXType, this.fromXValue, paramInt1, paramInt3);
    this.resolvedToX = resolveSize(this.toXType, this.toXValue, paramInt1, paramInt3);
    this.resolvedFromY = resolveSize(this.fromYType, this.fromYValue, paramInt2, paramInt4);
    this.resolvedToY = resolveSize(this.toYType, this.toYValue, paramInt2, paramInt4);
    this.resolvedPivotX = resolveSize(this.pivotXType, this.pivotXValue, paramInt1, paramInt3);
    this.resolvedPivotY = resolveSize(this.pivotYType, this.pivotYValue, paramInt2, paramInt4);
  }
}
