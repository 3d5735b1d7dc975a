/*
 * A combo entry that puts a tag text sticker on the doodle layout with the given id. apply builds
 * a TagTextItem from the tag texts with builder type 1001 and removes earlier layer-type-4 items.
 * It then creates a layer item at a fixed spot near the top right and, if that works, adds the tag
 * item and refreshes the layer. unapply removes the type-4 items again. The prepare, state, order,
 * type and progress methods return fixed values.
 */
package com.qq.im.capture.text;

import android.app.Activity;
import android.content.res.Resources;

import com.qq.im.capture.data.CaptureComboBase;
import com.qq.im.capture.util.DoodleLayoutConnector;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.model.LayerItemParams$LayerItemParamBuilder;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleLayout;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.aio.AIOUtils;
import com.tencent.mobileqq.shortvideo.util.ScreenUtil;
import com.tencent.qphone.base.util.QLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaptureComboTag
  extends CaptureComboBase
{
  private final String label;
  private float posX;
  private float posY;
  /**
   * Holds a copy of the constructor's list, so later changes to the caller's list don't reach the
   * tag.
   */
  private List tagTexts = new ArrayList();
  private String tagId;
  
  public CaptureComboTag(String paramString1, List paramList, float paramFloat1, float paramFloat2, String paramString2)
  {
    super(null);
    this.tagId = paramString1;
    this.tagTexts.addAll(paramList);
    this.posX = paramFloat1;
    this.posY = paramFloat2;
    this.label = paramString2;
    if (QLog.isColorLevel()) {
      QLog.i("QComboDText", 2, "CaptureComboTag id is: " + paramString1);
    }
  }
  
  @Override
  public int apply(Activity paramActivity, int paramInt)
  {
    if (QLog.isColorLevel()) {
      QLog.d("QComboDText", 2, "apply ComboText");
    }
    // With no activity, nothing is placed.
    if (paramActivity != null)
    {
      DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(paramInt);
      if ((localDoodleLayout != null) && (localDoodleLayout.getTextLayer() != null))
      {
        // The cast assumes that builder type 1001 yields a TagTextItem. A null result skips
        // placement.
        TagTextItem localTagTextItem = (TagTextItem)new DynamicTextBuilder().createItem(1001, this.tagTexts);
        if (localTagTextItem != null)
        {
          localTagTextItem.setTagId(this.tagId);
          localTagTextItem.setTexts(this.tagTexts);
          Resources localResources = BaseApplicationImpl.getContext().getResources();
          // The tag's x is the screen width, less 35dp, less half the item's width. On a 1080px
          // screen where 35dp is 105px, a 200px-wide item gives 1080 - 105 - 100 = 875.
          float tagX = ScreenUtil.SCREEN_WIDTH - AIOUtils.dp2px(35.0F, localResources) - localTagTextItem.getWidth() / 2.0F;
          // y is a fixed 127dp, whatever the item's size.
          float tagY = AIOUtils.dp2px(127.0F, BaseApplicationImpl.sApplication.getResources());
          TextLayer$LayerParams localLayerParams = new TextLayer$LayerParams(tagX, tagY, 1.0F, 0.0F, 0.0F, 0.0F, (int)localTagTextItem.getWidth(), (int)localTagTextItem.getHeight());
          TextLayer localTextLayer = localDoodleLayout.getTextLayer();
          // Items of layer type 4 are removed before a new type-4 item is created, so repeated
          // apply calls replace them instead of stacking them.
          localTextLayer.removeItemsByType(4);
          TextLayer$TextItem localDynamicTextItem = localTextLayer.createTextItem(new LayerItemParams$LayerItemParamBuilder().setTextParams(localLayerParams).setLabel(this.label).setLayerType(4).setHeight(localDoodleLayout.getLayoutHeight()).build());
          localDoodleLayout.refreshLayout();
          // The tag is added only when createTextItem placed an item (the layer's current item),
          // which then holds the tag.
          if (localDynamicTextItem != null)
          {
            localTagTextItem.setActive(true);
            localTextLayer.addTextItem(localTagTextItem);
            localTextLayer.refresh();
          }
        }
      }
    }
    // The result is 0 on every path, whether or not the tag was placed.
    return 0;
  }
  
  /** A tag has nothing to download: its picture comes with the beginner task. */
  @Override
  public int onPrepare()
  {
    return 3;
  }

  @Override
  public int queryState()
  {
    // The state, order and type are all 3 and progress is 1. None of them depends on whether apply
    // has run.
    return 3;
  }

  @Override
  public float getProgress()
  {
    return 1.0F;
  }

  @Override
  public int getOrder()
  {
    return 3;
  }
  
  @Override
  public float getScale()
  {
    return 1.0F;
  }
  
  @Override
  public int getType()
  {
    return 3;
  }
  
  @Override
  public void unapply(Activity paramActivity, int paramInt)
  {
    // Undoes apply. It removes the layer-type-4 items, clears the layer's state and refreshes.
    // With no activity or no text layer, nothing happens.
    if (paramActivity != null)
    {
      DoodleLayout localDoodleLayout = DoodleLayoutConnector.getInstance().getDoodleLayout(paramInt);
      if ((localDoodleLayout != null) && (localDoodleLayout.getTextLayer() != null))
      {
        localDoodleLayout.getTextLayer().removeItemsByType(4);
        localDoodleLayout.getTextLayer().clearState();
        localDoodleLayout.getTextLayer().refresh();
      }
    }
  }
  
  @Override
  public String toString()
  {
    // Gives, for example, "Text@[hi, there]@12345", where the last part is the hash code.
    return "Text@" + Arrays.toString(this.tagTexts.toArray()) + "@" + hashCode();
  }
}
