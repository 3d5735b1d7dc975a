/*
 * Keeps a list of face items and draws each visible one under its own canvas transform. addFace
 * appends and redraws, and clearing empties the list. The layer itself does not take touch down or
 * touch up.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

import java.util.ArrayList;

/**
 * The faces (stickers) of a doodle, drawn in the order they were added.
 */
public class FaceLayer
  extends BaseLayer
{
  public final ArrayList<FaceLayer$FaceItem> faceItems = new ArrayList<FaceLayer$FaceItem>();

  public FaceLayer(DoodleView view)
  {
    super(view);
  }

  @Override
  public String getLayerName()
  {
    return "FaceLayer";
  }

  public FaceLayer$FaceItem addFace(String category, String name, Drawable drawable, FaceLayer$LayerParams params, String tag, String path, String extra, int type, int style, int layerIndex, int layerType)
  {
    FaceLayer$FaceItem item = new FaceLayer$FaceItem(category, name, drawable, params, tag, path, extra, type, style, layerIndex, layerType);
    this.faceItems.add(item);
    // Redraws so the new face appears at once; the caller gets the item back.
    refresh();
    return item;
  }

  @Override
  protected boolean onTouchDown(MotionEvent event)
  {
    return false;
  }

  @Override
  public boolean onTouchUp(MotionEvent event)
  {
    return false;
  }

  @Override
  protected void onDrawContent(Canvas canvas)
  {
    for (FaceLayer$FaceItem item : this.faceItems)
    {
      // Hidden items keep their place in the list and are only skipped.
      if (item.hidden) {
        continue;
      }
      // save and restore stop one item's transform from carrying into the next. The order is move
      // to centre plus offset, then rotate, then scale, so rotation and scale act about the item's
      // centre.
      canvas.save();
      canvas.translate(item.center.x + item.translateX, item.center.y + item.translateY);
      canvas.rotate(item.rotation);
      canvas.scale(item.scale, item.scale);
      item.drawOn(canvas);
      canvas.restore();
    }
  }

  @Override
  public void onClear()
  {
    this.faceItems.clear();
  }
}
