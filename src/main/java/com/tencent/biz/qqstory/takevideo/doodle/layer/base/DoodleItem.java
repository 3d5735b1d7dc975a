/*
 * A single contract for items that paint themselves onto a canvas.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer.base;

import android.graphics.Canvas;

/**
 * An item placed on a doodle layer that draws itself.
 */
public interface DoodleItem
{
  void drawOn(Canvas canvas);
}
