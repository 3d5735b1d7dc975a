/*
 * Plain holder for one layer item's transform (center, scale, rotation, translation), its size,
 * and its text, color and size. toString prints every field, labeling the translations
 * translateXValue and translateYValue.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.PointF;

public class LayerParams
{
  public PointF centerP;
  public int height;
  public float rotate;
  public float scale;
  public String text;
  public int textColor;
  public int textSize;
  public float translateX;
  public float translateY;
  public int width;
  
  @Override
  public String toString()
  {
    return "LayerParams{centerP=" + this.centerP + ", scale=" + this.scale + ", rotate=" + this.rotate + ", translateXValue=" + this.translateX + ", translateYValue=" + this.translateY + ", width=" + this.width + ", height=" + this.height + ", text='" + this.text + "', textColor=" + this.textColor + ", textSize=" + this.textSize + '}';
  }
}
