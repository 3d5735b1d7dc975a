/*
 * Adds nothing to VoteLayer$VoteItem; it gives InteractPasterLayer's items their own type, which
 * removeItem takes.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

/** An interactive sticker (a question) on the doodle: its picture, its texts and where they lie. */
public class InteractPasterLayer$InteractItem
  extends VoteLayer$VoteItem
{
  public InteractPasterLayer$InteractItem(Bitmap bitmap, String[] texts, Rect[] rects, PointF center, float scale, float rotation, float translateX, float translateY)
  {
    super(bitmap, texts, rects, center, scale, rotation, translateX, translateY);
  }
}
