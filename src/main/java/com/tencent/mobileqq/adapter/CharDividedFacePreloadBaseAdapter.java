package com.tencent.mobileqq.adapter;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.widget.XListView;

/** A face list divided into titled sections: its header rows and the header pinned over the list show the section titles. */
public abstract class CharDividedFacePreloadBaseAdapter
  extends FacePreloadBaseAdapter
{
  public CharDividedFacePreloadBaseAdapter(Context context, QQAppInterface app, XListView listView, boolean preload)
  {
    super(context, app, listView, 1, preload);
  }

  /** The layout of a section header, 0 for none. */
  public abstract int getHeaderLayoutId();

  public abstract boolean isHeaderPosition(int position);

  /** Shows in header the title of the section that position is in. */
  public abstract void bindHeaderView(View header, int position);
}
