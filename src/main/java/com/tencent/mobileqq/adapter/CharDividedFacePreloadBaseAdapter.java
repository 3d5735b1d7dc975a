/*
 * Adds section-header hooks to the face adapter. Subclasses override isHeaderPosition and
 * bindHeaderView, and bindPinnedHeader and isItemSelectable are built on them. A subclass that
 * keeps the defaults has no headers, and every row is selectable.
 */
package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.widget.XListView;

/** A face list divided into titled sections: its header rows and the header pinned over the list show the section titles. */
public abstract class CharDividedFacePreloadBaseAdapter
  extends FacePreloadBaseAdapter
{
  public CharDividedFacePreloadBaseAdapter(Context context, QQAppInterface app, XListView listView, boolean preload)
  {
    // Face type 1 is fixed for every subclass.
    super(context, app, listView, 1, preload);
  }

  /** The layout of a section header, 0 for none. */
  public abstract int getHeaderLayoutId();

  public boolean isHeaderPosition(int position)
  {
    return false;
  }

  /** Shows in header the title of the section that position is in. */
  public void bindHeaderView(View header, int position) {}

  /** The pinned header's fill, under the name the forward list uses. */
  public void bindPinnedHeader(View header, int position)
  {
    bindHeaderView(header, position);
  }

  /** A header row is not selectable. */
  public boolean isItemSelectable(int position)
  {
    return !isHeaderPosition(position);
  }

  protected Bitmap getFriendFaceBitmap(String uin)
  {
    // The type-1 face of uin through the shared decoder, or the default face until it is decoded.
    return getFaceBitmap(1, uin);
  }
}
