/*
 * Shared helpers: a countdown text built from a count of seconds, a fixed fallback text, and a
 * thumbnail loader that rounds the image's corners and shows a placeholder.
 */
package com.qq.story.interaction;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tencent.image.URLDrawable;
import com.tencent.image.URLDrawable$URLDrawableOptions;
import com.tencent.mobileqq.urldrawable.URLDrawableDecodeHandler;
import com.tencent.mobileqq.utils.ViewUtils;

public class LightQAConstants
{
  /**
   * Sizes in dp, held in mutable statics, so changing them affects every later loadThumbnail call.
   */
  public static int thumbHeight = 210;
  public static int thumbWidth = 320;

  /**
   * Splits the seconds into hours, minutes and seconds, pads each to two digits and drops the hour
   * part when it is zero. Example: 3725 gives 01 hours, 02 minutes, 05 seconds, and 125 gives only
   * 02 minutes, 05 seconds. Hours are not reduced modulo 24, so 90000 gives 25 hours.
   */
  public static String formatCountdown(long seconds)
  {
    StringBuilder builder = new StringBuilder();
    builder.append("离活动结束还剩");
    long minutes = seconds / 60L;
    long hours = minutes / 60L;
    seconds %= 60L;
    minutes %= 60L;
    String secondText = String.valueOf(seconds);
    String minuteText = String.valueOf(minutes);
    String hourText = String.valueOf(hours);
    if (seconds < 10L)
      secondText = "0" + seconds;
    if (minutes < 10L)
      minuteText = "0" + minutes;
    if (hours < 10L)
      hourText = "0" + hours;
    if (hourText.equals("00"))
    {
      builder.append(minuteText).append("分").append(secondText).append("秒");
      return builder.toString();
    }
    builder.append(hourText).append("小时").append(minuteText).append("分").append(secondText).append("秒");
    return builder.toString();
  }

  /**
   * A constant text in the hour, minute, second layout with unpadded zeros.
   */
  public static String getDefaultCountdown()
  {
    return "离结束还剩余0小时0分0秒";
  }

  /**
   * The request size comes from thumbWidth and thumbHeight; the width, height and radius arguments
   * only shape the rounded-corner decode. The placeholder serves as both the loading and the
   * failed image.
   */
  public static URLDrawable loadThumbnail(Context context, String url, int height, int width, int radius, String memoryCacheKeySuffix)
  {
    Drawable placeholder = context.getResources().getDrawable(2130838700);
    URLDrawable$URLDrawableOptions options = URLDrawable$URLDrawableOptions.obtain();
    options.mLoadingDrawable = placeholder;
    options.mFailedDrawable = placeholder;
    options.mRequestWidth = ViewUtils.dpToPx(thumbWidth);
    options.mRequestHeight = ViewUtils.dpToPx(thumbHeight);
    options.mMemoryCacheKeySuffix = memoryCacheKeySuffix;
    URLDrawable drawable = URLDrawable.getDrawable(url, options);
    drawable.setTag(URLDrawableDecodeHandler.makeRoundCornerParams(width, height, radius));
    drawable.setDecodeHandler(URLDrawableDecodeHandler.roundCornerDecoder);
    // The restart comes after the tag and decoder are set, so the reload uses the round-corner
    // parameters.
    if (drawable.getStatus() == 2)
      drawable.restartDownload();
    return drawable;
  }
}
