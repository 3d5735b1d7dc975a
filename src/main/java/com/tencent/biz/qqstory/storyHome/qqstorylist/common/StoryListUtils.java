/*
 * Turns a past time in milliseconds into a relative label chosen by how long ago it was.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How the story lists and the player write a time. */
public class StoryListUtils
{
  /** time (ms) as "刚刚", "N分钟前", "N小时前", else its day; shortened (no "前") when cards sit beside it. */
  public static String formatUpdateTime(long time, boolean compact)
  {
    long passed = System.currentTimeMillis() - time;
    String ago = compact ? "" : "前";
    if (passed < 60000L) {
      return "刚刚";
    }
    if (passed < 3600000L) {
      // Whole minutes round down: 150000 ms gives 2. A time in the future has a negative passed
      // value and lands in the first band.
      return passed / 60000L + "分钟" + ago;
    }
    if (passed < 86400000L) {
      return passed / 3600000L + "小时" + ago;
    }
    return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
  }
}
