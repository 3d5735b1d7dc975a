/*
 * Holds an edited interactive sticker's texts, their rects and the widget's rect, all fixed at
 * construction, plus a bitmap filled in later. snapshot renders any view into such a bitmap.
 */
package com.tencent.biz.qqstory.takevideo.interact;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * What an interactive sticker holds once edited: its texts, where they lie, the sticker's bounds,
 * and whether it is only being previewed.
 */
public class InteractPasterItem$InteractPasterInfo
{
  public final String[] texts;
  public final Rect[] textBounds;
  public final Rect widgetBounds;
  public final boolean preview;
  /** The sticker as a picture, as it goes onto the doodle. */
  public Bitmap bitmap;

  public InteractPasterItem$InteractPasterInfo(String[] texts, Rect[] textBounds, Rect widgetBounds, boolean preview)
  {
    this.texts = texts;
    this.textBounds = textBounds;
    this.widgetBounds = widgetBounds;
    this.preview = preview;
  }

  /** The view drawn into a picture of its size (laid out at its natural size first if it has none); null for an empty view. */
  public static Bitmap snapshot(View view)
  {
    // A view that was never laid out has zero size, so it is measured with no limits and laid out
    // at its natural size first.
    if ((view.getWidth() == 0) || (view.getHeight() == 0))
    {
      view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    // If it is still empty after that, Bitmap.createBitmap would reject a zero side, so null is
    // returned instead.
    if ((view.getWidth() == 0) || (view.getHeight() == 0)) {
      return null;
    }
    // ARGB_8888 keeps the view's transparent areas.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }
}
