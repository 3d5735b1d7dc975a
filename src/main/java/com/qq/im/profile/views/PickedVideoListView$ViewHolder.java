/*
 * Holds the views of one strip item. The container, cover and title are made when the holder is
 * created. The delete button, mask, overlay, border and badge are created only when first needed,
 * so they may stay null.
 */
package com.qq.im.profile.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.activity.aio.doodle.control.RDBaseViewHolder;
import com.tencent.mobileqq.widget.RoundRectImageView;

public class PickedVideoListView$ViewHolder
  extends RDBaseViewHolder
{
  public RelativeLayout container; // 容器，内含封面、标题和删除按钮等
  public ImageView deleteButton; // 删除按钮
  public ImageView maskImage; // 蒙版
  public RelativeLayout overlay; // 标题背景图
  public RoundRectImageView coverImage; // 封面
  public ImageView badgeIcon; // 右上角徽标
  public ImageView selectedBorder; // 框
  public TextView titleView; // 标题
}
