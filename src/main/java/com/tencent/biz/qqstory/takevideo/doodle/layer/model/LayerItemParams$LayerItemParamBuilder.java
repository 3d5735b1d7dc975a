/*
 * Fluent builder that gathers the values for a LayerItemParams. Each setter stores one value and
 * returns the same builder, so calls chain before build. build hands the builder itself to the
 * LayerItemParams constructor, which reads these package-private fields directly. Unset fields
 * keep their defaults: layerType 1, limit -1, enabled true, visible false, other numbers 0 and
 * references null.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.model;

import android.graphics.drawable.Drawable;

import com.tencent.biz.qqstory.takevideo.doodle.layer.FaceLayer$LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.LayerParams;
import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$LayerParams;
import com.tencent.mobileqq.richmedia.capture.data.SegmentKeeper;

public class LayerItemParams$LayerItemParamBuilder
{
  int height;
  String label;
  /**
   * Copied into LayerItemParams as sortId, not under its own name.
   */
  int layerIndex;
  /**
   * Stays 1 unless setLayerType is called.
   */
  int layerType = 1;
  /**
   * Stays -1 unless setLimit is called.
   */
  int limit = -1;
  int width;
  boolean visible;
  /**
   * Items start enabled and, with visible defaulting to false, hidden until setVisible(true).
   */
  boolean enabled = true;
  String tag;
  String filePath;
  Drawable drawable;
  FaceLayer$LayerParams faceParams;
  LayerParams layerParams;
  SegmentKeeper segmentKeeper;
  TextLayer$LayerParams textParams;
  
  /**
   * The builder is not reset, so calling build again gives another object. That object holds the
   * same Drawable and parameter object references as the first.
   */
  public LayerItemParams build()
  {
    return new LayerItemParams(this);
  }
  
  public LayerItemParams$LayerItemParamBuilder setDrawable(Drawable drawable)
  {
    this.drawable = drawable;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setEnabled(boolean enabled)
  {
    this.enabled = enabled;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setFaceParams(FaceLayer$LayerParams faceParams)
  {
    this.faceParams = faceParams;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setFilePath(String filePath)
  {
    this.filePath = filePath;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setHeight(int height)
  {
    this.height = height;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setLabel(String label)
  {
    this.label = label;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setLayerIndex(int layerIndex)
  {
    this.layerIndex = layerIndex;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setLayerType(int layerType)
  {
    this.layerType = layerType;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setLayerParams(LayerParams layerParams)
  {
    this.layerParams = layerParams;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setLimit(int limit)
  {
    this.limit = limit;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setSegmentKeeper(SegmentKeeper segmentKeeper)
  {
    this.segmentKeeper = segmentKeeper;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setTag(String tag)
  {
    this.tag = tag;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setTextParams(TextLayer$LayerParams textParams)
  {
    this.textParams = textParams;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setVisible(boolean visible)
  {
    this.visible = visible;
    return this;
  }
  
  public LayerItemParams$LayerItemParamBuilder setWidth(int width)
  {
    this.width = width;
    return this;
  }
}
