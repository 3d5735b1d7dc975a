/*
 * Keeps a sticker view and an optional inflated row under it, and places the sticker on a layout
 * from a normalised centre point. layout stores every placement value, centres the view on the
 * computed point, applies rotation and scale, and then calls the hooks for the bottom row and any
 * extra views. Subclasses build the view, give its tap areas and its texts, and may react to the
 * view's attach and detach.
 */
package com.tencent.biz.qqstory.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

/**
 * An interactive sticker over a video (a question, a poll): its view, an optional row below it,
 * and where it sits: its centre at (xRatio, yRatio) of the layout scaled by layoutScale and moved
 * by the offsets, turned by rotation and scaled by scaleX/scaleY.
 */
public abstract class InteractPasterWidget
  implements View.OnAttachStateChangeListener
{
  /**
   * Built once in the constructor by the subclass's createView; it is never replaced.
   */
  protected final View rootView;
  protected View bottomView;
  protected float xRatio;
  protected float yRatio;
  protected float layoutScale = 1.0F;
  protected float offsetX;
  protected float offsetY;
  protected float rotation;
  protected float scaleX = 1.0F;
  protected float scaleY = 1.0F;

  public InteractPasterWidget(Context context, int bottomLayoutId)
  {
    // createView runs from the constructor, before the subclass's own fields are set, so it must
    // not depend on them.
    this.rootView = createView(context);
    this.rootView.addOnAttachStateChangeListener(this);
    // An id of 0 means no bottom row, and bottomView stays null.
    if (bottomLayoutId != 0) {
      this.bottomView = LayoutInflater.from(context).inflate(bottomLayoutId, null);
    }
  }

  protected abstract View createView(Context context);

  /** The areas of the sticker that take taps, in the sticker view's parent's coordinates. */
  public abstract Rect[] getHitRects();

  public abstract void setTexts(String[] texts);

  public abstract String[] getInputText();

  public View getWidgetView()
  {
    return this.rootView;
  }

  public View getBottomView()
  {
    return this.bottomView;
  }

  public String[] getTexts()
  {
    return getInputText();
  }

  public Rect[] getTextBounds()
  {
    return getHitRects();
  }

  public Rect getWidgetBounds()
  {
    // The bounds are in the view's own coordinates and ignore rotation and scale.
    return new Rect(0, 0, this.rootView.getWidth(), this.rootView.getHeight());
  }

  /** Places the sticker (and what goes with it) on the layout. */
  public void layout(float xRatio, float yRatio, float layoutScale, float offsetX, float offsetY, float rotation, float scaleX, float scaleY)
  {
    this.xRatio = xRatio;
    this.yRatio = yRatio;
    this.layoutScale = layoutScale;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.rotation = rotation;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    // With xRatio 0.5, layoutScale 1080, offsetX 0 and a 200px wide view, x = 540 - 100 = 440,
    // centring it. The view must already be measured, or its width of 0 leaves the corner, not the
    // centre, on the point.
    this.rootView.setX(xRatio * layoutScale + offsetX - this.rootView.getWidth() / 2.0F);
    this.rootView.setY(yRatio * layoutScale + offsetY - this.rootView.getHeight() / 2.0F);
    this.rootView.setRotation(rotation);
    this.rootView.setScaleX(scaleX);
    this.rootView.setScaleY(scaleY);
    // The hooks run after the view is placed, so they can align to its new position.
    layoutBottomView();
    layoutDecoViews();
  }

  protected void layoutBottomView() {}

  protected void layoutDecoViews() {}

  public void onViewAttachedToWindow(View view) {}

  public void onViewDetachedFromWindow(View view) {}
}
