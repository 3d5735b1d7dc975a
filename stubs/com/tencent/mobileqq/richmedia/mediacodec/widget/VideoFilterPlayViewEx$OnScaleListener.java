/*
 * The view stub stores this listener but never calls it, since nothing there ever scales.
 */
package com.tencent.mobileqq.richmedia.mediacodec.widget;

/** Stand-in part of VideoFilterPlayViewEx (see there): told when the shown video's scale changes. */
public interface VideoFilterPlayViewEx$OnScaleListener
{
  void onScaleChanged(float scale);
}
