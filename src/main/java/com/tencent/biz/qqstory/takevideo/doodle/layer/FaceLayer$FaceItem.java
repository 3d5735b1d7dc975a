/*
 * A face sticker that keeps its drawable and the metadata it was made from. The zoom fields
 * inherited from the base take the layer params' centre, scale, rotation, offset and size. drawOn
 * only sets bounds around the origin and draws; moving, rotating and scaling are left to
 * transforms the caller has already applied to the canvas.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper$ZoomItem;

/**
 * One face (sticker) on a FaceLayer: its drawable, drawn centred on the item's place, and what it
 * was made from (category, name, file).
 */
public class FaceLayer$FaceItem
  extends GestureHelper$ZoomItem
{
  public final String category;
  public final String name;
  public final Drawable drawable;
  public final String tag;
  public final String path;
  public final String extra;
  public final int type;
  public final int style;
  public final int layerType;

  public FaceLayer$FaceItem(String category, String name, Drawable drawable, FaceLayer$LayerParams params, String tag, String path, String extra, int type, int style, int layerIndex, int layerType)
  {
    super(params.centerP, params.scale, params.rotate, params.translateX, params.translateY, params.width, params.height, true);
    this.category = category;
    this.name = name;
    this.drawable = drawable;
    this.tag = tag;
    this.path = path;
    this.extra = extra;
    this.type = type;
    this.style = style;
    // layerIndex is an inherited field, set after the super call.
    this.layerIndex = layerIndex;
    this.layerType = layerType;
  }

  @Override
  public void drawOn(Canvas canvas)
  {
    // Example: width 101 gives Math.round(50.5) = 51, so the bounds run from -51 to 51, 102 pixels
    // wide.
    int halfWidth = Math.round(this.width / 2.0F);
    int halfHeight = Math.round(this.height / 2.0F);
    this.drawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
    this.drawable.draw(canvas);
  }
}
