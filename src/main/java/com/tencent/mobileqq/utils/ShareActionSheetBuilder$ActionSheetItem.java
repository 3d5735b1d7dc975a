/*
 * Holds the public, mutable fields of one share-sheet entry, which the builder reads when it lists
 * labels.
 */
package com.tencent.mobileqq.utils;

/** One item of the share sheet: its label, icon and what it does (id). */
public class ShareActionSheetBuilder$ActionSheetItem
{
  public String label;
  public int iconRes;
  public int id;
}
