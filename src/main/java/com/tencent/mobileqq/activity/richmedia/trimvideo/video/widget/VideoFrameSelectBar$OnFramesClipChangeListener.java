/*
 * Callback interface with a single method, so a lambda can stand in for it.
 */
package com.tencent.mobileqq.activity.richmedia.trimvideo.video.widget;

/** Told when the chosen frame range (start, end) of a video changes. */
public interface VideoFrameSelectBar$OnFramesClipChangeListener
{
  void onFramesClipChanged(int start, int end);
}
