package com.tencent.mobileqq.activity.richmedia.view;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.ar.FramePerformanceMonitor;

/**
 * The preview drawn through the filters with OpenGL ES. The renderer is not rebuilt here: the view
 * holds the frame-rate monitor its frames are counted on.
 */
public class CameraFilterGLView
  extends View
{
  public FramePerformanceMonitor performanceMonitor;

  public CameraFilterGLView(Context context)
  {
    super(context);
  }
}
