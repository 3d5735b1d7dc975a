/*
 * Callback contract that VideoFeedsListView notifies about pull gestures, item expansion and the
 * item that settled.
 */
package com.tencent.biz.pubaccount.readinjoy.video;

public abstract interface VideoFeedsListView$ListViewEventListener
{
  public abstract void onFooterPulled();
  
  public abstract void onHeaderPulled();
  
  public abstract void onItemExpandChanged(Object tag, boolean expanded);
  
  public abstract void onItemSettled(Object tag);
}
