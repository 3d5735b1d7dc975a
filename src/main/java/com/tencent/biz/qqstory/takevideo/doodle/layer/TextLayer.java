package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

/**
 * The texts of a doodle: at most maxItems, drawn in order; a touch on one makes it the current
 * item.
 */
public class TextLayer
  extends BaseLayer
{
  public static final String TAG = "TextLayer";
  /** Room left beside a text that spans the screen, 20dp on each side. */
  public static final int HORIZONTAL_PADDING = Math.round(40.0F * Resources.getSystem().getDisplayMetrics().density);
  public final ArrayList<TextLayer$TextItem> textItems = new ArrayList<TextLayer$TextItem>();
  public int maxItems = 10;
  public int layerType = 1;
  public TextLayer$TextItem currentItem;

  public TextLayer(DoodleView view)
  {
    super(view);
  }

  @Override
  public String getLayerName()
  {
    return TAG;
  }

  @Override
  public boolean isSelectable()
  {
    return true;
  }

  public void setLayerType(int layerType)
  {
    this.layerType = layerType;
  }

  /** Adds the item unless the layer is full; false when it is. */
  public boolean addTextItem(TextLayer$TextItem item)
  {
    if (this.textItems.size() >= this.maxItems) {
      return false;
    }
    this.textItems.add(item);
    return true;
  }

  public void removeItemsByType(int layerType)
  {
    Iterator<TextLayer$TextItem> iterator = this.textItems.iterator();
    while (iterator.hasNext())
    {
      TextLayer$TextItem item = iterator.next();
      if (item.layerType == layerType)
      {
        iterator.remove();
        if (item == this.currentItem) {
          this.currentItem = null;
        }
      }
    }
  }

  public void clearState()
  {
    this.currentItem = null;
  }

  /** Items kept by an earlier edit; a plain text layer keeps none. */
  public void loadItems(ArrayList list, boolean hidden, JSONArray jsonArray)
  {
    refresh();
  }

  @Override
  protected boolean onTouchDown(MotionEvent event)
  {
    this.currentItem = null;
    for (int i = this.textItems.size() - 1; i >= 0; i--)
    {
      TextLayer$TextItem item = this.textItems.get(i);
      if (item.visible && item.enabled && hits(item, event.getX() / this.scale, event.getY() / this.scale))
      {
        this.currentItem = item;
        return true;
      }
    }
    return false;
  }

  private static boolean hits(TextLayer$TextItem item, float x, float y)
  {
    Matrix matrix = new Matrix();
    matrix.postTranslate(-item.center.x - item.translateX, -item.center.y - item.translateY);
    matrix.postRotate(-item.rotation);
    matrix.postScale(1.0F / item.scale, 1.0F / item.scale);
    float[] point = new float[] { x, y };
    matrix.mapPoints(point);
    return Math.abs(point[0]) <= item.width / 2.0F && Math.abs(point[1]) <= item.height / 2.0F;
  }

  @Override
  public boolean onTouchUp(MotionEvent event)
  {
    return this.currentItem != null;
  }

  @Override
  protected void onDrawContent(Canvas canvas)
  {
    for (TextLayer$TextItem item : this.textItems) {
      item.draw(canvas);
    }
  }

  @Override
  public void onClear()
  {
    this.textItems.clear();
    this.currentItem = null;
  }
}
