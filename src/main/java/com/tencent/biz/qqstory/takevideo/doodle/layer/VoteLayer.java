/*
 * Holds at most one poll item; setVote creates it at the view's centre or rebuilds it in the old
 * one's place. A down event inside the item's box starts a gesture. Moves past the touch slop drag
 * the item, and an up with no drag is reported as a tap on a line. toItem inverts the drawing
 * transform for touches.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

/**
 * The poll of a doodle: one sticker, placed at the view's centre, moved by a drag; a tap on it
 * tells the listener which line was tapped.
 */
public class VoteLayer
  extends BaseLayer
{
  public VoteLayer$VoteItem currentItem;
  private VoteLayer$OnVoteItemClickListener listener;
  private float downX;
  private float downY;
  private float startTranslateX;
  private float startTranslateY;
  private boolean moved;

  public VoteLayer(DoodleView view)
  {
    super(view);
  }

  @Override
  public String getLayerName()
  {
    return "VoteLayer";
  }

  public void setOnVoteItemClickListener(VoteLayer$OnVoteItemClickListener listener)
  {
    this.listener = listener;
  }

  /** Places the poll, or changes the placed one where it stands. */
  public void setVote(Bitmap bitmap, String[] texts, Rect[] rects)
  {
    VoteLayer$VoteItem old = this.currentItem;
    if (old == null) {
      this.currentItem = new VoteLayer$VoteItem(bitmap, texts, rects, new PointF(this.view.getWidth() / 2.0F, this.view.getHeight() / 2.0F), 1.0F, 0.0F, 0.0F, 0.0F);
    } else {
      // The new item keeps the old placement, but dashed and index start again at their defaults.
      this.currentItem = new VoteLayer$VoteItem(bitmap, texts, rects, old.center, old.scale, old.rotation, old.translateX, old.translateY);
    }
    refresh();
  }

  /** The point in the item's own frame (origin at its centre). */
  private float[] toItem(float x, float y)
  {
    VoteLayer$VoteItem item = this.currentItem;
    Matrix matrix = new Matrix();
    matrix.postTranslate(-item.center.x - item.translateX, -item.center.y - item.translateY);
    matrix.postRotate(-item.rotation);
    matrix.postScale(1.0F / item.scale, 1.0F / item.scale);
    // Dividing by the layer scale first undoes BaseLayer.onDraw. The matrix then undoes
    // onDrawContent's translate, rotate and scale in reverse order. Example: layer scale 1, centre
    // (100, 200), translation (10, 0), no rotation, item scale 2. A touch at (130, 220) maps to
    // (20, 20) and then to (10, 10).
    float[] point = new float[] { x / this.scale, y / this.scale };
    matrix.mapPoints(point);
    return point;
  }

  @Override
  protected boolean onTouchDown(MotionEvent event)
  {
    if (this.currentItem == null) {
      return false;
    }
    float[] point = toItem(event.getX(), event.getY());
    if (Math.abs(point[0]) > this.currentItem.width / 2.0F || Math.abs(point[1]) > this.currentItem.height / 2.0F) {
      return false;
    }
    // The down point and the translation at this moment are the base that every later move is
    // measured from.
    this.downX = event.getX();
    this.downY = event.getY();
    this.startTranslateX = this.currentItem.translateX;
    this.startTranslateY = this.currentItem.translateY;
    this.moved = false;
    return true;
  }

  @Override
  protected boolean onTouchMove(MotionEvent event)
  {
    float dx = event.getX() - this.downX;
    float dy = event.getY() - this.downY;
    // Below the slop nothing moves yet. Once past it, the item jumps to the full offset from the
    // down point and follows the finger from then on.
    if (!this.moved && Math.hypot(dx, dy) < ViewConfiguration.get(this.context).getScaledTouchSlop()) {
      return true;
    }
    this.moved = true;
    // Screen movement is divided by the layer scale so the item keeps pace with the finger on the
    // scaled canvas.
    this.currentItem.translateX = this.startTranslateX + dx / this.scale;
    this.currentItem.translateY = this.startTranslateY + dy / this.scale;
    return true;
  }

  @Override
  public boolean onTouchUp(MotionEvent event)
  {
    if (this.currentItem == null) {
      return false;
    }
    // Cancel events also arrive here through handleTouch, so the action check lets only a real
    // lift count as a tap.
    if (!this.moved && event.getActionMasked() == MotionEvent.ACTION_UP && this.listener != null)
    {
      float[] point = toItem(event.getX(), event.getY());
      this.listener.onVoteItemClick(this.currentItem, this.currentItem.findTextIndex(point[0], point[1]));
    }
    return true;
  }

  @Override
  protected void onDrawContent(Canvas canvas)
  {
    VoteLayer$VoteItem item = this.currentItem;
    if (item == null || item.hidden) {
      return;
    }
    canvas.save();
    canvas.translate(item.center.x + item.translateX, item.center.y + item.translateY);
    canvas.rotate(item.rotation);
    canvas.scale(item.scale, item.scale);
    item.drawOn(canvas);
    canvas.restore();
  }

  @Override
  public void onClear()
  {
    this.currentItem = null;
  }
}
