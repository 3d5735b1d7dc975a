/*
 * Keeps the capture view's effect settings and reports them to an EffectListener. The four enable
 * flags are set first for the device. setBeauty and setSharpFace then store a level only where its
 * flag allows, and notifyFilters turns the two levels into four booleans for the listener.
 * Face-effect switches are forwarded at once. Nothing is reported while no listener is set, so the
 * listener has to be set before levels change if it is to hear them.
 */
package com.tencent.mobileqq.richmedia.capture.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The capture preview with effects: beauty (0 off … 100), sharp face (-1 off), filters and face
 * effects, each enabled or not for the device. The levels are kept and reported to the effect
 * listener; there is no renderer here that draws them.
 */
public class EffectsCameraCaptureView
  extends CameraCaptureView
{
  private EffectsCameraCaptureView$EffectListener effectListener;
  private boolean beautyEnable;
  private boolean sharpFaceEnable;
  private boolean filterEnable;
  private boolean faceEffectEnable;
  private int beauty;
  /**
   * -1 means off; any value of 0 or more counts as on in notifyFilters.
   */
  private int sharpFace = -1;

  public EffectsCameraCaptureView(Context context)
  {
    super(context);
  }

  public EffectsCameraCaptureView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setFaceEffectListener(EffectsCameraCaptureView$EffectListener listener)
  {
    this.effectListener = listener;
  }

  public void setBeautyEnable(boolean enable)
  {
    this.beautyEnable = enable;
  }

  public void setSharpFaceEnable(boolean enable)
  {
    this.sharpFaceEnable = enable;
  }

  public void setFilterEnable(boolean enable)
  {
    this.filterEnable = enable;
  }

  public void setFaceEffectEnable(boolean enable)
  {
    this.faceEffectEnable = enable;
    if (this.effectListener != null) {
      this.effectListener.onFaceEffect(enable);
    }
  }

  public int getBeauty()
  {
    return this.beauty;
  }

  /** A level is taken only where beauty is enabled for the device. */
  public void setBeauty(int level)
  {
    // With beauty disabled, the old level stays and no notification is sent.
    if (!this.beautyEnable) {
      return;
    }
    this.beauty = level;
    notifyFilters();
  }

  public int getSharpFace()
  {
    return this.sharpFace;
  }

  public void setSharpFace(int level, boolean notify)
  {
    // With sharp face disabled, any level is stored as -1. Passing notify false lets a caller
    // change the level without a callback.
    this.sharpFace = this.sharpFaceEnable ? level : -1;
    if (notify) {
      notifyFilters();
    }
  }

  private void notifyFilters()
  {
    if (this.effectListener != null) {
      // Example: beauty 0 and sharpFace -1 give (false, false, true, false). Beauty 50 with
      // filters enabled and sharpFace 0 gives (true, true, false, true).
      boolean beautyOn = this.beauty > 0;
      boolean faceOn = this.sharpFace >= 0;
      this.effectListener.onFilterChanged(beautyOn, faceOn, (!beautyOn) && (!faceOn), beautyOn && this.filterEnable);
    }
  }
}
