/*
 * Public, mutable record of one layer item, filled only from a LayerItemParamBuilder. It takes the
 * builder's values as they stand at construction and does not check them. Later changes to the
 * builder do not reach an object already built, but any referenced objects the two share do.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.model;

import android.graphics.drawable.Drawable;

import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$LayerParams;
import com.tencent.mobileqq.richmedia.capture.data.SegmentKeeper;

public class LayerItemParams
{
  public Drawable drawable;
  public boolean enabled;
  public FaceLayer$LayerParams faceParams;
  public String filePath;
  public int height;
  public String label;
  public LayerParams layerParams;
  public int layerType;
  public int limit;
  public SegmentKeeper segmentKeeper;
  /**
   * Set from the builder's layerIndex, the only field whose name differs between the two classes.
   */
  public int sortId;
  public String tag;
  public TextLayer$LayerParams textParams;
  public boolean visible;
  public int width;
  
  public LayerItemParams(LayerItemParams$LayerItemParamBuilder builder)
  {
    this.layerType = 1;
    this.label = builder.label;
    this.filePath = builder.filePath;
    this.drawable = builder.drawable;
    this.faceParams = builder.faceParams;
    this.textParams = builder.textParams;
    this.layerParams = builder.layerParams;
    this.tag = builder.tag;
    this.visible = builder.visible;
    this.width = builder.width;
    this.height = builder.height;
    this.segmentKeeper = builder.segmentKeeper;
    this.sortId = builder.layerIndex;
    this.enabled = builder.enabled;
    this.limit = builder.limit;
    // The builder's value, 1 unless set otherwise, replaces the 1 assigned at the top of the
    // constructor.
    this.layerType = builder.layerType;
  }
}
