/*
 * Holds the poll sticker's bitmap, its text lines and each line's rectangle in bitmap pixels, with
 * a placement that the vote layer draws it by.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper$ZoomItem;

/**
 * The poll sticker on the vote layer: its picture, texts and their places on it; while dashed a
 * dashed frame is drawn round it.
 */
public class VoteLayer$VoteItem
  extends GestureHelper$ZoomItem
{
  public Bitmap bitmap;
  public String[] texts;
  public Rect[] rects;
  public int index;
  public boolean dashed;
  /**
   * White, 3 pixels wide, dashed 12 on and 8 off. It is built once here instead of on every draw.
   */
  private final Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public VoteLayer$VoteItem(Bitmap bitmap, String[] texts, Rect[] rects, PointF center, float scale, float rotation, float translateX, float translateY)
  {
    // Width and height come from the bitmap, so the hit box and the dashed frame match the
    // picture's size.
    super(center, scale, rotation, translateX, translateY, bitmap.getWidth(), bitmap.getHeight(), true);
    this.bitmap = bitmap;
    this.texts = texts;
    this.rects = rects;
    this.dashPaint.setStyle(Paint.Style.STROKE);
    this.dashPaint.setColor(0xFFFFFFFF);
    this.dashPaint.setStrokeWidth(3.0F);
    this.dashPaint.setPathEffect(new DashPathEffect(new float[] { 12.0F, 8.0F }, 0.0F));
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  /** Drawn about the origin, the item's centre. */
  @Override
  public void drawOn(Canvas canvas)
  {
    canvas.drawBitmap(this.bitmap, -this.width / 2.0F, -this.height / 2.0F, null);
    if (this.dashed) {
      canvas.drawRect(-this.width / 2.0F, -this.height / 2.0F, this.width / 2.0F, this.height / 2.0F, this.dashPaint);
    }
  }

  /** The line at the local point (origin at the centre): its index, or -1. */
  public int findTextIndex(float x, float y)
  {
    if (this.rects == null) {
      return -1;
    }
    // Shifts the origin from the centre to the bitmap's top left, where rects are measured. For a
    // 200 by 100 item, the local point (-90, -40) becomes (10, 10). The first rectangle that holds
    // the point wins, and null entries are skipped.
    int px = (int)(x + this.width / 2.0F);
    int py = (int)(y + this.height / 2.0F);
    for (int i = 0; i < this.rects.length; i++) {
      if (this.rects[i] != null && this.rects[i].contains(px, py)) {
        return i;
      }
    }
    return -1;
  }
}
