/*
 * Chooses the sticker's first line and its time, then builds a WaterfallStickerDrawable from them.
 */
package com.tencent.biz.qqstory.takevideo.doodle.ui.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.qq.im.capture.util.InfoStickerUtils;
import com.tencent.biz.qqstory.takevideo.doodle.ui.widget.WaterfallStickerDrawable;

/** Makes the drawable of an information sticker. */
public class InformationFaceConstant
{
  /**
   * The sticker shows the item's text (its city when it shows one) over the time (timeMs, or now
   * when negative); null when there is nothing to show.
   */
  public static Drawable createDrawable(InfomationFacePackage$Item item, Context context, long timeMs)
  {
    // The city wins only when showCity is set and cityText is not empty. With showCity set but
    // cityText empty, the item's text is used.
    String first = item.showCity && !TextUtils.isEmpty(item.cityText) ? item.cityText : item.text;
    if (TextUtils.isEmpty(first)) {
      return null;
    }
    String second = InfoStickerUtils.formatTime(timeMs < 0L ? System.currentTimeMillis() : timeMs);
    String content = WaterfallStickerDrawable.buildContent(item.type, first, second);
    // When buildContent returns null for this type, no drawable is made.
    return content == null ? null : new WaterfallStickerDrawable(context, content);
  }
}
