/*
 * Holds the child views of one list cell, so that a recycled cell found through its view tag can
 * be bound again without new findViewById lookups; both adapter build paths fill all six fields.
 */
package com.tencent.mobileqq.flashchat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.activity.aio.item.ArkAppLoadLayout;
import com.tencent.mobileqq.activity.aio.item.ArkAppView;
import com.tencent.mobileqq.hiboom.HiBoomTextView;

public class FlashChatHorizontaScrolllListView$FlashChatHorizontalSrcollAdapter$ViewHolder
{
  public View root;
  public RelativeLayout selectedBorder;
  public ArkAppView arkView;
  public ArkAppLoadLayout loadLayout;
  public ImageView icon;
  public HiBoomTextView textView;
}
