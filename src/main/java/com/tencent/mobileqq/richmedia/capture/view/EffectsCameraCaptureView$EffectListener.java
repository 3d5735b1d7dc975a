/*
 * EffectsCameraCaptureView reports to it. Face-effect switches are forwarded as they happen.
 * Beauty and sharp-face levels reach it as a four-flag summary whenever a level is notified.
 */
package com.tencent.mobileqq.richmedia.capture.view;

import com.tencent.mobileqq.shortvideo.ptvfilter.material.QQVideoMaterial;

/** Told of an EffectsCameraCaptureView's effects: the filters in use, face effects, the face material, and when the gesture cache is to be cleared. */
public interface EffectsCameraCaptureView$EffectListener
{
  void onFilterChanged(boolean beautyFilter, boolean faceFilter, boolean noneFilter, boolean whiteFilter);

  void onFaceEffect(boolean enableSuccess);

  void onMaterialChanged(QQVideoMaterial material);

  void clearGestureCache();
}
