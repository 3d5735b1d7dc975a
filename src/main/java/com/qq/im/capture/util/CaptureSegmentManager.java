/*
 * Keeps the one template set chosen last, behind synchronized methods so the thread that sets it
 * and the threads that read it see the same value; clear drops it, so later reads give null.
 */
package com.qq.im.capture.util;

import com.qq.im.capture.IQIMManager;
import com.qq.im.capture.data.TemplateSet;

/** QIMManager 17: the capture's segments are taken with the template set picked on the main scene. */
public class CaptureSegmentManager
  extends IQIMManager
{
  private TemplateSet currentSet;

  public synchronized void onTemplateSetSelected(TemplateSet set)
  {
    this.currentSet = set;
  }

  public synchronized TemplateSet getCurrentTemplateSet()
  {
    return this.currentSet;
  }

  @Override
  public synchronized void clear()
  {
    this.currentSet = null;
  }
}
