/*
 * Animation that turns a view about its vertical axis through a Camera while moving it along the
 * depth axis. initialize creates the Camera, and when the pivot type is 1 it turns pivot fractions
 * into pixels. applyTransformation needs that Camera on every frame and centres the 3D rotation on
 * the pivot.
 */
package com.tencent.mobileqq.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3dAnimation
  extends Animation
{
  private Camera camera;
  private final float depth;
  private final float fromDegrees;
  private float pivotX;
  private int pivotType = 0;
  private float pivotY;
  private final boolean reverse;
  private final float toDegrees;
  
  public Rotate3dAnimation(float paramFloat1, float paramFloat2, float paramFloat3, float paramFloat4, float paramFloat5, boolean paramBoolean)
  {
    // Pivot type 0 keeps the pivot as pixel coordinates.
    this(paramFloat1, paramFloat2, 0, paramFloat3, paramFloat4, paramFloat5, paramBoolean);
  }
  
  public Rotate3dAnimation(float paramFloat1, float paramFloat2, int paramInt, float paramFloat3, float paramFloat4, float paramFloat5, boolean paramBoolean)
  {
    this.fromDegrees = paramFloat1;
    this.toDegrees = paramFloat2;
    this.pivotX = paramFloat3;
    this.pivotY = paramFloat4;
    this.depth = paramFloat5;
    this.reverse = paramBoolean;
    this.pivotType = paramInt;
  }
  
  protected void applyTransformation(float paramFloat, Transformation paramTransformation)
  {
    float degrees = this.fromDegrees + (this.toDegrees - this.fromDegrees) * paramFloat;
    float centerX = this.pivotX;
    float centerY = this.pivotY;
    Camera localCamera = this.camera;
    Matrix localMatrix = paramTransformation.getMatrix();
    localCamera.save();
    // With reverse set, depth grows from 0 to depth over the run; otherwise it shrinks from depth
    // to 0. With depth 300 at progress 0.25, that gives 75 versus 225.
    if (this.reverse) {
      localCamera.translate(0.0F, 0.0F, this.depth * paramFloat);
    } else {
      localCamera.translate(0.0F, 0.0F, this.depth * (1.0F - paramFloat));
    }
    localCamera.rotateY(degrees);
    localCamera.getMatrix(localMatrix);
    // save and restore bracket the camera changes, so each frame starts from a fresh camera state.
    localCamera.restore();
    // rotate around the pivot point
    localMatrix.preTranslate(-centerX, -centerY);
    localMatrix.postTranslate(centerX, centerY);
  }
  
  public void initialize(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.initialize(paramInt1, paramInt2, paramInt3, paramInt4);
    this.camera = new Camera();
    // pivot given relative to the view size
    if (this.pivotType == 1)
    {
      this.pivotX = paramInt1 * this.pivotX;
      this.pivotY = paramInt2 * this.pivotY;
    }
  }
}
