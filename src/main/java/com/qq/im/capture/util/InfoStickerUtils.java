/*
 * Builds the date, time and weekday strings from the device clock; each call makes its own
 * SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.qq.im.capture.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** The date and time texts of the information stickers, in the device's time zone. */
public class InfoStickerUtils
{
  /**
   * Indexed Sunday first, which matches Calendar's DAY_OF_WEEK numbering of 1 for Sunday through 7
   * for Saturday.
   */
  private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

  /** Today as 2017.05.20. */
  public static String getCurrentDate()
  {
    return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
  }

  /** The time of day, 09:05, of the given moment in ms; -1 is now. */
  public static String formatTime(long timeMs)
  {
    return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(timeMs == -1L ? System.currentTimeMillis() : timeMs));
  }

  /** Today's day of the week. */
  public static String getWeekText()
  {
    // DAY_OF_WEEK runs 1 to 7, so subtracting one gives 0 to 6; Tuesday (3) picks index 2.
    return WEEK_DAYS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
  }

  /** Today as 05/20. */
  public static String getDateText()
  {
    return new SimpleDateFormat("MM/dd", Locale.US).format(new Date());
  }
}
