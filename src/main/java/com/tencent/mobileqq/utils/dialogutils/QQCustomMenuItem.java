/*
 * Holds one immutable menu entry: an id and a title, both fixed at construction.
 */
package com.tencent.mobileqq.utils.dialogutils;

/** One entry of a bubble's long-press menu: the id the builder handles and the title shown. */
public class QQCustomMenuItem
{
  public final int id;
  public final String title;

  public QQCustomMenuItem(int id, String title)
  {
    this.id = id;
    this.title = title;
  }
}
