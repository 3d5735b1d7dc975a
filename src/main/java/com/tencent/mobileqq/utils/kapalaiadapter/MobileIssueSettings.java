/*
 * Process-wide mutable flags, both true by default, that any code can read or change.
 */
package com.tencent.mobileqq.utils.kapalaiadapter;

/** Device issue switches. */
public class MobileIssueSettings
{
  public static boolean callIntentFixed = true;
  /** Shortcut icons are scaled with Bitmap.createScaledBitmap. */
  public static boolean useCreateScaledBitmap = true;
}
