/*
 * Manager that only holds a segment-mode flag, false by default; its init and destroy hooks do
 * nothing.
 */
package com.qq.im;

import com.qq.im.capture.IQIMManager;

public class QIMSegmentCaptureManager
  extends IQIMManager
{
  private boolean segmentMode;
  
  public boolean isSegmentMode()
  {
    return this.segmentMode;
  }
  
  public void setSegmentMode(boolean segmentMode)
  {
    this.segmentMode = segmentMode;
  }
  
  @Override
  public void onInit() {}
  
  @Override
  public void onDestroy() {}
}
