/*
 * Per-row view cache for the fans list: holds the bound Fans entry and the row's labels, follow
 * button and pending icon, next to the face-loading fields it inherits.
 */
package com.qq.im.contact.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.im.contact.data.Fans;
import com.tencent.mobileqq.adapter.FacePreloadBaseAdapter$ViewHolder;

public class FansListAdapter$FansViewHolder
  extends FacePreloadBaseAdapter$ViewHolder
{
  Fans fans;
  TextView nameText;
  TextView coverStoryText;
  TextView followedText;
  Button followButton;
  ImageView pendingIcon;
  TextView smartNameText;
  
  protected FansListAdapter$FansViewHolder() {}
}
