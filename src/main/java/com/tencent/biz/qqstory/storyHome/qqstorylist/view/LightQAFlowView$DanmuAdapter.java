/*
 * Wraps the layout's danmaku adapter so the flow view's Danmuku can be fed a plain list, and
 * always hands setData a non-null list.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.content.Context;

import java.util.ArrayList;

/**
 * The flow view's danmaku rows: the card's answer rows; no list means no rows.
 */
public class LightQAFlowView$DanmuAdapter
  extends LightQAViewLayout$DamuAdapter
{
  public LightQAFlowView$DanmuAdapter(Context context)
  {
    super(context);
  }

  public void setDanmuList(ArrayList list)
  {
    setData(list != null ? list : new ArrayList());
  }
}
