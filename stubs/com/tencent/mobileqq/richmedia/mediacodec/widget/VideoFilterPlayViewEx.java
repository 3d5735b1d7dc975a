/*
 * Setters only fill the public fields, which callers read back; onResume counts as playing only
 * after setFilePath gave a non-null video path.
 */
package com.tencent.mobileqq.richmedia.mediacodec.widget;

import android.content.Context;
import android.view.View;

/**
 * Stands in for the app's GL video view that loops a video file with a filter (decoder and
 * renderer not rebuilt): it keeps the file, the play settings and the listeners, and whether it
 * plays (onResume) or is paused (onPause); it shows nothing.
 */
public class VideoFilterPlayViewEx extends View
{
  public String filePath;
  public String audioPath;
  public boolean repeat;
  public int speedType;
  public boolean enableRecorder;
  public boolean playing;
  public VideoFilterPlayViewEx$OnScaleListener scaleListener;
  public VideoFilterPlayViewEx$BitmapProvider bitmapProvider;

  public VideoFilterPlayViewEx(Context context)
  {
    super(context);
  }

  public void setRepeat(boolean repeat)
  {
    this.repeat = repeat;
  }

  public void setSpeedType(int speedType)
  {
    this.speedType = speedType;
  }

  public void setOnScaleListener(VideoFilterPlayViewEx$OnScaleListener listener)
  {
    scaleListener = listener;
  }

  public void setOnBitmapProvider(VideoFilterPlayViewEx$BitmapProvider provider)
  {
    bitmapProvider = provider;
  }

  public void setEnableRecorder(boolean enable)
  {
    enableRecorder = enable;
  }

  public void setFilePath(String videoPath, String audioPath)
  {
    filePath = videoPath;
    this.audioPath = audioPath;
  }

  public void onResume()
  {
    playing = filePath != null;
  }

  public void onPause()
  {
    playing = false;
  }
}
