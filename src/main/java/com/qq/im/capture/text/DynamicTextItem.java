/*
 * Base of every text sticker style: holds its type and a growable list of part texts, and leaves
 * drawing and measuring to subclasses. getText never fails on an out-of-range index, and setText
 * pads the list with empty strings. getFrameAt passes the evaluator's values for a given time to
 * applyAnimValues, then draws the item in that state into a new bitmap of its size.
 */
package com.qq.im.capture.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.TextLayer$TextItem;
import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.AnimStateTypeEvaluator;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A text sticker of one style: its texts (one per part), its size and how it draws them. The
 * part at selectedIndex is framed with the selection paint while it is being edited; an animated
 * style keeps its animations in animEvaluator and takes their values in applyAnimValues.
 */
public abstract class DynamicTextItem
{
  /**
   * The style number from DynamicTextBuilder; toString writes it so the item can be rebuilt.
   */
  public final int type;
  protected final ArrayList<String> texts = new ArrayList<String>();
  public StaticLayout textLayout;
  public Bundle extraData;
  public int selectedIndex = -1;
  public int animId = -1;
  public boolean editing;
  public AnimStateTypeEvaluator animEvaluator = new AnimStateTypeEvaluator();
  /** The share of the enter animation done, 0 to 1, for styles that animate one value. */
  public float animValue;
  /** Drawn in its final state, without its animations. */
  public boolean isStatic;
  private Paint selectionPaint;

  public DynamicTextItem(int type, List texts)
  {
    this.type = type;
    if (texts != null) {
      for (Object text : texts) {
        // The list is copied, so later changes to the caller's list do not reach the item. Each
        // element is cast to String, so a list holding anything else throws ClassCastException
        // here.
        this.texts.add((String)text);
      }
    }
  }

  public abstract void draw(Canvas canvas);

  public abstract float getWidth();

  public abstract float getHeight();

  /** False for a style whose text the user does not edit (the tag). */
  public abstract boolean isSelectable();

  public int getTextCount()
  {
    return 1;
  }

  public String getText(int index)
  {
    // An out-of-range index reads as "": getText(2) on an item with one text gives "" instead of
    // throwing.
    return index >= 0 && index < this.texts.size() ? this.texts.get(index) : "";
  }

  public void setText(int index, String text)
  {
    // Pads with empty strings up to index, so setText(3, "x") on an empty item leaves texts as
    // ["", "", "", "x"].
    while (this.texts.size() <= index) {
      this.texts.add("");
    }
    this.texts.set(index, text);
  }

  /** The text at index as the style lays it out. */
  public String getFilteredText(int index, DynamicTextItem$TextFilter filter)
  {
    return filter.filter(index, getText(index));
  }

  /** Sets the texts in order, each through setText. */
  public void setTexts(List texts)
  {
    // A shorter list leaves the later texts as they were; texts are overwritten here, never
    // removed.
    for (int i = 0; i < texts.size(); i++) {
      setText(i, (String)texts.get(i));
    }
  }

  public List<String> getTexts()
  {
    // Returns a copy, so callers cannot change the item's texts except through setText.
    return new ArrayList<String>(this.texts);
  }

  public boolean isEmpty()
  {
    // Also true for an item with no texts at all.
    for (String text : this.texts) {
      if (!TextUtils.isEmpty(text)) {
        return false;
      }
    }
    return true;
  }

  public boolean isSelected(int index)
  {
    return this.selectedIndex == index;
  }

  /** The rounded frame drawn round the part being edited: a white 2px stroke. */
  public Paint getSelectionPaint()
  {
    // Created on first use and reused for every later frame.
    if (this.selectionPaint == null)
    {
      this.selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.selectionPaint.setStyle(Paint.Style.STROKE);
      this.selectionPaint.setStrokeWidth(2.0F);
      this.selectionPaint.setColor(-1);
    }
    return this.selectionPaint;
  }

  /** At most max characters of the text. */
  public String limitText(int max, String text)
  {
    // Cuts by UTF-16 units: limitText(3, "abcdef") gives "abc". A null text passes through
    // unchanged.
    return text != null && text.length() > max ? text.substring(0, max) : text;
  }

  /** The widest line of the layout. */
  public static float getLayoutWidth(Layout layout)
  {
    float width = 0.0F;
    for (int i = 0; i < layout.getLineCount(); i++) {
      width = Math.max(width, layout.getLineWidth(i));
    }
    return width;
  }

  public int getMaxLines(int index)
  {
    return 1;
  }

  public int getLineTypeAt(int index)
  {
    return 0;
  }

  /** Which part lies at (x, y), the item being width by height about its centre; -1 for none. */
  public int hitTest(float width, float height, float x, float y)
  {
    // Coordinates are relative to the centre. With width 100 and height 40, (49, -20) hits part 0
    // and (51, 0) misses.
    return Math.abs(x) <= width / 2.0F && Math.abs(y) <= height / 2.0F ? 0 : -1;
  }

  /**
   * Which part a touch falls on: through the gesture helper when the item is on a layer, else
   * with the item width by height, its top left at the view's origin.
   */
  public int hitTestTouch(MotionEvent event, float width, float height, TextLayer$TextItem item, GestureHelper helper)
  {
    if (item != null) {
      return helper.getTextHitIndex(item, event.getX(), event.getY());
    }
    // Shifts the touch so the item's centre becomes the origin: a touch at (50, 20) on a 100 by 40
    // item becomes (0, 0) and hits part 0.
    return hitTest(width, height, event.getX() - width / 2.0F, event.getY() - height / 2.0F);
  }

  /** The values of the animations at this moment, in the order they were added. */
  public void applyAnimValues(ArrayList values) {}

  /** The item drawn as it stands timeMs into its animations. */
  public Bitmap getFrameAt(long timeMs)
  {
    if (this.animEvaluator != null) {
      // Values are applied before measuring, so an animation that changes the size also changes
      // the bitmap size.
      applyAnimValues(this.animEvaluator.getValues(timeMs));
    }
    // Sizes are rounded up and kept at 1 or more because createBitmap rejects zero: a width of 0.3
    // gives 1 pixel, and 120.2 gives 121.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int)Math.ceil(getWidth())), Math.max(1, (int)Math.ceil(getHeight())), Bitmap.Config.ARGB_8888);
    // Each call makes a new bitmap, and the caller owns it.
    draw(new Canvas(bitmap));
    return bitmap;
  }
}
