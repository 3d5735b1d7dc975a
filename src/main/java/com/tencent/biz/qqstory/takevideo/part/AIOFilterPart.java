/*
 * Edit-video part that sets the capture combo manager's scene to 2 on create. When the edit
 * manager reports a filter id, it also registers that manager with VideoFilterTools and applies
 * the filter. On destroy the scene goes back to 0 only if no filter is set. Each generate pass
 * that has publish info adds one to its filter count.
 */
package com.tencent.biz.qqstory.takevideo.part;

import com.qq.im.capture.QIMManager;
import com.qq.im.capture.data.CaptureComboFilter;
import com.qq.im.capture.data.CaptureComboManager;
import com.tencent.biz.qqstory.takevideo.BasePartManager;
import com.tencent.biz.qqstory.takevideo.EditVideoPart;
import com.tencent.biz.qqstory.takevideo.EditVideoPartManager;
import com.tencent.biz.qqstory.takevideo.publish.GenerateContext;
import com.tencent.mobileqq.activity.richmedia.VideoFilterTools;

public class AIOFilterPart
  extends EditVideoPart
{
  public AIOFilterPart(BasePartManager partManager)
  {
    super(partManager);
  }
  
  /**
   * Returns 0 unless the part manager is an EditVideoPartManager, so onCreate's cast can rely on
   * any non-zero id.
   */
  private int getCurrentFilterId()
  {
    if ((this.partManager instanceof EditVideoPartManager)) {
      return ((EditVideoPartManager)this.partManager).getFilterId();
    }
    return 0;
  }
  
  @Override
  public void prepareGenerate(int index, GenerateContext context)
  {
    super.prepareGenerate(index, context);
    if (context.publishInfo != null) {
      context.publishInfo.filterCount += 1;
    }
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    CaptureComboManager comboManager = (CaptureComboManager)QIMManager.getInstance().getManager(5);
    comboManager.captureScene = 2;
    if (getCurrentFilterId() != 0)
    {
      EditVideoPartManager editManager = (EditVideoPartManager)this.partManager;
      VideoFilterTools.getInstance().setPartManager(editManager);
      CaptureComboFilter.applyFilter(comboManager.getFilterHelper().getContext(), getCurrentFilterId(), true);
    }
  }
  
  @Override
  public void onDestroy()
  {
    if (getCurrentFilterId() == 0) {
      ((CaptureComboManager)QIMManager.getInstance().getManager(5)).captureScene = 0;
    }
    super.onDestroy();
  }
}
