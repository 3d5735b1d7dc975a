/*
 * Fills the inherited LayerParams fields from plain numbers, wrapping the centre in a new PointF;
 * FaceItem's constructor reads them back.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.PointF;

/**
 * Where a face (sticker) is placed: its centre, scale, rotation, offset and size.
 */
public class FaceLayer$LayerParams
  extends LayerParams
{
  public FaceLayer$LayerParams(float centerX, float centerY, float scale, float rotate, float translateX, float translateY, int width, int height)
  {
    this.centerP = new PointF(centerX, centerY);
    this.scale = scale;
    this.rotate = rotate;
    this.translateX = translateX;
    this.translateY = translateY;
    this.width = width;
    this.height = height;
  }
}
