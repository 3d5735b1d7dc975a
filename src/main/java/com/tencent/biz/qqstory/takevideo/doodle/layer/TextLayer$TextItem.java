/*
 * Base of a text on the doodle: subclasses supply drawOn, and draw wraps it in the item's canvas
 * transform while the item is visible. The inherited zoom fields start from the layer params and
 * can be overwritten from a saved JSON place. hitHelper works in the item's own coordinates with
 * the centre at the origin and tells which part of the text a point hits.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.qq.im.capture.text.DynamicTextItem;
import com.qq.im.capture.text.TextParcelData;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper$TextHitHelper;
import com.tencent.biz.qqstory.takevideo.doodle.util.GestureHelper$ZoomItem;

import java.util.Map;

import org.json.JSONObject;

/**
 * One text on a TextLayer. layerType tells what put it there (1 typed by the user, 4 a capture
 * combo's tag); a hidden item is kept but not drawn.
 */
public abstract class TextLayer$TextItem
  extends GestureHelper$ZoomItem
{
  public boolean visible = true;
  public boolean enabled = true;
  public int layerType = 1;
  /** The kept text a dynamic sticker was made from. */
  public TextParcelData textInfo;
  /** The text sticker drawn in this item, when TextLayer.addTextItem put one there. */
  public DynamicTextItem dynamicItem;
  /** Where the item moves over the video's time, if it follows a track. */
  public Map motionTrack;
  /** A plain text is one part, the whole item; texts made of several parts set their own. */
  public GestureHelper$TextHitHelper hitHelper = new GestureHelper$TextHitHelper()
  {
    public int findHitIndex(float width, float height, float x, float y)
    {
      // Example: for a 200 by 100 item, (90, -40) gives 0 and (110, 0) gives -1; points exactly on
      // the edge count as inside.
      return Math.abs(x) <= width / 2.0F && Math.abs(y) <= height / 2.0F ? 0 : -1;
    }
  };

  public TextLayer$TextItem(TextLayer$LayerParams params)
  {
    super(params.centerP, params.scale, params.rotate, params.translateX, params.translateY, params.width, params.height, true);
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  /** Draws the item at its place: moved to its centre and offset, rotated, then scaled. */
  public void draw(Canvas canvas)
  {
    // Returns before save, so an invisible item leaves the canvas untouched.
    if (!this.visible) {
      return;
    }
    canvas.save();
    canvas.translate(this.center.x + this.translateX, this.center.y + this.translateY);
    canvas.rotate(this.rotation);
    canvas.scale(this.scale, this.scale);
    drawOn(canvas);
    canvas.restore();
  }

  /** Takes the place kept by an earlier edit (keys centerX, centerY, scale, rotate, translateX, translateY). */
  public void loadFromJson(JSONObject json)
  {
    // Each key falls back to the current value, so a partial JSON changes only what it names;
    // center is replaced with a new PointF.
    this.center = new PointF((float)json.optDouble("centerX", this.center.x), (float)json.optDouble("centerY", this.center.y));
    this.scale = (float)json.optDouble("scale", this.scale);
    this.rotation = (float)json.optDouble("rotate", this.rotation);
    this.translateX = (float)json.optDouble("translateX", this.translateX);
    this.translateY = (float)json.optDouble("translateY", this.translateY);
    // Besides the place, layerType and visible are read too.
    this.layerType = json.optInt("layerType", this.layerType);
    this.visible = json.optBoolean("visible", this.visible);
  }
}
