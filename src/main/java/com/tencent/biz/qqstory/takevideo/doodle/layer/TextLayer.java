/*
 * Keeps the doodle's text items in one capped list. createTextItem places an empty item and
 * selects it, and addTextItem(DynamicTextItem) then fills the selected item with a sticker and
 * takes on the sticker's size. Items are drawn in list order, so a down event searches from the
 * end to select the topmost item that is visible and enabled under the finger. currentItem is the
 * shared selection: creation and touches set it, while removing its type, clearState and onClear
 * drop it.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.qq.im.capture.text.DynamicTextItem;
import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.layer.model.LayerItemParams;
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
  /**
   * The cap counts every item in the list, whatever its type. Once the cap is reached,
   * createTextItem returns null and nothing more is added.
   */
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

  /**
   * Places an empty item where params.textParams say, of params.layerType, and makes it the
   * current item; addTextItem(DynamicTextItem) then puts a text sticker in it. Null when the layer
   * is full.
   */
  public TextLayer$TextItem createTextItem(LayerItemParams params)
  {
    TextLayer$TextItem item = new TextLayer$TextItem(params.textParams)
    {
      @Override
      public void drawOn(Canvas canvas)
      {
        if (this.dynamicItem != null)
        {
          // the sticker draws from its top left corner; the item is drawn around its centre
          canvas.translate(-this.dynamicItem.getWidth() / 2.0F, -this.dynamicItem.getHeight() / 2.0F);
          this.dynamicItem.draw(canvas);
        }
      }
    };
    item.layerType = params.layerType;
    if (!addTextItem(item)) {
      return null;
    }
    this.currentItem = item;
    return item;
  }

  /** Puts the sticker into the current item, sized to it; false when there is no current item. */
  public boolean addTextItem(DynamicTextItem textItem)
  {
    if (this.currentItem == null) {
      return false;
    }
    this.currentItem.dynamicItem = textItem;
    // The item takes the sticker's size so that hits() tests against the box the sticker actually
    // fills.
    this.currentItem.width = textItem.getWidth();
    this.currentItem.height = textItem.getHeight();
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
        // Removing through the iterator keeps the loop valid. Removing from the list itself would
        // make the next call to next() throw ConcurrentModificationException.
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
    // Cleared first, so a down event that misses every item also deselects the current one.
    this.currentItem = null;
    // Walks from the end because later items are drawn over earlier ones. Touch coordinates are
    // divided by the layer scale to undo the canvas scaling that BaseLayer.onDraw applies.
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

  /**
   * Maps the point back through the item's placement: it undoes the centre plus translation, then
   * the rotation, then the item scale, and tests the result against a box of width by height
   * centred on the origin. Example: centre (100, 100), no translation or rotation, scale 2, size
   * 60 by 20. The point (150, 105) becomes (50, 5), then (25, 2.5), which lies within ±30 by ±10,
   * so it hits.
   */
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
