/*
 * Callback through which CaptureTemplateManager hands the current list of template categories to
 * registered parties.
 */
package com.qq.im.capture.data;

import java.util.List;

public abstract interface CaptureTemplateManager$CaptureTemplateDataListener
{
  public abstract void onDataChange(List paramList);
}
