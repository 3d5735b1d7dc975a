/*
 * Danmu row holder that adds an icon and a text view, which DamuAdapter.createHolder fills in
 * after inflating the row.
 */
package com.tencent.biz.qqstory.storyHome.qqstorylist.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.widget.BaseDanmuAdapter$Holder;

public class LightQAViewLayout$DammuHolder
  extends BaseDanmuAdapter$Holder
{
  public ImageView iconView;
  public TextView textView;
  
  public LightQAViewLayout$DammuHolder(View view)
  {
    super(view);
  }
}
