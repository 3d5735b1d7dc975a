/*
 * Plain data for one popup menu row; contentDescription becomes the row's accessibility text.
 */
package com.tencent.widget;

import android.graphics.drawable.Drawable;

/** One entry of a PopupMenuDialog: id, title, icon (a resource, or a drawable that wins). */
public class PopupMenuDialog$MenuItem
{
  public int id;
  public String title;
  public String contentDescription;
  public int iconId;
  public Drawable iconDrawable;
}
