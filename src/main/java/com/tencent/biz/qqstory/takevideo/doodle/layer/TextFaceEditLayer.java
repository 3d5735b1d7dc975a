/*
 * A one-flag layer: show sets shown and redraws, hide clears it and redraws, and clearing resets
 * it without a redraw. While shown it fills the whole canvas with one colour and returns true for
 * touch down and up. While hidden it draws nothing and returns false.
 */
package com.tencent.biz.qqstory.takevideo.doodle.layer;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.tencent.biz.qqstory.takevideo.doodle.layer.base.BaseLayer;
import com.tencent.biz.qqstory.takevideo.doodle.ui.doodle.DoodleView;

/**
 * The layer over a doodle while a text or face sticker is being edited: it dims the doodle and
 * keeps the touches until the edit is hidden.
 */
public class TextFaceEditLayer
  extends BaseLayer
{
  private boolean shown;

  public TextFaceEditLayer(DoodleView view)
  {
    super(view);
  }

  @Override
  public String getLayerName()
  {
    return "TextFaceEditLayer";
  }

  public boolean isShown()
  {
    return this.shown;
  }

  public void show()
  {
    this.shown = true;
    refresh();
  }

  /** Ends the edit; animate is whether the dimming fades (here it goes at once). */
  public void hide(boolean animate)
  {
    this.shown = false;
    refresh();
  }

  @Override
  protected boolean onTouchDown(MotionEvent event)
  {
    return this.shown;
  }

  @Override
  public boolean onTouchUp(MotionEvent event)
  {
    return this.shown;
  }

  @Override
  protected void onDrawContent(Canvas canvas)
  {
    if (this.shown) {
      canvas.drawColor(0x66000000);
    }
  }

  @Override
  public void onClear()
  {
    // No refresh here, unlike hide.
    this.shown = false;
  }
}
