package com.tencent.biz.qqstory.takevideo.interact;

import android.graphics.Rect;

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

  public InteractPasterItem$InteractPasterInfo(String[] texts, Rect[] textBounds, Rect widgetBounds, boolean preview)
  {
    this.texts = texts;
    this.textBounds = textBounds;
    this.widgetBounds = widgetBounds;
    this.preview = preview;
  }
}
