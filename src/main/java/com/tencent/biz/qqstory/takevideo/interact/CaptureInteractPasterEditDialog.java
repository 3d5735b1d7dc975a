/*
 * Edit dialog that, when it leaves its window, ends editing on its paster item and applies the
 * resulting info to the capture paster it was given.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.content.Context;

import com.qq.im.capture.paster.CaptureComboInteractQAPaster;

public class CaptureInteractPasterEditDialog
  extends InteractPasterEditDialog
{
  CaptureComboInteractQAPaster paster;
  
  public CaptureInteractPasterEditDialog(Context context, int theme, CaptureComboInteractQAPaster paster)
  {
    super(context, theme);
    this.paster = paster;
  }
  
  @Override
  public void onDetachedFromWindow()
  {
    this.pasterItem.finishEdit();
    this.paster.applyInfo(this.pasterItem.getPasterInfo());
  }
}
